/*
 * Forwards list item taps, with position and row id, to NoticeListActivity.onNoticeItemClick,
 * which ignores taps on the load-more footer and passes the tapped Notice to the subclass.
 */
package com.renvivex.libcare.ui.notice;

import android.view.View;
import android.widget.AdapterView;

final class NoticeItemClickListener implements AdapterView.OnItemClickListener {

    private final NoticeListActivity activity;

    private NoticeItemClickListener(NoticeListActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(NoticeListActivity activity) {
        return new NoticeItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        activity.onNoticeItemClick(adapterView, view, position, l);
    }
}
