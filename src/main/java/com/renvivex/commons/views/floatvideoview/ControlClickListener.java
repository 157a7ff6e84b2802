package com.renvivex.commons.views.floatvideoview;

import android.view.View;

import com.renvivex.resource.Ids;

/**
 * Queues a button's action for the ActionThread (1 switch, 2 back, 3 forward, 4 screenshot); the
 * exit button closes the view at once. Every click keeps the controls shown.
 */
class ControlClickListener implements View.OnClickListener {
    final FloatVideoView view;

    ControlClickListener(FloatVideoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == Ids.btn_exit) {
            view.exit();
            return;
        }
        if (id == Ids.btn_switch) {
            view.pendingAction = 1;
        } else if (id == Ids.btn_back) {
            view.pendingAction = 2;
        } else if (id == Ids.btn_forward) {
            view.pendingAction = 3;
        } else if (id == Ids.btn_shot_screen) {
            view.pendingAction = 4;
        }
        view.onUserInteraction();
    }
}
