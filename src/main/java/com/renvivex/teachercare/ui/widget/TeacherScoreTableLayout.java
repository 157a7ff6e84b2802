package com.renvivex.teachercare.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.renvivex.pass.dao.SubjectScore;
import com.renvivex.teachercare.pro.R;

import java.util.List;

/**
 * One student's card in the detailed tab of the score detail: the student's name, then one row per
 * subject in list order with the subject, the score, the class rank and the grade rank.
 */
public class TeacherScoreTableLayout extends TableLayout {

    /**
     * Context used to inflate rows
     */
    private Context context;

    /**
     * Constructor
     */
    public TeacherScoreTableLayout(Context context) {
        this(context, null);
    }

    /**
     * Constructor
     */
    public TeacherScoreTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Replaces the table with the given student's name and subject scores.
     *
     * @param studentName name shown above the rows
     * @param scores the student's subject scores
     */
    public void setScores(String studentName, List<SubjectScore> scores) {

        // Rows are removed first, so each call replaces the card rather than appending to it;
        // views recycled by the list show the new student only.
        this.removeAllViews();

        TextView nameView = new TextView(context);
        nameView.setText(studentName);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        nameView.setTextColor(Color.parseColor("#333333"));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        nameView.setPadding(padding, padding, padding, padding);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int i = 0; i < scores.size(); i++) {
            SubjectScore score = scores.get(i);

            // The rank tab's row has the same four columns: name, score, class rank, grade rank.
            View row = LayoutInflater.from(context)
                    .inflate(R.layout.teacher_score_detail_rank_item, this, false);
            ((TextView) row.findViewById(R.id.teacher_score_detail_rank_item_name_textView))
                    .setText(score.getSubjectName());
            ((TextView) row.findViewById(R.id.teacher_score_detail_rank_item_total_textView))
                    .setText("" + score.getScore());
            ((TextView) row.findViewById(R.id.teacher_score_detail_rank_item_class_textView))
                    .setText("" + score.getClassRank());
            ((TextView) row.findViewById(R.id.teacher_score_detail_rank_item_grade_textView))
                    .setText("" + score.getGradeRank());

            //alternate colors for odd rows and even rows, as in ScoreTableLayout
            if (i % 2 == 0) {
                row.setBackgroundColor(Color.parseColor("#def4ff"));
            } else {
                row.setBackgroundColor(Color.parseColor("#f1faff"));
            }

            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
