/*
 * Opens the activity's shared confirm dialog for the tapped send-to target. It passes the item as
 * the "send_to_item" parcelable argument and wires the dialog's cancel and confirm buttons.
 */
package com.renvivex.libcare.ui.chat.sendto;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.renvivex.libcare.ui.chat.model.SendToItem;

class SendToItemClickListener implements AdapterView.OnItemClickListener {

    final SendToBaseActivity activity;

    SendToItemClickListener(SendToBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SendToItem item = (SendToItem) activity.listView.getItemAtPosition(position);
        // A position that yields no item is ignored.
        if (null != item) {
            // A fragment that is already added cannot be shown again. Returning here keeps a quick
            // second tap from showing the same dialog twice.
            if (activity.sendDialog.isAdded()) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putParcelable("send_to_item", item);
            activity.sendDialog.setArguments(bundle);
            activity.sendDialog.setCancelListener(new CancelClickListener(this));
            // New listeners are set on each showing, so confirm sends the item tapped this time,
            // not an earlier one.
            activity.sendDialog.setConfirmListener(new ConfirmSendClickListener(this, item));
            activity.sendDialog.show(activity.getSupportFragmentManager(), "ConfirmSendTo");
        }
    }
}
