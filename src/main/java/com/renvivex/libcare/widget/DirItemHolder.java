/*
 * Caches one folder row's thumbnail, name, count and check-mark views, so a recycled row is
 * rebound without new lookups.
 */
package com.renvivex.libcare.widget;

import android.widget.ImageView;
import android.widget.TextView;

class DirItemHolder {
    ImageView thumbnail;
    TextView nameView, countView;
    ImageView checkBox;

    final SelectPictureActivity activity;

    /*package*/ DirItemHolder(SelectPictureActivity selectPictureActivity) {
        this.activity = selectPictureActivity;
    }
}
