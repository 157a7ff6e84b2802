package com.renvivex.libcare.ui.home;

import com.renvivex.libcare.util.StringUtils;
import com.renvivex.pass.dao.NoticeInfo;

import java.util.List;

/**
 * Writes the newest score summary saved in NoticeInfo, cut to 40 characters, into the score text
 * view.
 */
class ScoreSummaryAction implements rx.functions.Action1 {
    final MessageFragment owner;

    ScoreSummaryAction(MessageFragment owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void call(Object p1) {
        showScore((List<NoticeInfo>) p1);
    }

    public void showScore(List<NoticeInfo> infos) {
        NoticeInfo score = UnreadCountAction.newest(infos, MessageFragment.SCORE_TYPES);
        // With no score saved yet, the text view keeps what it showed.
        if (score != null) {
            owner.scoreContent.setText(StringUtils.ellipsize(score.getSummary(), 40));
        }
    }
}
