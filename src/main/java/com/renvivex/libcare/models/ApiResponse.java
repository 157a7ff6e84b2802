/*
 * Generic holder for a response's code, message and list of payload items; the no-argument
 * constructor leaves all three null.
 */
package com.renvivex.libcare.models;

import java.util.List;

public class ApiResponse<T> {
	public String code;
	public String message;
	public List<T> data;
	
	public ApiResponse() {
	}
	
	public ApiResponse(String code, String message, List<T> data) {
		this.code = code;
		this.message = message;
		this.data = data;
	}
}
