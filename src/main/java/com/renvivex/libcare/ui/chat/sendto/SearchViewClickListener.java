/*
 * Expands the search view into its text field when it is tapped while collapsed to an icon. A tap
 * on an expanded view changes nothing.
 */
package com.renvivex.libcare.ui.chat.sendto;

import android.view.View;

class SearchViewClickListener implements View.OnClickListener {

    final SendToBaseActivity activity;

    SearchViewClickListener(SendToBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        if (activity.searchView.isIconified()) {
            //显示文本输入框
            activity.searchView.setIconified(false);
        }
    }
}
