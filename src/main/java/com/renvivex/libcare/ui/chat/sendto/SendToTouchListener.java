/*
 * Hides the soft keyboard as soon as a finger touches down on the send-to list.
 */
package com.renvivex.libcare.ui.chat.sendto;

import android.view.MotionEvent;
import android.view.View;

import com.renvivex.libcare.util.PassUtils;

class SendToTouchListener implements View.OnTouchListener {

    final SendToBaseActivity activity;

    SendToTouchListener(SendToBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            PassUtils.hideKeyboard(activity);
        }

        // Returning false leaves the touch unconsumed, so the list still scrolls and reports item
        // clicks.
        return false;
    }
}
