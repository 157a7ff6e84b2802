/*
 * Adapts the cached-vote database read to an RxJava OnSubscribe. Subscribing runs
 * VoteService.queryLocalVotes for the stored receiver id and passes it the subscriber.
 */
package com.renvivex.libcare.vote;

final class DbQueryAction implements rx.Observable.OnSubscribe {

    private final String receivedId;

    private DbQueryAction(String receivedId) {
        this.receivedId = receivedId;
    }

    public static rx.Observable.OnSubscribe create(String receivedId) {
        return new DbQueryAction(receivedId);
    }

    @Override
    public void call(Object subscriber) {
        VoteService.queryLocalVotes(receivedId, (rx.Subscriber) subscriber);
    }
}
