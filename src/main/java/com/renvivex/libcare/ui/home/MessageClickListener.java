/*
 * Routes clicks on the four message section layouts to the owner's matching clear-unread method,
 * chosen by the clicked view's id; clicks from any other view do nothing.
 */
package com.renvivex.libcare.ui.home;

import android.view.View;

import com.renvivex.libcare.ViewIds;

class MessageClickListener implements View.OnClickListener {
        final MessageFragment owner;

        MessageClickListener(MessageFragment messageFragment) {
            owner = messageFragment;
        }

        @Override
        public void onClick(View p1) {
            // Dispatching on getId() lets one listener instance serve all four sections.
            int viewId = p1.getId();
            if(viewId == ViewIds.msg_notice_linearLayout) {
                owner.clearNoticeUnread();
            } else if (viewId == ViewIds.msg_homework_linearLayout) {
                owner.clearHomeworkUnread();
            } else if(viewId == ViewIds.msg_score_linearLayout) {
                owner.clearScoreUnread();
            } else if(viewId == ViewIds.msg_vote_linearLayout) {
                owner.clearVoteUnread();
            }
        }
    }
