/*
 * Backs a list of classes with one row per ClassInfo, showing the class name and a radio-style
 * check image. getView reuses recycled row views together with their tagged ClassItemHolder. It
 * asks the optional ClassSelectionChecker whether each class id is checked. Neither setClasses nor
 * setSelectionChecker notifies the adapter itself, so the list redraws only once the adapter's
 * data-change notification is sent.
 */
package com.renvivex.teachercare.ui.classlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.pass.dao.ClassInfo;
import com.renvivex.teachercare.pro.R;

import java.util.ArrayList;
import java.util.List;

public class ClassListAdapter extends BaseAdapter {
    /**
     * Starts out empty, so getCount returns 0 until setClasses supplies a list.
     */
    List<ClassInfo> classes = new ArrayList<ClassInfo>();
    Context context;
    private final String[] gradeNames;
    ClassSelectionChecker classSelector;

    public ClassListAdapter(Context context) {
        this.context = context;
        gradeNames = this.context.getResources().getStringArray(R.array.GradeName);
    }

    @Override
    public int getCount() {
        return classes.size();
    }

    @Override
    public Object getItem(int position) {
        return getClassInfo(position);
    }

    public ClassInfo getClassInfo(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids do not follow a class when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ClassItemHolder holder;
        ClassInfo info = getClassInfo(position);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.homework_class_item, viewGroup, false);
        }
        // The holder is looked up even on a view that was just inflated. Such a view has no tag,
        // so the lookup returns null and a new holder is built and attached.
        holder = (ClassItemHolder) view.getTag();
        if (holder == null) {
            holder = new ClassItemHolder(this);
            holder.icon = (ImageView) view.findViewById(R.id.pass_class_icon);
            holder.name = (TextView) view.findViewById(R.id.pass_class_name);
            holder.checkBox = (ImageButton) view.findViewById(R.id.pass_homework_item_check);
            view.setTag(holder);
        }
        holder.name.setText(info.getClassName());
        // With no checker set, every row shows the unchecked image.
        if (classSelector != null && classSelector.isClassChecked(info.getClassId())) {
            holder.checkBox.setImageResource(R.drawable.pass_radio_checked);
        } else {
            holder.checkBox.setImageResource(R.drawable.pass_radio_normal);
        }
        return view;
    }


    /**
     * Keeps the caller's list reference as is, so later changes to that list appear on the next
     * redraw.
     */
    public void setClasses(List<ClassInfo> classes) {
        this.classes = classes;
    }

    public void setSelectionChecker(ClassSelectionChecker classSelector) {
        this.classSelector = classSelector;
    }
}
