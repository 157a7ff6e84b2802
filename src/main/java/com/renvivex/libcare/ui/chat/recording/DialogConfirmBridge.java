/*
 * Dialog click listener that passes the dialog and button index unchanged to
 * VideoRecordFragment.onOpenErrorExit; instances come from create, since the constructor is
 * private.
 */
package com.renvivex.libcare.ui.chat.recording;

import android.content.DialogInterface;

final class DialogConfirmBridge implements DialogInterface.OnClickListener {
    private final VideoRecordFragment owner;

    private DialogConfirmBridge(VideoRecordFragment owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(VideoRecordFragment owner) {
        return new DialogConfirmBridge(owner);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onOpenErrorExit(dialog, which);
    }
}
