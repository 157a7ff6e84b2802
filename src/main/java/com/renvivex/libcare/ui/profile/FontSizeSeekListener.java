/*
 * Acts only when the user lets go of the bar. It snaps the bar to a step, previews and stores that
 * step's size, and marks the change so the activity saves it on pause.
 */
package com.renvivex.libcare.ui.profile;

import android.widget.SeekBar;

import com.umeng.analytics.MobclickAgent;

class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener  {

    final FontSizeActivity activity;

    FontSizeSeekListener(FontSizeActivity fontSizeActivity) {
        this.activity = fontSizeActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.fontSizeChanged = true;
        // snap the progress to the nearest step of 10
        int index = Math.round(1.0F * seekBar.getProgress() / 10.0F);
        activity.fontSeekBar.setProgress(index * 10);
        activity.applySampleTextSize(activity.fontSizes[index]);
        activity.settingInfo.setFontSize(activity.fontSizes[index]);
        MobclickAgent.onEvent(activity, "EV_SET_FONT_SIZE", Integer.toString(activity.settingInfo.getFontSize().intValue()));
    }
}
