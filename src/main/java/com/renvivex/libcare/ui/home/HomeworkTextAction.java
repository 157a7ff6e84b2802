/*
 * Shows the body of the emitted homework, passed through StringUtils.ellipsize with a limit of 40,
 * in the owner's homeworkContent view.
 */
package com.renvivex.libcare.ui.home;

import com.renvivex.pass.dao.Homework;
import com.renvivex.libcare.util.StringUtils;

class HomeworkTextAction implements rx.functions.Action1 {
        final MessageFragment owner;

        HomeworkTextAction(MessageFragment owner) {
            this.owner = owner;
        }

        @Override
        public void call(Object p1) {
            showHomework((Homework) p1);
        }

        public void showHomework(Homework p1) {
            // A null result, meaning no homework was found, leaves the previous text in place.
            if(p1 != null) {
                this.owner.homeworkContent.setText(StringUtils.ellipsize(p1.getBody(), 40));
            }
        }
    }
