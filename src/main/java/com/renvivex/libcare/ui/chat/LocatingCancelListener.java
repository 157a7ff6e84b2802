package com.renvivex.libcare.ui.chat;

import android.content.DialogInterface;

/**
 * Cancelling the "locating" dialog (with back) closes the picker without a result.
 */
class LocatingCancelListener implements DialogInterface.OnCancelListener {
    final LocationPickerActivity activity;

    LocatingCancelListener(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
