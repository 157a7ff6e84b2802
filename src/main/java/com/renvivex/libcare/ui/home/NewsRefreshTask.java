/*
 * Ends the pull-to-refresh on the news fragment's refresh layout; it runs two seconds after the
 * pull starts.
 */
package com.renvivex.libcare.ui.home;

class NewsRefreshTask implements Runnable {
    final NewsRefreshHandler owner;

    NewsRefreshTask(NewsRefreshHandler newsRefreshHandler) {
        owner = newsRefreshHandler;
    }

    @Override
    public void run() {
        owner.owner.refreshLayout.refreshComplete();
    }
}
