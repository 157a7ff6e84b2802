/*
 * Static logging facade. The untagged info and error overloads forward their format and arguments
 * under the fixed tag "Log". Every call, including those from CrashSafeThread and its handler,
 * therefore ends in an empty method.
 */
package com.renvivex.commons.util;

import android.util.SparseBooleanArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Logger {
    static final List<LogDelegate> loggers = new CopyOnWriteArrayList<>();
    static final SparseBooleanArray enabledFlags = new SparseBooleanArray();
    private static final LogDelegate defaultLogger = new NullLogDelegate();

    // Log output is disabled: the tagged methods do nothing.
    public static void info(String tag, String format, Object... args) {
    }

    public static void error(String tag, String format, Object... args) {
    }

    public static void info(String format, Object... args) {
        info("Log", format, args);
    }

    public static void error(String format, Object... args) {
        error("Log", format, args);
    }

}
