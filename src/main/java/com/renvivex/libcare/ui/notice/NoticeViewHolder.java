/*
 * Holds the views of one notice row so that NoticeAdapter can rebind a recycled row without new
 * lookups.
 */
package com.renvivex.libcare.ui.notice;

import android.widget.ImageView;
import android.widget.TextView;

class NoticeViewHolder {
    public ImageView headImage;
    public TextView headText;
    public TextView timeView;
    public TextView summaryView;
    public ImageView alarmIcon;
    public TextView unreadText;
    public ImageView unreadIcon;
}
