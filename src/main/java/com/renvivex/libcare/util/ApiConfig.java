package com.renvivex.libcare.util;

import com.renvivex.libcare.net.NetConfig;

/**
 * The base for every endpoint URL. The account tasks append "account/".
 */
public interface ApiConfig {
	public static final String baseUrl = NetConfig.baseUrl;

}
