/*
 * Recording countdown for the fragment; each tick shows the whole seconds left, and on finish it
 * shows 0 and calls stopRecording.
 */
package com.renvivex.libcare.ui.chat.recording;

import android.os.CountDownTimer;

class RecordCountdownTimer extends CountDownTimer {
        final VideoRecordFragment owner;

        RecordCountdownTimer(VideoRecordFragment owner, final long millisInFuture, final long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.owner = owner;
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            // Integer division truncates, so 9,999 ms left shows 9.
            owner.countdownText.setText("" + millisUntilFinished / 1000L); // 毫秒转为秒
        }

        @Override
        public void onFinish() {
            owner.countdownText.setText("0");
            owner.stopRecording();
        }
    }
