/*
 * Click listener for the account-conflict dialog that forwards each click to its owning
 * PassTitleBaseActivity, whose onConflictConfirmed dismisses the dialog, opens the login screen
 * and finishes. Instances come only from create, since the constructor is private.
 */
package com.renvivex.libcare.ui;

import android.content.DialogInterface;

final class AccountConflictDialogListener implements DialogInterface.OnClickListener {
    private final PassTitleBaseActivity owner;

    private AccountConflictDialogListener(PassTitleBaseActivity owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(PassTitleBaseActivity owner) {
        return new AccountConflictDialogListener(owner);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        owner.onConflictConfirmed(dialog, which);
    }
}
