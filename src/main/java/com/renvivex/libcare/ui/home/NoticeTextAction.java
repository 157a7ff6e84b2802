/*
 * Shows the body of the emitted notice, passed through StringUtils.ellipsize with a limit of 40,
 * in the owner's noticeContent view.
 */
package com.renvivex.libcare.ui.home;

import com.renvivex.pass.dao.Notice;
import com.renvivex.libcare.util.StringUtils;

class NoticeTextAction implements rx.functions.Action1 {
        final MessageFragment owner;

        NoticeTextAction(MessageFragment owner) {
            this.owner = owner;
        }

        @Override
        public void call(Object p1) {
            showNotice((Notice) p1);
        }

        public void showNotice(Notice p1) {
            // A null result, meaning no notice was found, leaves the previous text in place.
            if(p1 != null) {
                this.owner.noticeContent.setText(StringUtils.ellipsize(p1.getBody(), 40));
            }
        }
    }
