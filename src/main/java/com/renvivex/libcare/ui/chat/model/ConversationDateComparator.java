/*
 * Orders conversation items newest first by create time, with items lacking a time placed after
 * all dated ones.
 */
package com.renvivex.libcare.ui.chat.model;

import com.renvivex.libcare.models.NoticeInfo2;

import java.util.Comparator;
import java.util.Date;

final class ConversationDateComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        return this.compareByDate((NoticeInfo2) first, (NoticeInfo2) second);
    }

    public int compareByDate(NoticeInfo2 lhs, NoticeInfo2 rhs) {
        Date ldate = lhs.getCreateTime();
        Date rdate = rhs.getCreateTime();
        int result;
        if (ldate == null) {
            // Two null dates compare equal; for example, times t1 < t2 and null sort as t2, t1,
            // null.
            result = rdate == null ? 0 : 1;
        } else {
            if (rdate == null) {
                result = -1;
            } else {
                result = rdate.compareTo(ldate);
            }
        }

        return result;
    }
}
