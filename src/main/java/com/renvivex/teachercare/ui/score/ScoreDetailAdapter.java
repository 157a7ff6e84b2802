/*
 * Feeds a RecyclerView with one card per student, inflating the detailed-item layout and passing
 * each student's name and subject scores to the holder's table layout. The list shown is the same
 * ArrayList the constructor receives, and the filter from getFilter later clears and refills it in
 * place. The ascending flag never reorders data: bindDetail and positionOf both mirror row indexes
 * against the list when it is false, so the two must stay in step.
 */
package com.renvivex.teachercare.ui.score;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import com.renvivex.pass.dao.FamilyScoreDetail;
import com.renvivex.teachercare.pro.R;

import java.util.ArrayList;

/**
 * Class Name: ScoreDetailAdapter<br>
 * ClassDescription: Detail Adapter For Teacher Score Detail View.<br>
 */

public class ScoreDetailAdapter extends RecyclerView.Adapter {

    /**
     * Shared with ScoreDetailFilter, which rewrites its contents in place; getItemCount reports
     * zero when it is null.
     */
    ArrayList<FamilyScoreDetail> details;
    private Context context;
    private ScoreDetailFilter filter;
    /**
     * Read only at bind time, so after setAscending the caller must notify the adapter before rows
     * redraw in the new order.
     */
    private boolean ascending = true;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ScoreDetailAdapter(Context context, ArrayList<FamilyScoreDetail> details) {
        this.context = context;
        this.details = details;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public ScoreDetailViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.teacher_score_detail_detailed_item, parent, false);
        return new ScoreDetailViewHolder(context, view);
    }

    @Override
    public int getItemCount() {
        return details != null ? details.size() : 0;
    }

    /**
     * Built on the first call and reused; the filter copies details at that moment, so later
     * searches start from the list as it stood then.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new ScoreDetailFilter(this);
        }
        return filter;
    }

    /**
     * The row that shows this student's card, or -1 when the (searched) list lacks them.
     */
    int positionOf(FamilyScoreDetail detail) {
        int index = details.indexOf(detail);
        // Example: with 5 rows in descending order, list index 1 appears in row 5 - 1 - 1 = 3,
        // while a missing student keeps -1.
        return ascending || index < 0 ? index : getItemCount() - 1 - index;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDetail((ScoreDetailViewHolder) holder, position);
    }

    public void bindDetail(ScoreDetailViewHolder holder, int position) {
        // Mirrors positionOf: in descending order row 0 of 5 binds list index 4.
        int p = ascending ? position : getItemCount() - 1 - position;
        FamilyScoreDetail detail = details.get(p);
        holder.tableLayout.setScores(detail.getStudentName(), detail.getSubjectScoreList());
    }

}
