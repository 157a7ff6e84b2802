package com.renvivex.teachercare.ui.score;

import android.support.v4.app.Fragment;

/*package*/ class ScoreDetailPagerAdapter extends android.support.v4.app.ae {
    private Fragment[] fragments;

    public ScoreDetailPagerAdapter(android.support.v4.app.t manager, Fragment[] fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        // Positions map straight onto the array, so pages follow the order of the fragments passed
        // in.
        return fragments[position];
    }

    @Override
    public int b() {
        return fragments.length;
    }
}
