/*
 * Runnable that calls its BaseMainActivity's finishPageSetup whenever a caller runs or posts it.
 */
package com.renvivex.libcare.ui;

class DelayedInitRunnable implements Runnable {
    final BaseMainActivity owner;

    DelayedInitRunnable(BaseMainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.finishPageSetup();
    }
}
