/*
 * Forwards every click to VideoRecordFragment.dispatchClick, which picks the action by view id.
 * The private constructor leaves create as the only way to build one.
 */
package com.renvivex.libcare.ui.chat.recording;

import android.view.View;

final class RecordClickListener implements View.OnClickListener {

    private final VideoRecordFragment fragment;

    private RecordClickListener(VideoRecordFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(VideoRecordFragment fragment) {
        return new RecordClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.dispatchClick(v);
    }
}
