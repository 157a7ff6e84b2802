/*
 * A Handler that switches on a message's what value and reads arg1 for what 1. It then passes
 * every message to Handler's own handling.
 */
package com.renvivex.libcare.ui.chat.sendto;

import android.os.Handler;
import android.os.Message;

final class SendToHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
             case 1:
                 int position = msg.arg1;
                 break;
             default:
                 break;
         }
         super.handleMessage(msg);
     }
}
