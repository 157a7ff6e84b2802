/*
 * Single stateless comparator used by sortHomeworks. It casts both items to Homework and defers to
 * comparePublishDate, so lists sort with the newest publish date first.
 */
package com.renvivex.libcare.ui;

import com.renvivex.pass.dao.Homework;

import java.util.Comparator;

final class PublishDateComparator implements Comparator {

    private static final PublishDateComparator INSTANCE = new PublishDateComparator();

    private PublishDateComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return BaseHomeworkListActivity.comparePublishDate((Homework) lhs, (Homework) rhs);
    }

}
