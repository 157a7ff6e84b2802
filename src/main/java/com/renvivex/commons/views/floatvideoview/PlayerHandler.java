/*
 * Handler that applies UI changes for FloatVideoView by message code: 0 refreshes progress, 2 and
 * 3 enable and disable the screenshot button, 4 and 5 set the play or pause icon, and 6 and 7 hide
 * or show the control panel. Code 1 and unknown codes fall to default and do nothing. The
 * no-argument super constructor binds it to the creating thread's looper.
 */
package com.renvivex.commons.views.floatvideoview;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.renvivex.resource.Drawables;

class PlayerHandler extends Handler {
	final FloatVideoView view;
	PlayerHandler(FloatVideoView view){
		super();
		this.view=view;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// refresh the progress every 200 ms unless the user is dragging the seek bar
			if (!view.isSeeking) {
				// The bar receives the position read on the previous tick before the new read, so
				// it trails the player by one 200 ms tick.
				view.seekBar.setProgress(view.currentPosition);
				view.currentPosition = view.player.getCurrentPosition();
				this.sendMessageDelayed(view.handler.obtainMessage(0), 200);
			}
			// Runs even while seeking, but no tick is rescheduled then, so the loop stops until
			// SeekBarListener sends 0 again.
			view.updateProgress();
			return;
		case 2:
			view.screenshotButton.setEnabled(true);
			return;
		case 3:
			view.screenshotButton.setEnabled(false);
			return;
		case 4:
			view.playButton.setBackgroundResource(Drawables.float_video_play_btn);
			return;
		case 5:
			view.playButton.setBackgroundResource(Drawables.float_video_pause_btn);
			return;
		case 6:
			Log.v("FloatVideoView", "receive hide msg");
			view.setControlPanelVisibility(View.GONE);
			return;
		case 7:
			Log.v("FloatVideoView", "receive show msg");
			view.setControlPanelVisibility(View.VISIBLE);
			return;
		default:
			return;
		}
	}
}
