package com.renvivex.teachercare.ui.homework.edit;

/**
 * Runs showResult on the UI thread once the send has succeeded or failed.
 */
final class HomeworkSendResultRunnable implements Runnable {
    private final HomeworkSendCallback callback;
    private final boolean success;

    private HomeworkSendResultRunnable(HomeworkSendCallback callback, boolean success) {
        this.callback = callback;
        this.success = success;
    }

    public static Runnable create(HomeworkSendCallback callback, boolean success) {
        return new HomeworkSendResultRunnable(callback, success);
    }

    @Override
    public void run() {
        callback.showResult(success);
    }
}
