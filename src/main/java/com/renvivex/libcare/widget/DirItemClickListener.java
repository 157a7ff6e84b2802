/*
 * Forwards a tap on a folder row to the activity's onFolderSelected, which owns the
 * folder-switching logic. It passes the parent, row view, position and id unchanged.
 */
package com.renvivex.libcare.widget;

import android.view.View;
import android.widget.AdapterView;

final class DirItemClickListener implements AdapterView.OnItemClickListener {

    private final SelectPictureActivity activity;

    private DirItemClickListener(SelectPictureActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(SelectPictureActivity activity) {
        return new DirItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.onFolderSelected(parent, view, position, id);
    }
}
