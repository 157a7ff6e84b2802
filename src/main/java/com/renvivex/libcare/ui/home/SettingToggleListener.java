package com.renvivex.libcare.ui.home;

import android.widget.CompoundButton;

/**
 * Saves a setting each time the user flips one of the "Me" tab's toggles.
 */
class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MeFragment owner;

    SettingToggleListener(MeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.onSettingToggled(buttonView, isChecked);
    }
}
