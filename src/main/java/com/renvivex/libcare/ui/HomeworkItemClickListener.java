/*
 * Item click listener for the homework ListView. It passes each click to the activity's
 * onHomeworkItemClick, which ignores the footer row and opens the homework for any other row.
 */
package com.renvivex.libcare.ui;

import android.view.View;
import android.widget.AdapterView;

final class HomeworkItemClickListener implements AdapterView.OnItemClickListener {

    private final BaseHomeworkListActivity activity;

    private HomeworkItemClickListener(BaseHomeworkListActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(BaseHomeworkListActivity activity) {
        return new HomeworkItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onHomeworkItemClick(parent, view, position, id);
    }

}
