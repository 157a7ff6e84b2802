package com.renvivex.libcare.ui.notice;

import android.view.View;

/**
 * Sends view clicks to HomeworkDetailActivity's back handler. The private constructor means
 * instances come only from createListener.
 */
final class ViewClickListener implements View.OnClickListener {
    private final HomeworkDetailActivity owner;

    private ViewClickListener(HomeworkDetailActivity activity) {
        this.owner = activity;
    }

    public static View.OnClickListener createListener(HomeworkDetailActivity activity) {
        return new ViewClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        owner.onBackClicked(view);
    }
}
