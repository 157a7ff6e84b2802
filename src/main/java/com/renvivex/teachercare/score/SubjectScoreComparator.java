/*
 * Raw, stateless Comparator singleton that orders SubjectScore objects by ascending subject code
 * through ScoreDetailFetcher.compareSubjectScoresByCode, so one shared instance serves every sort.
 */
package com.renvivex.teachercare.score;

import com.renvivex.pass.dao.SubjectScore;

import java.util.Comparator;

final class SubjectScoreComparator implements Comparator {
    private static final SubjectScoreComparator INSTANCE = new SubjectScoreComparator();

    private SubjectScoreComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        SubjectScore s1 = (SubjectScore) lhs;
        SubjectScore s2 = (SubjectScore) rhs;
        return ScoreDetailFetcher.compareSubjectScoresByCode(s1, s2);
    }
}
