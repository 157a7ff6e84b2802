/*
 * Stand-in for the Easemob IM SDK's EMNotifierEvent (com.easemob, not served by any registry): one event of the
 * in-process IM, with its data (for EventNewMessage, the received EMMessage).
 */
package com.easemob;

public class EMNotifierEvent {

    public enum Event {
        EventNewMessage
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
