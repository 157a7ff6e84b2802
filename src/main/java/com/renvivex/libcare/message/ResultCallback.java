/*
 * Receives a synced message as an Object with its int type, or a failure code.
 */
package com.renvivex.libcare.message;

public interface ResultCallback {

  /**
   * In SyncNoticeTask, msg is a Notice for types 0 and 1, a Homework for 2, and the object from
   * VoteState.getVote() for 7.
   */
  void onResult(Object msg, int type);

  void onFailure(int errorCode);
}
