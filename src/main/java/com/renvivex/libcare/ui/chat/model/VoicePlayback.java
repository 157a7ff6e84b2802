package com.renvivex.libcare.ui.chat.model;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import in.srain.cube.util.CLog;

/**
 * Plays the device's notification sound for a new chat message. A sound still playing after
 * 3 seconds is stopped by VoiceStopThread, so a long or looping tone does not run on. Nothing is
 * played while the ringer is silent or on vibrate.
 */
public class VoicePlayback {
    private final Context context;
    /**
     * The ringtone last played; VoiceStopThread stops it.
     */
    Ringtone player;

    public VoicePlayback(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Starts the sound unless it is already playing.
     */
    public void play() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            CLog.d("VoicePlayback", "ringer is not normal, no sound");
            return;
        }
        if (player == null) {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            player = RingtoneManager.getRingtone(context, uri);
            if (player == null) {
                CLog.e("VoicePlayback", "no notification sound at " + uri);
                return;
            }
        }
        if (!player.isPlaying()) {
            player.play();
            new VoiceStopThread(this).start();
        }
    }
}
