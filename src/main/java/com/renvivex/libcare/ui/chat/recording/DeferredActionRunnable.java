/*
 * Runnable that calls VideoRecordFragment.onProgressDismissed when run; it holds no state besides
 * the owner and is built only through create.
 */
package com.renvivex.libcare.ui.chat.recording;

final class DeferredActionRunnable implements Runnable {
    private final VideoRecordFragment owner;

    private DeferredActionRunnable(VideoRecordFragment owner) {
        this.owner = owner;
    }

    public static Runnable create(VideoRecordFragment owner) {
        return new DeferredActionRunnable(owner);
    }

    @Override
    public void run() {
        owner.onProgressDismissed();
    }
}
