/*
 * Callbacks for asking to retake, or for sending the recorded video's path.
 */
package com.renvivex.libcare.ui.chat.recording;

public interface ConfirmListener {

    void onRetake();

    void onSend(String path);
}
