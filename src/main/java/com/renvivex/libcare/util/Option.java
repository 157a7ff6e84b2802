/*
 * Global table of labels filled by initOptions, which must run before getLabel. Slot 0 holds the
 * zero label, and slot i holds the label at index i-1.
 */
package com.renvivex.libcare.util;

public class Option {
	private static Option[] OPTIONS;
	public int id;
	public String label;

	public Option(int id, String label) {
		this.id = id;
		this.label = label;
	}

	public static String getLabel(int id) {
		// Any id outside 1 to labels.length, such as 0 or -3, gives the zero label.
		if (id <= OPTIONS.length - 1 && id > 0) {
			return OPTIONS[id].label;
		}
		return OPTIONS[0].label;
	}

	public static void initOptions(String zero, String[] labels) {
		OPTIONS = new Option[labels.length + 1];
		OPTIONS[0] = new Option(0, zero);
		for (int i = 1; i <= labels.length; i++) {
			OPTIONS[i] = new Option(i, labels[i - 1]);
		}
	}
	
}
