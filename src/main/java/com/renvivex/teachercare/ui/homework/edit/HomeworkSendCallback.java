package com.renvivex.teachercare.ui.homework.edit;

import android.app.Activity;
import android.content.Intent;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.message.AddNoticeCallback;
import com.renvivex.teachercare.pro.R;

/**
 * Handles the send result on the UI thread. Success closes the add screen with RESULT_OK and the
 * sent text under "message", which the homework list shows; failure leaves the text for another
 * try.
 */
class HomeworkSendCallback implements AddNoticeCallback {
    final TeacherHomeworkEditFragment fragment;

    HomeworkSendCallback(TeacherHomeworkEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.activity.runOnUiThread(HomeworkSendResultRunnable.create(this, true));
    }

    @Override
    public void onFailure(int errorCode) {
        fragment.activity.runOnUiThread(HomeworkSendResultRunnable.create(this, false));
    }

    final void showResult(boolean success) {
        fragment.progressDialog.dismiss();
        if (success) {
            ToastUtil.show(fragment.activity, R.string.notice_teacher_homework_send_success);
            Intent intent = new Intent();
            intent.putExtra("message", fragment.homework.getBody());
            fragment.activity.setResult(Activity.RESULT_OK, intent);
            fragment.activity.finish();
        } else {
            ToastUtil.show(fragment.activity, R.string.notice_teacher_homework_send_failed);
        }
    }
}
