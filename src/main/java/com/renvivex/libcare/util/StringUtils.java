package com.renvivex.libcare.util;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

public final class StringUtils {
	/**
	 * 将原始字符串转换成省略的字符串，并去掉换行符。 如果原始字符串的长度小于maxLength，则不截断；否则
	 * 截取前maxLength个字符并追加“...”。
	 * 
	 * @param original
	 *            原始字符串
	 * @param maxLength
	 *            截取的最大长度
	 * @return 省略后的字符串
	 */
	public static String ellipsize(String original, final int maxLength) {
		String ellipsized = original;
		// null and "" are returned as given.
		if (original == null || original.isEmpty()) {
			return ellipsized;
		}
		// A length equal to maxLength is also cut: "abcde" with 5 gives "abcde...". Line breaks
		// are removed after the cut.
		if (ellipsized.length() >= maxLength) {
			ellipsized = ellipsized.substring(0, maxLength) + "...";
		}
		ellipsized = ellipsized.replaceAll("\\r|\\n", "");
		return ellipsized;
	}

	/**
	 * 为输入框设置最大字符数
	 * 
	 * @param ctx
	 * @param editText
	 * @param maxLength
	 * @param toastText
	 *            输入字符超过限制时弹出提示的内容
	 * @param showToast
	 *            超出是否显示提示
	 */
	public static void setMaxLength(Context ctx, EditText editText,
			int maxLength, String toastText, boolean showToast) {
		// Replaces any filters already on the EditText.
		editText.setFilters(new InputFilter[] { new MaxLengthFilter(
				maxLength, maxLength, showToast, ctx, toastText) });
	}

	public static String nullToEmpty(String str) {

		return str == null ? "" : str;
	}
}
