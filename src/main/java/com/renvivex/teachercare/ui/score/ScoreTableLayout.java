/*
 * Builds the score summary table as a TableLayout. Each setScoreData call drops every row and
 * inflates a header row. It then inflates one row per subject, showing the name, three formatted
 * rates and the getSTDEV value. A negative rate turns its cell red, and rows alternate between two
 * background shades. The caller passes the full list each time, and no row is updated in place.
 */
package com.renvivex.teachercare.ui.score;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renvivex.pass.dao.TeacherScoreSubject;
import com.renvivex.teachercare.pro.R;

import java.util.List;

public class ScoreTableLayout extends TableLayout {

    /**
     * Wrap size value
     */
    private final int wrapSize = LayoutParams.WRAP_CONTENT;

    /**
     * Match size value
     */
    private final int matchSize = LayoutParams.MATCH_PARENT;

    /**
     * Context used to inflate rows and read strings
     */
    private Context context;

    /**
     * Constructor
     */
    public ScoreTableLayout(Context context) {
        // Delegates to the two-argument constructor with no attributes, so the context is stored
        // on both paths.
        this(context, null);
    }

    /**
     * Constructor
     */
    public ScoreTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Used later to inflate rows and to read the rate format string in setScoreData.
        this.context = context;
    }

    /**
     * Add score information to table.
     *
     * @param dataList score detail list
     */
    public void setScoreData(List<TeacherScoreSubject> dataList) {

        //row count
        int rowNumber = dataList.size();

        //remove all views, then add the header row
        this.removeAllViews();
        // The header goes back in after removeAllViews, so the table always starts with exactly
        // one header row, and an empty list leaves only that header.
        addView(LayoutInflater.from(context).inflate(R.layout.teacher_score_detail_summary_header_main, null));

        for (int i = 0; i < rowNumber; i++) {

            // The row is inflated with a null parent, so its layout params come only from the
            // addView call at the end of this loop.
            TableRow tableRow
                = (TableRow) LayoutInflater.from(context).inflate(R.layout.teacher_score_detail_summary_row, null);

            TextView subjectTextView = (TextView) tableRow
                .findViewById(R.id.teacher_score_detail_summary_row_subject_textView);
            TextView scoringTextView = (TextView) tableRow
                .findViewById(R.id.teacher_score_detail_summary_row_scoring_textView);
            TextView excellentTextView = (TextView) tableRow
                .findViewById(R.id.teacher_score_detail_summary_row_excellent_textView);
            TextView passTextView = (TextView) tableRow
                .findViewById(R.id.teacher_score_detail_summary_row_pass_textView);
            TextView stdevTextView = (TextView) tableRow
                .findViewById(R.id.teacher_score_detail_summary_row_stdev_textView);

            TeacherScoreSubject scoreSubject = dataList.get(i);
            subjectTextView.setText(scoreSubject.getSubjectName());

            Double scoringRate = scoreSubject.getScoringRate();
            Double passRate = scoreSubject.getPassRate();
            Double excellentRate = scoreSubject.getExcellentRate();

            // Only a rate below zero changes that cell's color; zero and positive rates keep the
            // color from the row layout.
            if (scoringRate < 0) {
                scoringTextView.setTextColor(Color.RED);
            }

            if (passRate < 0) {
                passTextView.setTextColor(Color.RED);
            }

            if (excellentRate < 0) {
                excellentTextView.setTextColor(Color.RED);
            }

            // All three rates go through the same rate string resource, each as its only format
            // argument.
            scoringTextView
                .setText(context.getString(R.string.teacher_score_detail_summary_rate, scoreSubject.getScoringRate()));
            excellentTextView
                .setText(context.getString(R.string.teacher_score_detail_summary_rate, scoreSubject.getExcellentRate()));
            passTextView
                .setText(context.getString(R.string.teacher_score_detail_summary_rate, scoreSubject.getPassRate()));
            // This value skips the rate format and is shown as String.valueOf renders it, for
            // example 12.5 as "12.5".
            stdevTextView.setText(String.valueOf(scoreSubject.getSTDEV()));

            //alternate colors for odd rows and even rows
            if (i % 2 == 0) {
                // Index 0, the first data row under the header, gets the first shade, index 1 the
                // second, and so on.
                tableRow.setBackgroundColor(Color.parseColor("#def4ff"));
            } else {
                tableRow.setBackgroundColor(Color.parseColor("#f1faff"));
            }

            // Each data row is given match-parent width and wrap-content height.
            addView(tableRow, new LayoutParams(matchSize, wrapSize));
        }
    }
}
