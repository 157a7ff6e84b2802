/*
 * Builds letter avatars: pickColor maps a string to one color from a resource color list, and
 * createLetterDrawable takes the key's first character, colors it through pickColor and hands both
 * to a drawable builder chain.
 */
package com.renvivex.libcare.avatars;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.renvivex.libcare.ArrayResourceIds;
import com.renvivex.libcare.PassApplication;

public class AvatarHelper {
	public static int pickColor(String key) {
		String[] colorList = PassApplication.getInstance().getResources().getStringArray(ArrayResourceIds.TextDrawableColorList);
		// hashCode may be negative and % keeps that sign, so abs brings the index into range; e.g.
		// hash -7 with 5 colors gives -2, then 2. A null key throws here.
		int index = Math.abs(key.hashCode() % colorList.length);
		int color = Color.parseColor(colorList[index]);
		return color;
	}
	
	public static Drawable createLetterDrawable(String key) {
		// Null or empty keys fall back to "A", so pickColor never receives null from this method.
		String letter = TextUtils.isEmpty(key) ? "A" : key.substring(0, 1);
		int color = pickColor(letter);
		Drawable drawable = com.a.a.a_2.a().b().a(4).a().c().a(letter, color);
		return drawable;
	};
}
