/*
 * ViewPager whose touch handling catches IllegalArgumentException from the base class and reports
 * the event as not handled, so the exception stops there instead of propagating out of touch
 * dispatch.
 */
package com.renvivex.libcare.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CareViewPager extends ViewPager {
  public CareViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CareViewPager(Context context) {
    super(context);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    try {
      return super.onInterceptTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    try {
      return super.onTouchEvent(ev);
    } catch (IllegalArgumentException e) {
        return false;
    }
  }
}
