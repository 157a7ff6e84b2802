/*
 * Immutable event that holds a single integer status code.
 */
package com.renvivex.libcare.event;

public class StatusEvent {
    public final int code;

    public StatusEvent(int statusCode) {
        this.code = statusCode;
    }
}
