/*
 * Stand-in for the Easemob IM SDK's EMEventListener (com.easemob, not served by any registry): receives the events
 * it registered for with EMChatManager.registerEventListener.
 */
package com.easemob;

public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
