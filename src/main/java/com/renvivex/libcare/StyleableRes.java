package com.renvivex.libcare;

/**
 * Styleable arrays and attribute indexes read by the custom views. The values come from the R that
 * aapt generates from res/values/attrs.xml, so they always match the attribute ids of the build.
 */
public final class StyleableRes {
    /**
     * declare-styleable MenuIconTabButton: btn_icon (reference), btn_color (color), btn_text
     * (string), btn_text_size (dimension).
     */
    public static final int[] MenuIconTabButton = R.styleable.MenuIconTabButton;
    public static final int MenuIconTabButton_btn_icon = R.styleable.MenuIconTabButton_btn_icon;
    public static final int MenuIconTabButton_btn_color = R.styleable.MenuIconTabButton_btn_color;
    public static final int MenuIconTabButton_btn_text = R.styleable.MenuIconTabButton_btn_text;
    public static final int MenuIconTabButton_btn_text_size = R.styleable.MenuIconTabButton_btn_text_size;
}
