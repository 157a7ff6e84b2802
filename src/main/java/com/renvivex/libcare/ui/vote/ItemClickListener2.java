/*
 * Adapts the list's item-click listener to BaseVoteListActivity.onVoteItemClick, passing every
 * argument through unchanged; instances come only from create, as the constructor is private.
 */
package com.renvivex.libcare.ui.vote;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener2 implements AdapterView.OnItemClickListener {
    private final BaseVoteListActivity activity;

    private ItemClickListener2(BaseVoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        this.activity.onVoteItemClick(adapterView, view, i, l);
    }

    public static AdapterView.OnItemClickListener create(BaseVoteListActivity activity) {
        return new ItemClickListener2(activity);
    }
}
