/*
 * Click listener for the title bar's left button that forwards each click through a static
 * accessor to the activity's onBackClick, which runs the onExit hook and finishes the page.
 */
package com.renvivex.libcare.ui;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private final BaseHomeworkListActivity activity;

    private BackClickListener(BaseHomeworkListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BaseHomeworkListActivity activity) {
        return new BackClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        BaseHomeworkListActivity.accessOnBackClick(activity, v);
    }

}
