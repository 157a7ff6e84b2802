/*
 * Tag stored on each option row, holding its current zero-based position.
 */
package com.renvivex.libcare.ui.vote;

class ItemTag {

    final BaseVoteEditView owner;

    int position;

    ItemTag(BaseVoteEditView owner) {
        this.owner = owner;
    }
}
