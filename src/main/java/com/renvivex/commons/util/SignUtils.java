package com.renvivex.commons.util;

import com.renvivex.libcare.util.PassUtils;

/**
 * Signs request text for the server, which recomputes the same value to check it.
 */
public final class SignUtils {

    private SignUtils() {
    }

    /**
     * Returns the lowercase hex MD5 (32 chars) of the text's bytes in the default charset, which is
     * UTF-8 on Android. The login signs timeStamp + appName this way.
     */
    public static String sign(String text) {
        return PassUtils.md5(text);
    }
}
