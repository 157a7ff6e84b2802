/*
 * Moves RecorderActivity from recording to review. A finished recording's path becomes the confirm
 * fragment's "path" argument, and that fragment replaces the record fragment in the container. Any
 * error code, whatever its value, just finishes the activity.
 */
package com.renvivex.libcare.ui.chat.recording;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.renvivex.libcare.ViewIds;

class RecordResultListener implements RecordListener {

    final RecorderActivity activity;

    RecordResultListener(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyMessage(String recordPath) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("path", recordPath);
        activity.confirmFragment.setArguments(bundle);
        ft.replace(ViewIds.recorder_container, activity.confirmFragment);
        ft.commit();
    }

    @Override
    public void notifyCode(int err) {
        activity.finish();
    }
}
