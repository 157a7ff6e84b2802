/*
 * Caches a picture grid cell's image view and check button, so a recycled cell is rebound without
 * new lookups.
 */
package com.renvivex.libcare.widget;

import android.widget.Button;
import android.widget.ImageView;

class GridViewHolder {

    ImageView imageView;
    Button checkBox;

    final SelectPictureActivity activity;

    /*package*/ GridViewHolder(SelectPictureActivity activity) {
        this.activity = activity;
    }
}
