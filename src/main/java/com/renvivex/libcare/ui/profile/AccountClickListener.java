/*
 * Forwards clicks on the account row of PersonalInfoActivity to openAccountPage, which opens the
 * nickname screen that the subclass names.
 */
package com.renvivex.libcare.ui.profile;

import android.view.View;

final class AccountClickListener implements View.OnClickListener {
    private final PersonalInfoActivity activity;

    private AccountClickListener(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static View.OnClickListener create(PersonalInfoActivity personalInfoActivity) {
        return new AccountClickListener(personalInfoActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.openAccountPage(view);
    }
}
