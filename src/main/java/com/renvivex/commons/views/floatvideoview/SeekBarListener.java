/*
 * Ties the seek bar to the player. Starting a drag sets isSeeking and cancels pending progress
 * ticks. Releasing seeks to the bar position when a data source exists, restarting ticks if
 * playing or re-enabling the screenshot button otherwise.
 */
package com.renvivex.commons.views.floatvideoview;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final FloatVideoView view;
	SeekBarListener(FloatVideoView view){
		this.view=view;
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int progress = seekBar.getProgress();
		if (view.dataSource != null) {
			view.currentPosition = progress;
			view.player.seekTo(view.currentPosition);
			if (view.playState != PlayState.PLAY) {
				view.handler.sendEmptyMessage(2);
			} else {
				view.handler.sendEmptyMessage(0);
			}
		}
		// Cleared even without a data source, so the progress loop is never left blocked.
		view.isSeeking = false;
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		view.isSeeking = true;
		view.onUserInteraction();
		view.handler.removeMessages(0);
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Also fires for programmatic updates from PlayerHandler; for example, 65400 ms shows
		// "01:05".
		view.currentTimeText.setText(VideoUtils.formatTime(progress));
	}
}
