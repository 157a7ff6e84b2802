/*
 * ListView that ignores the height limit from its parent and measures against a huge AT_MOST
 * bound, so it grows to show every row at once rather than scrolling.
 */
package com.renvivex.libcare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ExpandedListView extends ListView {
  public ExpandedListView(Context context) {
    super(context);
  }

  public ExpandedListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
    // MeasureSpec.
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
