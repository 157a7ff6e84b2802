/*
 * MediaRecorder info listener that passes recorder, what and extra unchanged to
 * VideoRecordFragment.onRecordInfo; instances come from create, since the constructor is private.
 */
package com.renvivex.libcare.ui.chat.recording;

import android.media.MediaRecorder;

final class RecorderInfoBridge implements MediaRecorder.OnInfoListener {
    private final VideoRecordFragment owner;

    private RecorderInfoBridge(VideoRecordFragment owner) {
        this.owner = owner;
    }

    public static MediaRecorder.OnInfoListener create(VideoRecordFragment owner) {
        return new RecorderInfoBridge(owner);
    }

    @Override
    public void onInfo(MediaRecorder recorder, int what, int extra) {
        owner.onRecordInfo(recorder, what, extra);
    }
}
