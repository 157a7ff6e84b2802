/*
 * Chat event listener that passes every event to its PassTitleBaseActivity's dispatchEvent, which
 * handles new messages and ignores the rest; create is the only way to build one.
 */
package com.renvivex.libcare.ui;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

final class ActivityEventListener implements EMEventListener {
    private final PassTitleBaseActivity owner;

    private ActivityEventListener(PassTitleBaseActivity owner) {
        this.owner = owner;
    }

    public static EMEventListener create(PassTitleBaseActivity owner) {
        return new ActivityEventListener(owner);
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        owner.dispatchEvent(event);
    }
}
