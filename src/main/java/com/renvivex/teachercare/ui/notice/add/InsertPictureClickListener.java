/*
 * Picture button toggle: with the panel showing it closes the panel and brings back the keyboard,
 * otherwise it opens the panel and hides the keyboard.
 */
package com.renvivex.teachercare.ui.notice.add;

import android.view.View;

class InsertPictureClickListener implements View.OnClickListener {
    final AddNoticeFragment fragment;

    InsertPictureClickListener(AddNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.imageListLayout.isShown()) {
            fragment.hideImagePanel(true);
        } else {
            fragment.showImagePanel();
        }
    }
}
