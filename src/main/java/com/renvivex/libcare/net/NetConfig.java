package com.renvivex.libcare.net;

public class NetConfig {
    public static String baseUrl = "http://203.0.113.10/seecare/";
}
