package com.renvivex.libcare.util;

import com.renvivex.libcare.net.NetConfig;

/**
 * The base for every endpoint URL. The account tasks append "account/". It is a copy of
 * NetConfig.baseUrl taken when this interface loads; NetManager swaps it for the current
 * NetConfig.baseUrl when a request is sent.
 */
public interface ApiConfig {
	public static final String baseUrl = NetConfig.baseUrl;

}
