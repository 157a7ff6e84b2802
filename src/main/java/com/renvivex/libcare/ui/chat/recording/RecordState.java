/*
 * Recording lifecycle states; PreviewSurfaceCallback sets IDLE once the preview restarts.
 */
package com.renvivex.libcare.ui.chat.recording;

public enum RecordState {
    UN_PREPARED, IDLE, RECORDING, END, ERROR
}
