/*
 * MediaRecorder error listener that passes recorder, what and extra unchanged to
 * VideoRecordFragment.onRecordError; instances come from create, since the constructor is private.
 */
package com.renvivex.libcare.ui.chat.recording;

import android.media.MediaRecorder;

final class RecorderErrorBridge implements MediaRecorder.OnErrorListener {
    private final VideoRecordFragment owner;

    private RecorderErrorBridge(VideoRecordFragment owner) {
        this.owner = owner;
    }

    public static MediaRecorder.OnErrorListener create(VideoRecordFragment owner) {
        return new RecorderErrorBridge(owner);
    }

    @Override
    public void onError(MediaRecorder recorder, int what, int extra) {
        owner.onRecordError(recorder, what, extra);
    }
}
