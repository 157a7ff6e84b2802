/*
 * Posted to the UI thread by NoticeSendCallback after a successful send to close the dialog, show
 * success and finish the activity.
 */
package com.renvivex.teachercare.ui.notice.add;

final class SendSuccessRunnable implements Runnable {
    private final NoticeSendCallback sendListener;

    private SendSuccessRunnable(NoticeSendCallback sendListener) {
        this.sendListener = sendListener;
    }

    public static Runnable create(NoticeSendCallback sendListener) {
        return new SendSuccessRunnable(sendListener);
    }

    @Override
    public void run() {
        sendListener.showSendSuccess();
    }
}
