/*
 * Message categories, each with a fixed int code: UN_KNOW carries -1 and the others 0 to 4.
 */
package com.renvivex.libcare.util;

public enum MessageCategory {
	UN_KNOW(-1),
	CATEGORY_SCHOOL_NOTICE(0),
	CATEGORY_TEACHER_NOTICE(1),
	CATEGORY_HOMEWORK(2),
	CATEGORY_CLASS_SCORE(3),
	CATEGORY_PERSONAL_SCORE(4);
	
	final int value;
	private MessageCategory(int v){
		value = v;
	}
	
	public int getValue() {
		return value;
	}
}
