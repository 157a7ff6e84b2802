/*
 * Per-row holder of an icon and a label view, tied to its owning VoteItemAdapter.
 */
package com.renvivex.libcare.ui.vote;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {

    final VoteItemAdapter owner;

    ImageView icon;

    TextView label;

    ItemViewHolder(VoteItemAdapter owner) {
        this.owner = owner;
    }

}
