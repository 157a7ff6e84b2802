/*
 * Forwards row taps on the vote detail list to BaseVoteDetailActivity.onOptionClick, which updates
 * the checked positions. bindVote installs it only while the vote is still open.
 */
package com.renvivex.libcare.ui.vote;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {

    private final BaseVoteDetailActivity activity;

    private ItemClickListener(BaseVoteDetailActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(BaseVoteDetailActivity activity) {
        return new ItemClickListener(activity);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onOptionClick(parent, view, position, id);
    }
}
