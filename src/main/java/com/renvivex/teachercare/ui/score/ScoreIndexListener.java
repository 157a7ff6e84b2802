package com.renvivex.teachercare.ui.score;

/**
 * Score index listener
 */
public interface ScoreIndexListener {

    /**
     * Index has been changed.
     */
    public void onIndexChanged(int index);
}
