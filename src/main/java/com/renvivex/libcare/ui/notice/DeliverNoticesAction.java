/*
 * Receives the stored notice list on the main thread and hands it to
 * NoticeListActivity.onDbNoticesLoaded; the raw Action1 takes Object, so the value is cast to the
 * List that NoticeQueryOnSubscribe emits.
 */
package com.renvivex.libcare.ui.notice;

import com.renvivex.pass.dao.Notice;

import java.util.List;

final class DeliverNoticesAction implements rx.functions.Action1 {

    private final NoticeListActivity activity;

    private DeliverNoticesAction(NoticeListActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(NoticeListActivity activity) {
        return new DeliverNoticesAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.onDbNoticesLoaded((List<Notice>) o);
    }
}
