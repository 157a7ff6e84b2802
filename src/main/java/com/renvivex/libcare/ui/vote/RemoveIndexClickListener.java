/*
 * Remove-button handler that asks BaseVoteEditView to remove the row at the index fixed when
 * addItem created the row, rather than the row's current tag position.
 */
package com.renvivex.libcare.ui.vote;

import android.view.View;

final class RemoveIndexClickListener implements View.OnClickListener {

    private final BaseVoteEditView view;
    private final int index;

    private RemoveIndexClickListener(BaseVoteEditView view, int index) {
        this.view = view;
        this.index = index;
    }

    public static View.OnClickListener create(BaseVoteEditView view, int index) {
        return new RemoveIndexClickListener(view, index);
    }

    public void onClick(View v) {
        view.onItemRemoveClick(index, v);
    }
}
