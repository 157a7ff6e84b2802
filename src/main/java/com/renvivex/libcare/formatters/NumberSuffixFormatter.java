/*
 * Turns a float into text with thousands grouping and no decimals, then appends a fixed suffix;
 * e.g. 12345.0 gives "12,345" plus the suffix in an English locale.
 */
package com.renvivex.libcare.formatters;

import com.b.a.a.i.g;

import java.text.DecimalFormat;

public class NumberSuffixFormatter implements g {
	protected DecimalFormat formatter;
	protected String suffix;
	
	public NumberSuffixFormatter(String suffix) {
		this.suffix = suffix;
		formatter = new DecimalFormat("###,###,##0");
	}
	@Override
	public String a(float value) {
		return formatter.format(value) + suffix;
	}
}
