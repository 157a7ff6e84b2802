/*
 * Dialog click listener that passes the dialog and button index unchanged to
 * VideoRecordFragment.onStartErrorOk; instances come from create, since the constructor is
 * private.
 */
package com.renvivex.libcare.ui.chat.recording;

import android.content.DialogInterface;

final class DialogCancelBridge implements DialogInterface.OnClickListener {
    private final VideoRecordFragment owner;

    private DialogCancelBridge(VideoRecordFragment owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(VideoRecordFragment owner) {
        return new DialogCancelBridge(owner);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onStartErrorOk(dialog, which);
    }
}
