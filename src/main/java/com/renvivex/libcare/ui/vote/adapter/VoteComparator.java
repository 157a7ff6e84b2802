/*
 * Orders VoteState objects with the newest start time first by casting both to VoteState and
 * handing them to VoteListAdapter.compareByStartTime; one shared instance serves every sort.
 */
package com.renvivex.libcare.ui.vote.adapter;

import com.renvivex.libcare.models.VoteState;

import java.util.Comparator;

final class VoteComparator implements Comparator {
  private static final VoteComparator INSTANCE = new VoteComparator();

  private VoteComparator() {
  }

  public static Comparator getInstance() {
    return INSTANCE;
  }

  @Override
  public int compare(Object lhs, Object rhs) {
    return VoteListAdapter.compareByStartTime((VoteState) lhs, (VoteState) rhs);
  }
}
