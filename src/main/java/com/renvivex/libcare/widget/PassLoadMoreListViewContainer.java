package com.renvivex.libcare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

public class PassLoadMoreListViewContainer extends LoadMoreListViewContainer {
  public PassLoadMoreListViewContainer(Context context) {
    super(context);
  }

  public PassLoadMoreListViewContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Null views are ignored. Non-null ones are passed to the superclass.
   */
  public void setLoadMoreView(View loadMoreView) {
    if (null != loadMoreView) {
        super.c(loadMoreView);
    }
  }

  /**
   * Null footers are ignored. Non-null ones are passed to the superclass.
   */
  public void setLoadMoreFooter(View loadMoreFooter) {
    if (null != loadMoreFooter) {
        super.d(loadMoreFooter);
    }
  }

    @Override
    protected AbsListView a() {
        return super.a();
    }
}
