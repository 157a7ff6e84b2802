/*
 * Worker thread that polls FloatVideoView.pendingAction and runs the matching playback action.
 * Code 1 switches video, 2 jumps backward, 3 jumps forward and 4 captures a screenshot, after
 * which the code is reset to -1. Other values, -1 included, loop again without sleeping. terminate
 * clears the volatile flag, so the loop exits at its next check.
 */
package com.renvivex.commons.views.floatvideoview;

import android.graphics.Bitmap;
import android.util.Log;

class ActionThread extends Thread {
	final FloatVideoView view;
	private volatile boolean running;
	ActionThread(FloatVideoView view){
		super();
		this.view=view;
		running=true;
	}
	@Override
	public void run() {
		Log.v("FloatVideoView", "ActionListener Thread start");
		// polls the view's pending action code and resets it to -1 once handled
		while (running) {
			switch (view.pendingAction) {
			case 1:
				Log.v("FloatVideoView", "click Switch button");
				view.switchVideo();
				view.pendingAction=-1;
				break;
			case 2:
				Log.v("FloatVideoView", "click Back button");
				view.jumpTo(view.backward());
				view.pendingAction=-1;
				break;
			case 3:
				Log.v("FloatVideoView", "click Forward button");
				view.jumpTo(view.forward());
				view.pendingAction=-1;
				break;
			case 4:
				Log.v("FloatVideoView", "click SCREEN_SHOT button");
				// Message 3 disables the screenshot button before capturing; PlayerHandler
				// re-enables it only on message 2, which completion and seek-end send.
				view.handler.sendEmptyMessage(3);
				Bitmap bitmap = view.captureFrame();
				if (bitmap != null) {
				    view.showScreenshot(bitmap);
				}
				view.pendingAction=-1;
				break;
			default:
				break;
			}
		}
		Log.v("FloatVideoView", "ActionListener Thread stop");
	}

    public void terminate() {
        running= false;
    }

}
