/*
 * Receives items fetched for a push and, for notices, homework and votes, writes a per-receiver
 * summary row and then calls the receiver's matching hook. saveNotice only starts a background
 * save through NoticeInfoSync, so the hook can run before the row is written. The EventBus event
 * follows once the save finishes. Any other type is ignored.
 */
package com.renvivex.libcare.push;

import com.renvivex.libcare.sync.NoticeInfoSync;
import com.renvivex.libcare.message.ResultCallback;
import com.renvivex.libcare.util.StringUtils;
import com.renvivex.pass.dao.Homework;
import com.renvivex.pass.dao.Notice;
import com.renvivex.pass.dao.NoticeInfo;
import com.renvivex.pass.dao.Vote;

import in.srain.cube.util.CLog;

import java.util.Date;

class PushReceiverCallback implements ResultCallback {

    final PushReceiver receiver;

    PushReceiverCallback(PushReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResult(Object value, int type) {
        CLog.d("PushReceiver", "NOTICE_TYPE: " + type);
        switch (type) {
            // Types 0 and 1 are both notices and keep the notice's own type in the summary row;
            // homework and votes are stored under their case numbers 2 and 7.
            case 0:
            case 1: {
                Notice notice = (Notice) value;
                saveNotice(notice.getNoticeType(), notice.getPublishDate(), notice.getBody(), notice.getReceiverId(), notice.getNoticeId());
                this.receiver.onNoticeReceived(notice);
                break;
            }
            case 2: {
                Homework homework = (Homework) value;
                saveNotice(2, homework.getPublishDate(), homework.getBody(), homework.getReceiverId(), homework.getHomeworkId());
                this.receiver.onHomeworkReceived(homework);
                break;
            }

            case 7: {
                Vote vote = (Vote) value;
                saveNotice(7, vote.getStartTime(), vote.getBody(), vote.getReceivedId(), vote.getVoteId());
                this.receiver.onVoteReceived(vote);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFailure(int type) {

    }

    private void saveNotice(int noticeType, Date publishDate, String body, String receivedId, String noticeId) {
        NoticeInfoSync infoSync = new NoticeInfoSync();
        NoticeInfo noticeInfo = new NoticeInfo();
        noticeInfo.setType(noticeType);
        // The body is shortened with StringUtils.ellipsize at 40, and a new row starts with one
        // unread item; NoticeInfoInsertTask merges into an existing row instead.
        noticeInfo.setSummary(StringUtils.ellipsize(body, 40));
        noticeInfo.setPublishDate(publishDate);
        noticeInfo.setUnreadCount(1);
        noticeInfo.setReceiverId(receivedId);
        NoticeInfoSaveCallback callback = new NoticeInfoSaveCallback(noticeInfo, noticeId);
        infoSync.saveNoticeInfo(noticeInfo, callback);
    }
}
