/*
 * Raw, stateless Comparator singleton that orders FamilyScoreDetail objects by ascending class
 * rank through ScoreDetailFetcher.compareFamilyByClassRank; any other element type throws
 * ClassCastException.
 */
package com.renvivex.teachercare.score;

import com.renvivex.pass.dao.FamilyScoreDetail;

import java.util.Comparator;

final class FamilyScoreDetailComparator implements Comparator {
    private static final FamilyScoreDetailComparator INSTANCE = new FamilyScoreDetailComparator();

    private FamilyScoreDetailComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        FamilyScoreDetail f1 = (FamilyScoreDetail) lhs;
        FamilyScoreDetail f2 = (FamilyScoreDetail) rhs;
        return ScoreDetailFetcher.compareFamilyByClassRank(f1, f2);
    }
}
