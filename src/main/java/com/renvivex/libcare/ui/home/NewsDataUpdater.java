/*
 * Redraws the news list by notifying its adapter; NewsFragment posts it to the UI thread.
 */
package com.renvivex.libcare.ui.home;

class NewsDataUpdater implements Runnable {
    final NewsFragment owner;

    NewsDataUpdater(NewsFragment newsFragment) {
        owner = newsFragment;
    }

    @Override
    public void run() {
        owner.adapter.notifyDataSetChanged();
    }
}
