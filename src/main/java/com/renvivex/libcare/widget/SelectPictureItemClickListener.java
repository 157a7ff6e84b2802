/*
 * Forwards every item tap from the adapter view it is set on to the activity's onGridItemClick. It
 * passes the parent, item view, position and id unchanged, and create is the only way to build
 * one.
 */
package com.renvivex.libcare.widget;

import android.view.View;
import android.widget.AdapterView;

final class SelectPictureItemClickListener implements AdapterView.OnItemClickListener {

    private final SelectPictureActivity activity;

    private SelectPictureItemClickListener(SelectPictureActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(SelectPictureActivity activity) {
        return new SelectPictureItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.onGridItemClick(parent, view, position, id);
    }
}
