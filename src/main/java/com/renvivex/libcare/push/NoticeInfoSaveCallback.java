package com.renvivex.libcare.push;

import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.event.NoticeEvent;
import com.renvivex.pass.dao.NoticeInfo;

import de.greenrobot.a.c_2;
import in.srain.cube.b.a_2;

class NoticeInfoSaveCallback implements ValueCallback<Void> {

    final NoticeInfo noticeInfo;

    final String noticeId;

    NoticeInfoSaveCallback(NoticeInfo noticeInfo, String noticeId) {
        this.noticeInfo = noticeInfo;
        this.noticeId = noticeId;
    }

    @Override
    public void onValueChanged(Void aVoid) {
        NoticeEvent event = new NoticeEvent(this.noticeInfo.getType(), this.noticeId, this.noticeInfo.getSummary());
        c_2.a().c(event);
    }

    @Override
    public void onIndexChanged(int i) {
        a_2.c("PushReceiver", "update notice info table failed");
    }
}
