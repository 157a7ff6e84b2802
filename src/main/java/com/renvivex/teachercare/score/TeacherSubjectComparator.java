/*
 * Shared stateless comparator for sorting TeacherScoreSubject lists; it casts both arguments and
 * delegates to ScoreDetailFetcher.compareSubjectsByCode.
 */
package com.renvivex.teachercare.score;

import com.renvivex.pass.dao.TeacherScoreSubject;

import java.util.Comparator;

/**
 * Stateless shared instance. It casts both arguments and orders TeacherScoreSubject by ascending
 * subject code.
 */
final class TeacherSubjectComparator implements Comparator {
    private static final TeacherSubjectComparator INSTANCE = new TeacherSubjectComparator();

    private TeacherSubjectComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Raw Comparator: any other element type fails here with ClassCastException.
        TeacherScoreSubject s1 = (TeacherScoreSubject) lhs;
        TeacherScoreSubject s2 = (TeacherScoreSubject) rhs;
        return ScoreDetailFetcher.compareSubjectsByCode(s1, s2);
    }
}
