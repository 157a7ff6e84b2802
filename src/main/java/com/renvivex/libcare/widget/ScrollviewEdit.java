/*
 * Lets a scroll view nested in another ScrollView keep its own gestures. On each touch-down it
 * asks the parent given to setParentScrollview to stop intercepting, so the outer view does not
 * take the rest of that gesture. With no parent set, it behaves as a plain ScrollView.
 */
package com.renvivex.libcare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 *
 * 功能：控制内部Scrollview与父Scrollview滚动冲突。类似设置了onTouch代码
 */
public class ScrollviewEdit extends ScrollView {
	/**
	 * Y of the latest down event, in this view's coordinates.
	 */
	int downY;

	/**
	 * 外部Scrollview
	 */
	private ScrollView parentScrollView;

	public ScrollView getParentScrollview() {
		return parentScrollView;
	}

	public void setParentScrollview(ScrollView parentScrollView) {
		this.parentScrollView = parentScrollView;
	}

	public ScrollviewEdit(Context context) {
		super(context);
	}

	public ScrollviewEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (parentScrollView == null) {
			return super.onInterceptTouchEvent(ev);
		}

		boolean ret = false;
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = (int) ev.getY();
				setParentScrollAble(false);
			    break;
			// Move and up events need nothing extra; their interception is left to ScrollView.
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				break;
			default:
			    break;
		}

		ret = super.onInterceptTouchEvent(ev);
		return ret;
	}

	/**
	 * 是否把滚动事件交给父scrollview
	 */
	private void setParentScrollAble(boolean isAble) {
		// The flag is inverted: passing false asks the parent not to intercept.
		parentScrollView.requestDisallowInterceptTouchEvent(!isAble);
	}

}
