/*
 * Immutable event holding a notice type, an id string and a summary; NoticeInfoSaveCallback posts
 * it on EventBus.
 */
package com.renvivex.libcare.event;

public class NoticeEvent {

    public final String receiverId;

    public final int type;

    public final String summary;

    public NoticeEvent(int type, String receiverId, String summary) {
        this.type = type;
        this.receiverId = receiverId;
        this.summary = summary;
    }
}
