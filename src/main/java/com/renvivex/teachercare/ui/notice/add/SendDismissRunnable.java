/*
 * Posted to the UI thread by NoticeSendCallback after a failed send, it only dismisses the
 * progress dialog.
 */
package com.renvivex.teachercare.ui.notice.add;

final class SendDismissRunnable implements Runnable {
    private final NoticeSendCallback sendListener;

    private SendDismissRunnable(NoticeSendCallback sendListener) {
        this.sendListener = sendListener;
    }

    public static Runnable create(NoticeSendCallback sendListener) {
        return new SendDismissRunnable(sendListener);
    }

    @Override
    public void run() {
        sendListener.dismissProgress();
    }
}
