/*
 * State for one loaded vote: the vote itself, its items, whether the user has voted, a submitting
 * flag and an ownership flag, each set and read through plain accessors.
 */
package com.renvivex.libcare.models;

import com.renvivex.pass.dao.Vote;
import com.renvivex.pass.dao.VoteItem;

import java.util.ArrayList;
import java.util.List;

public class VoteState {
	private Vote vote;
	/**
	 * Starts as an empty list; setItems replaces the reference with whatever is passed, null
	 * included, and getItems returns that same list object.
	 */
	private List<VoteItem> items = new ArrayList<VoteItem>();
	private boolean voted;
	private boolean submitting;
	/**
	 * Whether the user the vote was loaded for created it; not stored with the vote.
	 */
	private boolean own;

	public Vote getVote() {
		return vote;
	}

	public void setVote(Vote vote) {
		this.vote = vote;
	}

	public List<VoteItem> getItems() {
		return items;
	}

	public void setItems(List<VoteItem> items) {
		this.items = items;
	}

	public boolean isVoted() {
		return voted;
	}

	public void setVoted(boolean voted) {
		this.voted = voted;
	}

	public void setSubmitting(boolean submitting) {
		this.submitting = submitting;
	}

	public boolean isOwn() {
		return own;
	}

	public void setOwn(boolean own) {
		this.own = own;
	}
}
