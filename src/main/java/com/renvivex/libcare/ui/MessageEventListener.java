/*
 * Event listener for BaseChatActivity that casts a new-message event's data to EMMessage and hands
 * it to onNewMessage; other event types are dropped, and the activity registers it for new
 * messages only.
 */
package com.renvivex.libcare.ui;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;

class MessageEventListener implements EMEventListener {
    final BaseChatActivity owner;

    MessageEventListener(BaseChatActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewMessage:
                EMMessage message = (EMMessage) event.getData();
                owner.onNewMessage(message);
                break;
            default:
                break;
        }
    }
}
