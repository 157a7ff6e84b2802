package com.renvivex.teachercare.ui.score;

import android.widget.TextView;

/**
 * Class Name: ScoreRankViewHolder<br>
 * ClassDescription: ViewHolder For Teacher Score Rank Item<br>
 */

class ScoreRankViewHolder {

    /**
     * Looked up once per inflated row and kept as its tag, so recycled rows skip findViewById.
     */
    TextView nameView;
    TextView totalView;
    TextView classRankView;
    TextView gradeRankView;

}
