/*
 * Serves the main screen's ViewPager from a fixed list of fragments, one page per entry.
 */
package com.renvivex.libcare.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the main screen, one fragment per tab, in tab order.
 */
class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * The reference is kept as given, so the caller's list decides both the page order and the
     * page count.
     */
    private final List<Fragment> fragments;

    MainPagerAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
