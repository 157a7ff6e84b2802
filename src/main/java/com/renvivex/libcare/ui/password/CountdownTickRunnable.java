package com.renvivex.libcare.ui.password;

/**
 * Carries one countdown step to the UI thread.
 */
class CountdownTickRunnable implements Runnable {
    final ForgotPasswordActivity page;
    final int secondsLeft;

    CountdownTickRunnable(ForgotPasswordActivity page, int secondsLeft) {
        this.page = page;
        this.secondsLeft = secondsLeft;
    }

    @Override
    public void run() {
        page.showCountdown(secondsLeft);
    }
}
