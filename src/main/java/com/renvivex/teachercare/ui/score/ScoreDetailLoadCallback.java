/*
 * Receives the result of loading one exam's score detail for TeacherScoreDetailActivity. On
 * success it dismisses the progress dialog, shows the exam name, stores the detail and passes it
 * to all three tab fragments. On failure it dismisses the dialog, shows a toast saying the load
 * failed and finishes the activity.
 */
package com.renvivex.teachercare.ui.score;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.pass.dao.TeacherScoreDetail;
import com.renvivex.teachercare.pro.R;

class ScoreDetailLoadCallback implements ValueCallback<TeacherScoreDetail> {
    /*package*/ final TeacherScoreDetailActivity activity;

    ScoreDetailLoadCallback(TeacherScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(TeacherScoreDetail value) {
        activity.progressDialog.dismiss();
        activity.showExamTitle(value.getExamName());
        activity.scoreDetail = value;

        // Each fragment decides for itself whether to redraw now. The rank tab always does; the
        // detailed tab does only while resumed is true.
        activity.subjectFragment.setScoreDetail(value);
        activity.rankFragment.setScoreDetail(value);
        activity.summaryFragment.setScoreDetail(value);
    }

    @Override
    public void onIndexChanged(int code) {
        activity.progressDialog.dismiss();
        ToastUtil.show(activity, R.string.pass_msg_load_data_failed);
        activity.finish();
    }
}
