/*
 * A ListView adapter that draws one row for each TeacherGeneralScore in the list it was given,
 * using the position as the item id. getView reuses recycled rows and keeps their child views in a
 * ScoreItemViewHolder stored as the row's tag. It then fills in the exam name, class, average,
 * subject and exam date, and picks a green or red background from the average.
 */
package com.renvivex.teachercare.ui.score;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.libcare.util.DateUtils;
import com.renvivex.libcare.util.StringUtils;
import com.renvivex.pass.dao.TeacherGeneralScore;
import com.renvivex.teachercare.pro.R;

import java.util.List;

public class TeacherGeneralScoreAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is kept by reference, not copied, so changes the caller makes show up after
     * notifyDataSetChanged.
     */
    private List<TeacherGeneralScore> scores;

    public TeacherGeneralScoreAdapter(Context context, List<TeacherGeneralScore> scores){
        this.context = context;
        this.scores = scores;
    }

    @Override
    public int getCount() {
        return scores.size();
    }

    @Override
    public Object getItem(int position) {
        return scores.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when rows before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated only when there is no recycled view to reuse. Passing false with
            // the parent applies the layout params without attaching the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.teacher_general_score_item, parent, false);
        }

        // A recycled row already carries its holder, while a freshly inflated row has no tag. The
        // holder is therefore built once per row view, and reused rows skip the six findViewById
        // lookups.
        ScoreItemViewHolder holder = (ScoreItemViewHolder) convertView.getTag();
        if(holder == null){
            holder = new ScoreItemViewHolder();
            holder.backgroundView = (ImageView) convertView.findViewById(R.id.teacher_score_item_score_background_imageView);
            holder.averageView = (TextView) convertView.findViewById(R.id.teacher_score_item_average_score_textView);
            holder.classView = (TextView) convertView.findViewById(R.id.teacher_score_item_class_textView);
            holder.subjectView = (TextView) convertView.findViewById(R.id.teacher_score_item_subject_textView);
            holder.examDateView = (TextView) convertView.findViewById(R.id.teacher_score_item_exam_date_textView);
            holder.titleView = (TextView) convertView.findViewById(R.id.teacher_score_item_title_textView);
            convertView.setTag(holder);
        }

        TeacherGeneralScore score = scores.get(position);

        // Averages of 60 or more get the green background and lower ones red. intValue() keeps
        // only the integer part, so 60.0 is green and 59.5 is red.
        if (score.getAverageScore().intValue() >= 60) {
            holder.backgroundView.setImageResource(R.drawable.score_item_green_bg);
        } else {
            holder.backgroundView.setImageResource(R.drawable.score_item_red_bg);
        }
        holder.titleView.setText(score.getExamName());
        holder.classView.setText(score.getClassName());
        holder.averageView.setText(String.valueOf(score.getAverageScore()));
        holder.subjectView.setText(StringUtils.nullToEmpty(score.getSubjectName()));
        holder.examDateView.setText(DateUtils.formatChatTime(score.getExamDate()));

        return convertView;
    }
}
