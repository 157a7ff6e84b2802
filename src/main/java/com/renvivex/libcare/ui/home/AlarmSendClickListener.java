/*
 * On click, sends the dialog's current text to the owner's handler as message what=1 and then
 * dismisses the dialog; the message object is the field's Editable from getText().
 */
package com.renvivex.libcare.ui.home;

import android.view.View;

class AlarmSendClickListener implements View.OnClickListener {
        final AlarmDialogFragment owner;

        AlarmSendClickListener(AlarmDialogFragment alarmDialogFragment) {
            owner = alarmDialogFragment;
        }

        @Override
        public void onClick(View p1) {
            this.owner.handler.obtainMessage(1, owner.contentEdit.getText()).sendToTarget();
            owner.dismiss();
        }
    }
