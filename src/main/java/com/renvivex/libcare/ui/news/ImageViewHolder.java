/*
 * Caches the single image view of one picture-grid cell.
 */
package com.renvivex.libcare.ui.news;

import android.widget.ImageView;

class ImageViewHolder {
    ImageView imageView;
}
