/*
 * Receives the result of AddNoticeService for the fragment's notice. Success logs an analytics
 * event with the send time, then on the UI thread dismisses the dialog, shows a toast and finishes
 * the activity with RESULT_OK and the notice body as the "message" extra. Failure logs an event,
 * shows a toast and dismisses the dialog on the UI thread. runOnUiThread moves the dialog and
 * activity work to the UI thread whichever thread the service calls back on.
 */
package com.renvivex.teachercare.ui.notice.add;

import android.app.Activity;
import android.content.Intent;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.message.AddNoticeCallback;
import com.renvivex.libcare.util.TypeUtils;
import com.renvivex.teachercare.pro.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class NoticeSendCallback implements AddNoticeCallback {
    final AddNoticeFragment fragment;

    NoticeSendCallback(AddNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("type", TypeUtils.getType(fragment.activity.getApplicationContext()));
        // The value is the milliseconds since sendNotice set sendStartTime, cast to int.
        MobclickAgent.onEventValue(fragment.getActivity(), "EV_NOTICE_SEND_SUCCESS", map,
                (int) (System.currentTimeMillis() - fragment.sendStartTime));
        fragment.activity.runOnUiThread(SendSuccessRunnable.create(this));
    }

    final void showSendSuccess() {
        fragment.progressDialog.dismiss();
        ToastUtil.show(fragment.activity, R.string.pass_add_notice_succss);

        // The host that started this activity gets the sent text back in the "message" extra.
        Intent intent = new Intent();
        intent.putExtra("message", fragment.notice.getBody());
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }

    @Override
    public void onFailure(int error_code) {
        MobclickAgent.onEvent(fragment.getActivity(), "EV_NOTICE_SEND_FAILED");
        ToastUtil.show(fragment.activity, R.string.pass_add_notice_failed);
        fragment.activity.runOnUiThread(SendDismissRunnable.create(this));
    }

    final void dismissProgress() {
        fragment.progressDialog.dismiss();
    }
}
