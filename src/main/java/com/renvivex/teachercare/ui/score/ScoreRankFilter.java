/*
 * Narrows the rank adapter's list to students whose name, or whose first subject's score, class
 * rank or grade rank as text, contains the query. Matching always runs over a copy of the
 * adapter's list taken at construction, so each query searches the full set. publishResults
 * refills the adapter's shared list in place, then calls the adapter's sorting
 * notifyDataSetChanged for a non-empty result and notifyDataSetInvalidated for an empty one.
 */
package com.renvivex.teachercare.ui.score;

import android.widget.Filter;

import com.renvivex.pass.dao.FamilyScoreDetail;
import com.renvivex.pass.dao.SubjectScore;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Name: ScoreRankFilter<br>
 * ClassDescription: Filter for ScoreRankAdapter<br>
 */

class ScoreRankFilter extends Filter {

    final ScoreRankAdapter adapter;
    private List<FamilyScoreDetail> originalDetails;

    public ScoreRankFilter(ScoreRankAdapter adapter) {
        super();
        this.adapter = adapter;
        // A snapshot is needed because publishResults clears adapter.details; searching that list
        // would lose students after the first narrowing query.
        originalDetails = new ArrayList<FamilyScoreDetail>(adapter.details);
    }

    @Override
    protected FilterResults performFiltering(CharSequence q) {
        List<FamilyScoreDetail> matchedDetails = new ArrayList<FamilyScoreDetail>();

        int count = 0;
        for (FamilyScoreDetail detail : originalDetails) {
            // Name matches are checked first, and a student is added at most once.
            if (detail.getStudentName().contains(q)) {
                count++;
                matchedDetails.add(detail);
            } else {
                // Only the first subject is searched, whatever subject the adapter displays; a
                // query of "12" matches a score of 120 or a class rank of 12.
                SubjectScore score = detail.getSubjectScoreList().get(0);
                if (score.getScore().toString().contains(q)
                        || score.getClassRank().toString().contains(q)
                        || score.getGradeRank().toString().contains(q)) {
                    count++;
                    matchedDetails.add(detail);
                }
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
        // With no matches the list stays empty and the view is told its data is invalid instead of
        // being sorted and redrawn.
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }

}
