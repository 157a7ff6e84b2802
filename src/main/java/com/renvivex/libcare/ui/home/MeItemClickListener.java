package com.renvivex.libcare.ui.home;

import android.view.View;

import com.renvivex.libcare.ViewIds;

/**
 * One listener serves the entries of the "Me" tab and tells them apart by the clicked view's id.
 */
class MeItemClickListener implements View.OnClickListener {
    final MeFragment owner;

    MeItemClickListener(MeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ViewIds.me_main_personal_info_view) {
            owner.openPersonalInfo();
        } else if (viewId == ViewIds.me_main_reset_password_view) {
            owner.openResetPassword();
        } else if (viewId == ViewIds.me_main_font_size_view) {
            owner.openFontSize();
        } else if (viewId == ViewIds.me_main_logout_view) {
            owner.logoutUser();
        }
    }
}
