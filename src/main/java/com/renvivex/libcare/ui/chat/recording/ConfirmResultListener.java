/*
 * Answers the confirm screen for RecorderActivity. Retake swaps the activity's existing record
 * fragment back into the container. Send returns the path to the caller as the "path" extra on the
 * activity's own intent with RESULT_OK, then finishes.
 */
package com.renvivex.libcare.ui.chat.recording;

import android.app.Activity;
import android.support.v4.app.FragmentTransaction;

import com.renvivex.libcare.ViewIds;

class ConfirmResultListener implements ConfirmListener {

    final RecorderActivity activity;

    ConfirmResultListener(RecorderActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onRetake() {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(ViewIds.recorder_container, activity.recordFragment);
        ft.commit();
    }

    @Override
    public void onSend(String path) {
        activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("path", path));
        activity.finish();
    }
}
