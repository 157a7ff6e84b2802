/*
 * Click handler for tabs: maps the clicked view's id to a tab index through owner.tabIndexById and
 * asks the owner to switch from the pager's current page to that index.
 */
package com.renvivex.libcare.ui;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final BaseMainActivity owner;

    TabClickListener(BaseMainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // An id not in the map yields null, and intValue then throws NullPointerException.
        int index = this.owner.tabIndexById.get(v.getId()).intValue();
        int currentItem = this.owner.viewPager.getCurrentItem();
        this.owner.switchPage(currentItem, index);
    }
}
