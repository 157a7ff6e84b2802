/*
 * Holds the views of one news row so that NewsAdapter can rebind a recycled row without looking
 * each view up again.
 */
package com.renvivex.libcare.ui.news;

import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.libcare.widget.ExpandGridView;
import com.renvivex.libcare.widget.ExpandedListView;

// view holder
class NewsViewHolder {
    ImageView headImage;
    TextView accountName;
    TextView contentView;
    ExpandGridView pictureGrid;
    TextView likeView;
    TextView timeView;
    ExpandedListView commentList;
}
