package com.renvivex.commons.util;

public final class StringUtils {

    /**
     * 检查字符串是否为空
     *
     * @param s 字符串
     * @return boolean true：为空；false：非空
     */
    public static boolean isEmpty(String s) {
        // Whitespace-only input also counts as empty, so "  " returns true.
        return s == null || s.trim().length() == 0;
    }

}
