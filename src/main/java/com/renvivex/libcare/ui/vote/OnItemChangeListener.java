/*
 * Callback that BaseVoteEditView fires after an option row has been removed.
 */
package com.renvivex.libcare.ui.vote;

public interface OnItemChangeListener {

    void onItemChanged();
}
