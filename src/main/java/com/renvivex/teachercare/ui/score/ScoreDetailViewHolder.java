/*
 * Looks up the score table view in a detail card once, so each binding can fill it without another
 * view search.
 */
package com.renvivex.teachercare.ui.score;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.ui.widget.TeacherScoreTableLayout;

/**
 * Class Name: ScoreDetailViewHolder<br>
 * ClassDescription: ViewHolder For Teacher Score Detailed Item<br>
 */

public class ScoreDetailViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set in the constructor; ScoreDetailAdapter.bindDetail writes a student's name and subject
     * scores into it.
     */
    TeacherScoreTableLayout tableLayout;

    public ScoreDetailViewHolder(Context context, View itemView) {
        super(itemView);
        tableLayout = (TeacherScoreTableLayout) itemView
                .findViewById(R.id.teacher_score_detail_detailed_item_tableLayout);
    }

}
