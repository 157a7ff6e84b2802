package com.renvivex.libcare.ui.home;

import com.renvivex.libcare.util.StringUtils;
import com.renvivex.pass.dao.NoticeInfo;

import java.util.List;

/**
 * Sums the unread counts of each section's NoticeInfo types into the section badges, and writes
 * the newest vote summary, cut to 40 characters, into the vote text view.
 */
class UnreadCountAction implements rx.functions.Action1 {
    final MessageFragment owner;

    UnreadCountAction(MessageFragment owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void call(Object p1) {
        showUnreadCounts((List<NoticeInfo>) p1);
    }

    public void showUnreadCounts(List<NoticeInfo> infos) {
        MessageFragment.showBadge(owner.noticeUnread, countUnread(infos, MessageFragment.NOTICE_TYPES));
        MessageFragment.showBadge(owner.homeworkUnread, countUnread(infos, MessageFragment.HOMEWORK_TYPES));
        MessageFragment.showBadge(owner.scoreUnread, countUnread(infos, MessageFragment.SCORE_TYPES));
        MessageFragment.showBadge(owner.voteUnread, countUnread(infos, MessageFragment.VOTE_TYPES));

        NoticeInfo vote = newest(infos, MessageFragment.VOTE_TYPES);
        // With no vote saved yet, the text view keeps what it showed.
        if (vote != null) {
            owner.voteContent.setText(StringUtils.ellipsize(vote.getSummary(), 40));
        }
    }

    static int countUnread(List<NoticeInfo> infos, int[] types) {
        int count = 0;
        for (NoticeInfo info : infos) {
            if (isOfType(info, types) && info.getUnreadCount() != null) {
                count += info.getUnreadCount();
            }
        }
        return count;
    }

    /**
     * The row of these types with the latest publish date, or null when there is none.
     */
    static NoticeInfo newest(List<NoticeInfo> infos, int[] types) {
        NoticeInfo latest = null;
        for (NoticeInfo info : infos) {
            if (isOfType(info, types) && info.getPublishDate() != null
                    && (latest == null || info.getPublishDate().after(latest.getPublishDate()))) {
                latest = info;
            }
        }
        return latest;
    }

    private static boolean isOfType(NoticeInfo info, int[] types) {
        if (info.getType() == null) {
            return false;
        }
        for (int type : types) {
            if (info.getType() == type) {
                return true;
            }
        }
        return false;
    }
}
