package com.renvivex.commons.util;

import java.text.Collator;
import java.util.Locale;

/**
 * Turns a name into a sort key: comparing two keys with String.compareTo orders the names as a
 * Chinese reader expects. Chinese characters sort by their pinyin, Latin letters alphabetically
 * with case ignored, digits before letters, and Latin names before Chinese ones.
 *
 * <p>No pinyin table is bundled. The order comes from java.text.Collator for Locale.CHINA, whose
 * Chinese rules are pinyin order (ICU's on Android, the JDK's on a desktop VM), at primary
 * strength. The key holds that collator's collation key, one char per byte, which keeps the
 * byte order under String.compareTo.
 */
public final class SortKeyConverter {

    private static final SortKeyConverter INSTANCE = new SortKeyConverter();

    private final Collator collator;

    private SortKeyConverter() {
        collator = Collator.getInstance(Locale.CHINA);
        collator.setStrength(Collator.PRIMARY);
    }

    public static SortKeyConverter getInstance() {
        return INSTANCE;
    }

    /**
     * A null name gets the empty key, which sorts first.
     */
    public String toSortKey(String name) {
        if (name == null) {
            return "";
        }
        byte[] bytes;
        // A Collator is not safe for concurrent use.
        synchronized (collator) {
            bytes = collator.getCollationKey(name).toByteArray();
        }
        StringBuilder key = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            key.append((char) (b & 0xff));
        }
        return key.toString();
    }
}
