package com.renvivex.libcare.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.renvivex.commons.util.ToastUtil;

final class MaxLengthFilter extends InputFilter.LengthFilter{
	
	final String toastMessage;
	final int maxLength;
	final boolean showToast;
	final Context context;

	MaxLengthFilter(int max, int maxLength, boolean showToast,
			Context context, String toast) {

		super(max);
		this.maxLength = maxLength;
		this.showToast = showToast;
		this.context = context;
		toastMessage = toast;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// Input is rejected whole, not trimmed, once the resulting text exceeds maxLength. With a
		// limit of 10 and 8 characters present, pasting 3 adds nothing.
		int allLength = dest.length() - (dend - dstart) + (end - start);
		if (allLength > maxLength) {
			if (showToast == true) {
				ToastUtil.show(context, toastMessage, Toast.LENGTH_SHORT);
			}
			return "";
		} else {
			return source;
		}

	}

}
