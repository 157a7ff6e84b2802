/*
 * Forwards focus changes of one option field to BaseVoteEditView.onFocusChanged, together with
 * that row's remove button and row view captured when the row was added. This lets the edit view
 * show the remove button of whichever row has focus.
 */
package com.renvivex.libcare.ui.vote;

import android.view.View;
import android.widget.ImageButton;

final class FocusChangeListener implements View.OnFocusChangeListener {

    private final BaseVoteEditView view;
    private final ImageButton removeButton;
    private final View itemView;

    private FocusChangeListener(BaseVoteEditView view, ImageButton removeButton, View itemView) {
        this.view = view;
        this.removeButton = removeButton;
        this.itemView = itemView;
    }

    public static View.OnFocusChangeListener create(BaseVoteEditView view, ImageButton removeButton, View itemView) {
        return new FocusChangeListener(view, removeButton, itemView);
    }

    public void onFocusChange(View v, boolean hasFocus) {
        view.onFocusChanged(removeButton, itemView, v, hasFocus);
    }
}
