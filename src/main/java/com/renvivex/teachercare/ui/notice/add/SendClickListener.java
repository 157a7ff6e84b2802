/*
 * Forwards clicks on the button made by createSendButton to the fragment's onSendClicked, which
 * runs sendNotice.
 */
package com.renvivex.teachercare.ui.notice.add;

import android.view.View;

final class SendClickListener implements View.OnClickListener {
    private final AddNoticeFragment fragment;

    private SendClickListener(AddNoticeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AddNoticeFragment fragment) {
        return new SendClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onSendClicked(v);
    }
}
