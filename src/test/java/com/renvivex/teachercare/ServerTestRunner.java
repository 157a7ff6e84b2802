package com.renvivex.teachercare;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import server.SchoolServer;

/**
 * Robolectric runner that first starts the replacement school server, once per JVM, outside the
 * sandbox, and points the app at it through the base URL property before any application class
 * loads.
 */
public class ServerTestRunner extends RobolectricTestRunner {

    static final String BASE_URL_PROPERTY = com.renvivex.libcare.net.NetConfig.BASE_URL_PROPERTY;
    static SchoolServer server;

    public ServerTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startServer();
    }

    /**
     * Robolectric makes a new application for each test but keeps the JVM, while the app keeps
     * per-process state in statics: each test ends its process the way the app cannot see.
     */
    @Override
    protected void afterTest(FrameworkMethod method, java.lang.reflect.Method bootstrappedMethod) {
        try {
            java.lang.reflect.Method endProcess = bootstrappedMethod.getDeclaringClass().getClassLoader()
                    .loadClass(Screens.class.getName()).getDeclaredMethod("endProcess");
            endProcess.setAccessible(true);
            endProcess.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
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
