/*
 * Thread base class that installs a ThreadExceptionHandler when constructed, so an uncaught
 * exception goes through formatThrowable and Logger.error. run only records the running flag and
 * the executing thread. shutdown2 clears the flag and interrupts the recorded thread.
 */
package com.renvivex.commons.thread;

import com.renvivex.commons.util.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 工作线程
 */
public class CrashSafeThread extends Thread {
    protected boolean running;
    protected Thread thread;

    public CrashSafeThread() {
        super();
        setUncaughtExceptionHandler(new ThreadExceptionHandler(this));
    }

    /**
     * Builds the message line, then the printed stack trace of e, then the trace of each cause in
     * turn along the getCause chain.
     */
    String formatThrowable(Throwable e) {
        StringBuilder sb = new StringBuilder();
        sb.append(e.getMessage() + "\n");
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        sb.append(sw.toString());
        pw.close();
        return sb.toString();
    }

    @Override
    public void run() {
        this.running = true;
        this.thread = Thread.currentThread();
    }

    public void shutdown2() {
        Logger.info("stopThread");
        running = false;
        // If run has not executed yet, thread is null and only the flag is cleared; a later run
        // sets it back to true.
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

}
