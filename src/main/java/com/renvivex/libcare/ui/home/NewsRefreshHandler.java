/*
 * Lets the news list start a pull-to-refresh only when it is scrolled to the very top, and ends
 * each refresh two seconds later through NewsRefreshTask.
 */
package com.renvivex.libcare.ui.home;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class NewsRefreshHandler implements PtrHandler {
    final NewsFragment owner;

    NewsRefreshHandler(NewsFragment newsFragment) {
        owner = newsFragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrframelayout, View view, View view2) {
        // Both tests are needed: position 0 can be partly scrolled off the screen, so the first
        // child's top must also sit at y 0.
        return owner.listView.getFirstVisiblePosition() == 0 && owner.listView.getChildAt(0).getY() == 0;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrframelayout) {
        owner.refreshLayout.postDelayed(new NewsRefreshTask(this), 2000L);
    }
}
