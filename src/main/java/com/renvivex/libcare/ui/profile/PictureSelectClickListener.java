/*
 * Forwards clicks on the head-picture row to launchPictureSelect. It carries the picker intent
 * that PersonalInfoActivity built once in findViews, so each click reuses the same intent.
 */
package com.renvivex.libcare.ui.profile;

import android.content.Intent;
import android.view.View;

final class PictureSelectClickListener implements View.OnClickListener {
    private final PersonalInfoActivity activity;
    private final Intent intent;

    private PictureSelectClickListener(PersonalInfoActivity personalInfoActivity, Intent intent) {
        this.activity = personalInfoActivity;
        this.intent = intent;
    }

    public static View.OnClickListener create(PersonalInfoActivity personalInfoActivity, Intent intent) {
        return new PictureSelectClickListener(personalInfoActivity, intent);
    }

    @Override
    public void onClick(View view) {
        // launchPictureSelect starts the intent with request code 4, which onActivityResult
        // matches.
        this.activity.launchPictureSelect(this.intent, view);
    }
}
