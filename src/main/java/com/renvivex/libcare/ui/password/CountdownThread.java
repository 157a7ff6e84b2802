package com.renvivex.libcare.ui.password;

/**
 * Counts down once a second from ForgotPasswordActivity.COUNTDOWN_SECONDS and shows each step on
 * the page's get-code button. An interrupt ends it quietly; whoever interrupts resets the button.
 */
class CountdownThread extends Thread {
    final ForgotPasswordActivity page;

    CountdownThread(ForgotPasswordActivity page) {
        this.page = page;
    }

    @Override
    public void run() {
        try {
            for (int seconds = ForgotPasswordActivity.COUNTDOWN_SECONDS; seconds > 0; seconds--) {
                page.runOnUiThread(new CountdownTickRunnable(page, seconds));
                Thread.sleep(1000);
            }
            page.runOnUiThread(new CountdownTickRunnable(page, 0));
        } catch (InterruptedException e) {
            in.srain.cube.util.CLog.d("ForgotPasswordActivity", "countdown stopped");
        }
    }
}
