/*
 * Maps subject codes 1 to 8 to drawable resource ids, filled once when the class loads. A get for
 * any other code returns null.
 */
package com.renvivex.libcare.util;

import com.renvivex.libcare.DrawableResources;

import java.util.HashMap;

public class SubjectNameResources {
	
	public static final HashMap<Integer, Integer> subjectNameResIds = new HashMap<Integer, Integer>();
	static{
		subjectNameResIds.put(1, DrawableResources.pass_subject_math);
		subjectNameResIds.put(2, DrawableResources.pass_subject_mandarin);
		subjectNameResIds.put(3, DrawableResources.pass_subject_english);
		subjectNameResIds.put(4, DrawableResources.pass_subject_history);
		subjectNameResIds.put(5, DrawableResources.pass_subject_physical);
		subjectNameResIds.put(6, DrawableResources.pass_subject_chemistry);
		subjectNameResIds.put(7, DrawableResources.pass_subject_geography);
		subjectNameResIds.put(8, DrawableResources.pass_subject_political);
	}

}
