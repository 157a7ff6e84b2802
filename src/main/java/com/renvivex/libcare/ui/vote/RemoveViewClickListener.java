/*
 * Remove-button handler bound to one row view. On click, BaseVoteEditView reads that row's ItemTag
 * position at that moment, so it stays correct after earlier removals have renumbered the rows.
 */
package com.renvivex.libcare.ui.vote;

import android.view.View;

final class RemoveViewClickListener implements View.OnClickListener {

    private final BaseVoteEditView view;
    private final View itemView;

    private RemoveViewClickListener(BaseVoteEditView view, View itemView) {
        this.view = view;
        this.itemView = itemView;
    }

    public static View.OnClickListener create(BaseVoteEditView view, View itemView) {
        return new RemoveViewClickListener(view, itemView);
    }

    public void onClick(View v) {
        view.onItemRemoveClickView(itemView, v);
    }
}
