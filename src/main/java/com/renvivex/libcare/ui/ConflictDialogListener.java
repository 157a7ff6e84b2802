/*
 * Button handler for BaseChatActivity's conflict dialog: dismisses it, starts the login screen in
 * a cleared task, then finishes the owner.
 */
package com.renvivex.libcare.ui;

import android.content.DialogInterface;

class ConflictDialogListener implements DialogInterface.OnClickListener {
    final BaseChatActivity owner;

    ConflictDialogListener(BaseChatActivity context) {
        this.owner = context;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        owner.restartToLogin();
        owner.finish();
    }
}
