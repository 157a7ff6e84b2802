/*
 * Single shared raw Comparator that casts both arguments to VoteItem and orders them by ascending
 * index through BaseVoteAnalysisActivity.compareByIndex; elements that are not VoteItems cause a
 * ClassCastException.
 */
package com.renvivex.libcare.ui.vote;

import com.renvivex.pass.dao.VoteItem;

import java.util.Comparator;

final class VoteItemComparator implements Comparator {

    private static final VoteItemComparator INSTANCE = new VoteItemComparator();

    private VoteItemComparator() {

    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    public int compare(Object arg0, Object arg1) {
        return BaseVoteAnalysisActivity.compareByIndex((VoteItem) arg0, (VoteItem) arg1);
    }
}
