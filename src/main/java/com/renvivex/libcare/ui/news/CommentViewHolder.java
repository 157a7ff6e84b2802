/*
 * Caches a comment row's sender and content views, along with the adapter that created the holder.
 */
package com.renvivex.libcare.ui.news;

import android.widget.TextView;

class CommentViewHolder {

    final CommentAdapter owner;

    CommentViewHolder(CommentAdapter owner) {
        this.owner = owner;
    }

    TextView senderView;
    TextView contentView;
}
