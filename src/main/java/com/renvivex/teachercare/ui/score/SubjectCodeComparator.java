/*
 * Raw Comparator that orders TeacherScoreSubject objects by ascending subject code. The summary
 * fragment uses it to sort its table rows.
 */
package com.renvivex.teachercare.ui.score;

import com.renvivex.pass.dao.TeacherScoreSubject;

import java.util.Comparator;

class SubjectCodeComparator implements Comparator {

    final ScoreSummaryFragment fragment;

    SubjectCodeComparator(ScoreSummaryFragment scoreFragment) {
        fragment = scoreFragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {

        TeacherScoreSubject subject1 = (TeacherScoreSubject) lhs;
        TeacherScoreSubject subject2 = (TeacherScoreSubject) rhs;

        return compareSubjectCode(subject1, subject2);
    }

    /**
     * Order subjects by subject code
     */
    public int compareSubjectCode(TeacherScoreSubject subject1, TeacherScoreSubject subject2) {
        // The codes' own compareTo gives 0 for equal codes, and Collections.sort keeps such
        // subjects in their existing relative order.
        return subject1.getSubjectCode().compareTo(subject2.getSubjectCode());
    }
}
