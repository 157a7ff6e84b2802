/*
 * Supplies Homework rows to an Android list view. Each row is inflated from pass_homework_item
 * only when no recycled view is offered, and its child views are cached in a HomeworkViewHolder
 * stored as the view's tag. getView then fills the class name, body, publish time and subject icon
 * from the Homework at that position. The adapter keeps a reference to the list it was given, so
 * getCount and getView read its current contents.
 */
package com.renvivex.libcare.ui.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.util.DateUtils;
import com.renvivex.libcare.util.SubjectNameResources;
import com.renvivex.pass.dao.Homework;

import java.util.List;

public class HomeworkAdapter extends BaseAdapter {
    private Context context;
    private List<Homework> homeworks;

    public HomeworkAdapter(Context context, List<Homework> homeworks) {
        this.context = context;
        this.homeworks = homeworks;
    }

    @Override
    public int getCount() {
        return homeworks.size();
    }

    @Override
    public Object getItem(int position) {
        return getHomework(position);
    }

    public Homework getHomework(int index) {
        return homeworks.get(index);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not stay with a homework if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is. Only a fresh view is inflated, with attachToRoot false
        // so the parent list adds it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    LayoutResources.pass_homework_item, parent, false);
        }
        // A freshly inflated view has no tag yet, so the holder is built on first use and later
        // binds of that view skip findViewById.
        HomeworkViewHolder holder = (HomeworkViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new HomeworkViewHolder();
            holder.classNameText = (TextView) convertView.findViewById(ViewIds.homework_item_class_textView);
            holder.bodyText = (TextView) convertView.findViewById(ViewIds.homework_item_content_textView);
            holder.subjectIcon = (ImageView) convertView.findViewById(ViewIds.homework_item_subject_imageView);
            holder.timeText = (TextView) convertView.findViewById(ViewIds.homework_item_time_textView);
            convertView.setTag(holder);
        }

        Homework homework = homeworks.get(position);
        holder.classNameText.setText(homework.getClassName());
        holder.bodyText.setText(homework.getBody());
        holder.timeText.setText(DateUtils.formatChatTime(homework.getPublishDate()));

        // A subject type missing from the icon map gets the generic subject drawable. Because both
        // branches set an image, a recycled row never keeps the previous row's icon.
        Integer iconId = SubjectNameResources.subjectNameResIds.get(homework.getSubjectType());
        if (iconId != null) {
            holder.subjectIcon.setImageResource(iconId);
        } else {
            holder.subjectIcon.setImageResource(DrawableResources.pass_common_subject);
        }

        return convertView;
    }
}
