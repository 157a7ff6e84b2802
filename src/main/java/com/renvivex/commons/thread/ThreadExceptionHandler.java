/*
 * Uncaught-exception handler bound to one CrashSafeThread. It reports that owner's id and name
 * rather than the thread argument, with the owner's formatted throwable.
 */
package com.renvivex.commons.thread;

import com.renvivex.commons.util.Logger;

class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
    final CrashSafeThread owner;

    ThreadExceptionHandler(CrashSafeThread t) {
        this.owner = t;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger.error("Got uncaughtException: thread id=[%d], name=[%s], msg=%s", owner.getId(),
                owner.getName(), owner.formatThrowable(ex));
    }
}
