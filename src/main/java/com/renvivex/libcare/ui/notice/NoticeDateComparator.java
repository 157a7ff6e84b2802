/*
 * Stateless singleton Comparator that orders notices newest first by delegating to
 * NoticeListActivity.compareByPublishDate; sortNotices passes it to Collections.sort.
 */
package com.renvivex.libcare.ui.notice;

import com.renvivex.pass.dao.Notice;

import java.util.Comparator;

final class NoticeDateComparator implements Comparator {
    private static final NoticeDateComparator INSTANCE = new NoticeDateComparator();

    private NoticeDateComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object e1, Object e2) {
        return NoticeListActivity.compareByPublishDate((Notice) e1, (Notice) e2);
    }
}
