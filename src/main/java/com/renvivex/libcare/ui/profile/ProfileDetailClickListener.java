/*
 * Forwards taps on the avatar image to openProfileDetail, which opens the subclass's detail screen
 * only when a session user exists.
 */
package com.renvivex.libcare.ui.profile;

import android.view.View;

final class ProfileDetailClickListener implements View.OnClickListener {
    private final PersonalInfoActivity paramPersonInfo;

    private ProfileDetailClickListener(PersonalInfoActivity paramPersonInfo) {
        this.paramPersonInfo = paramPersonInfo;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static View.OnClickListener create(PersonalInfoActivity paramPersonInfo) {
        return new ProfileDetailClickListener(paramPersonInfo);
    }

    @Override
    public void onClick(View view) {
        this.paramPersonInfo.openProfileDetail(view);
    }
}
