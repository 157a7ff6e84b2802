/*
 * GridView that, whatever height its parent offers, measures with a near-maximal AT_MOST height so
 * it takes the full height of all its rows instead of scrolling within a smaller one.
 */
package com.renvivex.libcare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandGridView extends GridView {
  public ExpandGridView(Context context) {
    super(context);
  }

  public ExpandGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Shifting by two keeps the size inside the 30 bits a MeasureSpec leaves for it, since the top
    // two bits hold the mode.
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
