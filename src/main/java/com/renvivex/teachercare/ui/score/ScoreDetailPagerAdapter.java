/*
 * Serves a fixed array of fragments to the pager. Page n is fragments[n] and the page count is the
 * array length, so the pages follow array order.
 */
package com.renvivex.teachercare.ui.score;

import android.support.v4.app.Fragment;

/*package*/ class ScoreDetailPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private Fragment[] fragments;

    public ScoreDetailPagerAdapter(android.support.v4.app.FragmentManager manager, Fragment[] fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the array throws ArrayIndexOutOfBoundsException; getCount keeps the
        // pager within range.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
