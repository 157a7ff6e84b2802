package com.renvivex.teachercare;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import server.SchoolServer;

/**
 * Robolectric runner that first starts the replacement school server, once per JVM, outside the
 * sandbox, and points the app at it through the base URL property before any application class
 * loads.
 */
public class ServerTestRunner extends RobolectricTestRunner {

    static final String BASE_URL_PROPERTY = "teachercare.baseUrl";
    static SchoolServer server;

    public ServerTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startServer();
    }

    static synchronized void startServer() {
        if (server != null) {
            return;
        }
        try {
            server = SchoolServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("the replacement server did not start", e);
        }
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl());
    }
}
