/*
 * Runs once a notice summary has been saved and posts a NoticeEvent on the default EventBus with
 * the notice type, its id and its shortened summary; the failure callback only logs.
 */
package com.renvivex.libcare.push;

import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.event.NoticeEvent;
import com.renvivex.pass.dao.NoticeInfo;

import de.greenrobot.event.EventBus;
import in.srain.cube.util.CLog;

class NoticeInfoSaveCallback implements ValueCallback<Void> {

    final NoticeInfo noticeInfo;

    final String noticeId;

    NoticeInfoSaveCallback(NoticeInfo noticeInfo, String noticeId) {
        this.noticeInfo = noticeInfo;
        this.noticeId = noticeId;
    }

    @Override
    public void onValueChanged(Void aVoid) {
        // The notice id goes in the event's second argument, the one the constructor names
        // receiverId.
        NoticeEvent event = new NoticeEvent(this.noticeInfo.getType(), this.noticeId, this.noticeInfo.getSummary());
        EventBus.getDefault().post(event);
    }

    @Override
    public void onIndexChanged(int i) {
        CLog.e("PushReceiver", "update notice info table failed");
    }
}
