/*
 * Receives notifications from recording code, as either an int code or a message string.
 */
package com.renvivex.libcare.ui.chat.recording;

public interface RecordListener {

    void notifyCode(int code);

    void notifyMessage(String msg);

}
