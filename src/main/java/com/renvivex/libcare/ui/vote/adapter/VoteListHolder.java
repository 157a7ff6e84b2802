/*
 * Holds one vote-list row's views, found once when VoteListAdapter inflates the row and fetched
 * back from the row's tag when the row is reused.
 */
package com.renvivex.libcare.ui.vote.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class VoteListHolder {
  public ImageView headImage;
  public TextView headText;
  public TextView summaryText;
  public TextView timeText;
  public TextView unreadText;
  public ImageView unreadImage;

  final VoteListAdapter owner;
  VoteListHolder(VoteListAdapter owner) {this.owner = owner;}
}
