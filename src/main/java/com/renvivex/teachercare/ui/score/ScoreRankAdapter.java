/*
 * Supplies ListView rows that rank students in one chosen subject, each row showing name, score,
 * class rank and grade rank for that subject. notifyDataSetChanged sorts the shared details list
 * by class rank in that subject before redrawing, and getItem and getView both read the sorted
 * list from the end when the order is descending. setSubjectAndOrder and setDetails only store
 * values, so the caller must notify afterwards for the sort and rows to follow. ScoreRankFilter,
 * built on the first getFilter call, rewrites the same list and then triggers the notify.
 */
package com.renvivex.teachercare.ui.score;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.renvivex.pass.dao.FamilyScoreDetail;
import com.renvivex.pass.dao.SubjectScore;
import com.renvivex.teachercare.pro.R;

import java.util.Collections;
import java.util.List;

/**
 * Class Name: ScoreRankAdapter<br>
 * ClassDescription: Rank Adapter For Teacher Score Detail View.<br>
 */

public class ScoreRankAdapter extends BaseAdapter {

    /**
     * Shared with ScoreRankFilter and sorted in place by notifyDataSetChanged, so the caller's own
     * list object is reordered as well.
     */
    List<FamilyScoreDetail> details;
    private ScoreRankFilter rankFilter;
    private Context context;
    /**
     * Index into each student's subject score list; for a student with fewer subjects the first
     * subject is used instead.
     */
    private int subjectIndex = 0;
    private boolean ascending = true;

    public ScoreRankAdapter(Context context, List<FamilyScoreDetail> details) {
        this.context = context;
        this.details = details;
    }

    public void setDetails(List<FamilyScoreDetail> details) {
        this.details = details;
    }

    public void setSubjectAndOrder(int subjectIndex, boolean ascending) {
        this.subjectIndex = subjectIndex;
        this.ascending = ascending;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    /**
     * The student shown in row position: descending order reads the list from the end.
     */
    @Override
    public Object getItem(int position) {
        return details.get(ascending ? position : details.size() - 1 - position);
    }

    /**
     * Orders the students by their class rank in the chosen subject before the rows redraw;
     * students who share a rank keep their order by total.
     */
    @Override
    public void notifyDataSetChanged() {
        // Collections.sort is stable, so students with equal class rank keep their current
        // relative order; subtracting ranks sorts ascending, putting rank 3 before rank 7.
        Collections.sort(details, (a, b) -> subjectClassRank(a) - subjectClassRank(b));
        super.notifyDataSetChanged();
    }

    private int subjectClassRank(FamilyScoreDetail detail) {
        List<SubjectScore> subjectScores = detail.getSubjectScoreList();
        // Same fallback as getView: with subjectIndex 4 and a student holding 3 subjects, that
        // student's first-subject rank is used.
        return subjectScores.get(subjectIndex < subjectScores.size() ? subjectIndex : 0).getClassRank();
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow display order and do not identify a
        // student.
        return position;
    }

    /**
     * Built lazily; the filter copies details when constructed, so a later setDetails does not
     * change what it searches.
     */
    public Filter getFilter() {
        if (rankFilter == null) {
            rankFilter = new ScoreRankFilter(this);
        }
        return rankFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the ListView offers no recycled row to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.teacher_score_detail_rank_item,
                    parent, false);
        }
        // The holder is cached in the view's tag so the four text views are looked up once per
        // inflated row.
        ScoreRankViewHolder holder = (ScoreRankViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ScoreRankViewHolder();
            holder.nameView = (TextView)
                    convertView.findViewById(R.id.teacher_score_detail_rank_item_name_textView);
            holder.totalView = (TextView)
                    convertView.findViewById(R.id.teacher_score_detail_rank_item_total_textView);
            holder.classRankView = (TextView)
                    convertView.findViewById(R.id.teacher_score_detail_rank_item_class_textView);
            holder.gradeRankView = (TextView)
                    convertView.findViewById(R.id.teacher_score_detail_rank_item_grade_textView);
            convertView.setTag(holder);
        }

        // set background color.
        if (position % 2 == 0) {
            // Stripes follow display position, not list index, so the pattern stays fixed when the
            // order flips.
            convertView.setBackgroundColor(Color.parseColor("#def4ff"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#f1faff"));
        }

        // Same mirroring as getItem: in descending order row 0 of 8 shows list index 7.
        int p = ascending ? position : details.size() - 1 - position;
        FamilyScoreDetail detail = details.get(p);
        List<SubjectScore> subjectScores = detail.getSubjectScoreList();
        // An index past this student's subject list falls back to the first subject for this row
        // only.
        int index = subjectIndex;
        if (index >= subjectScores.size()) {
            index = 0;
        }
        SubjectScore score = subjectScores.get(index);
        holder.nameView.setText(detail.getStudentName());
        // Concatenating with an empty string yields a String, keeping setText off its int
        // overload, which treats the value as a resource id.
        holder.totalView.setText("" + score.getScore());
        holder.classRankView.setText("" + score.getClassRank());
        holder.gradeRankView.setText("" + score.getGradeRank());
        return convertView;
    }

}
