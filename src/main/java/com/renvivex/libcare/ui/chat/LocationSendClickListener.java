/*
 * Forwards a tap on the picker's send button to sendLocation, which returns the shown position and
 * closes the picker.
 */
package com.renvivex.libcare.ui.chat;

import android.view.View;

class LocationSendClickListener implements View.OnClickListener {
    final LocationPickerActivity activity;

    LocationSendClickListener(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendLocation();
    }
}
