/*
 * Forwards any click on its view, with the clicked view, to the activity's onPreviewClick; create
 * is the only way to build one.
 */
package com.renvivex.libcare.widget;

import android.view.View;

final class PictureClickListener implements View.OnClickListener {

    private final SelectPictureActivity activity;

    private PictureClickListener(SelectPictureActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SelectPictureActivity activity) {
        return new PictureClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onPreviewClick(v);
    }
}
