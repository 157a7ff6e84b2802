/*
 * LoadMoreListViewContainer that ignores null when given a load-more view or footer and otherwise
 * passes each call to the base class. The footer and list-view overrides only call the base
 * versions.
 */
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

  public void setLoadMoreView(View loadMoreView) {
    // A null view leaves any previously set load-more view in place.
    if (null != loadMoreView) {
        super.setLoadMoreView(loadMoreView);
    }
  }

  public void setLoadMoreFooter(View loadMoreFooter) {
    // The footer goes through the base addFooterView, the same call screens use directly to show
    // it.
    if (null != loadMoreFooter) {
        super.addFooterView(loadMoreFooter);
    }
  }

    /**
     * Public so that the screens' load-more handlers can show and hide the footer.
     */
    @Override
    public void addFooterView(View view) {
        super.addFooterView(view);
    }

    @Override
    public void removeFooterView(View view) {
        super.removeFooterView(view);
    }

    @Override
    protected AbsListView retrieveAbsListView() {
        return super.retrieveAbsListView();
    }
}
