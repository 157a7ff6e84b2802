/*
 * Caches a class row's icon, name and check button views so that ClassListAdapter looks them up
 * only once per row view.
 */
package com.renvivex.teachercare.ui.classlist;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class ClassItemHolder {
    ImageView icon;
    TextView name;
    ImageButton checkBox;
    final ClassListAdapter adapter;

    ClassItemHolder(ClassListAdapter adapter) {
        this.adapter = adapter;
    }
}
