package com.renvivex.libcare.net;

public class NetConfig {
    /** System property that points the app at another server; the values in the code are the defaults. */
    public static final String BASE_URL_PROPERTY = "teachercare.baseUrl";
    public static String baseUrl = System.getProperty(BASE_URL_PROPERTY, "http://203.0.113.10/seecare/");
}
