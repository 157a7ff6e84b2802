/*
 * Consumes every touch by returning true and reports user interaction only on ACTION_UP.
 */
package com.renvivex.commons.views.floatvideoview;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
	
	final FloatVideoView view;
	TouchListener(FloatVideoView view){
		this.view=view;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_UP:
			view.onUserInteraction();
			break;

		default:
			break;
		}
		return true;
	}
}
