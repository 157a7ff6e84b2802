package com.renvivex.libcare.util;

public enum UserRole {
	/**
	 * 家长端
	 */
	FAMILY,
	/**
	 * 教师端
	 */
	TEACHER,
	/**
	 * 未知
	 */
	UNKOWN;
}
