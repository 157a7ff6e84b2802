/*
 * Dialog click listener that passes the dialog and button index unchanged to
 * VideoRecordFragment.onRetryDialogOk; instances come from create, since the constructor is
 * private.
 */
package com.renvivex.libcare.ui.chat.recording;

import android.content.DialogInterface;

final class DialogClickBridge implements DialogInterface.OnClickListener {
    private final VideoRecordFragment owner;

    private DialogClickBridge(VideoRecordFragment owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(VideoRecordFragment owner) {
        return new DialogClickBridge(owner);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onRetryDialogOk(dialog, which);
    }
}
