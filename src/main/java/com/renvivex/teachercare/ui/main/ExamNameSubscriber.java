/*
 * Receives the latest score record on the main thread and shows its exam name, ellipsized at 40,
 * in the home fragment's score line. A null record leaves the line as it was.
 */
package com.renvivex.teachercare.ui.main;

import com.renvivex.libcare.util.StringUtils;
import com.renvivex.pass.dao.TeacherGeneralScore;

class ExamNameSubscriber implements rx.functions.Action1 {
    final HomeFragment fragment;

    ExamNameSubscriber(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object latestScore) {
        showExamName((TeacherGeneralScore) latestScore);
    }

    public void showExamName(TeacherGeneralScore latestScore) {
        if (latestScore != null) {
            fragment.scoreContent.setText(StringUtils.ellipsize(latestScore.getExamName(), 40));
        }
    }
}
