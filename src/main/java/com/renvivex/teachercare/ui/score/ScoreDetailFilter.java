/*
 * Narrows the detail adapter's list to students whose name contains the query text. The search
 * always runs over a snapshot taken when the filter is built, so each query starts from the full
 * list rather than the last result. publishResults then replaces the contents of the adapter's
 * shared list and notifies it.
 */
package com.renvivex.teachercare.ui.score;

import android.widget.Filter;

import com.renvivex.pass.dao.FamilyScoreDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Name: ScoreDetailFilter<br>
 * ClassDescription: Filter For ScoreDetailAdapter<br>
 */

class ScoreDetailFilter extends Filter {

    final ScoreDetailAdapter adapter;
    private List<FamilyScoreDetail> originalDetails;

    public ScoreDetailFilter(ScoreDetailAdapter adapter) {
        super();
        this.adapter = adapter;
        // Must be a copy, because publishResults clears the adapter's own list.
        originalDetails = new ArrayList<FamilyScoreDetail>(adapter.details);
    }

    @Override
    protected FilterResults performFiltering(CharSequence q) {
        // Runs on the Filter's worker thread; publishResults later applies the result on the UI
        // thread.
        List<FamilyScoreDetail> matchedDetails = new ArrayList<FamilyScoreDetail>();

        int count = 0;
        for (FamilyScoreDetail detail : originalDetails) {
            // Case-sensitive substring test, so an empty query matches every student.
            if (detail.getStudentName().contains(q)) {
                count++;
                matchedDetails.add(detail);
            }
        }

        final FilterResults filterResults = new FilterResults();
        filterResults.values = matchedDetails;
        filterResults.count = count;

        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.details.clear();
        adapter.details.addAll((List<FamilyScoreDetail>) results.values);
        adapter.notifyDataSetChanged();
    }

}
