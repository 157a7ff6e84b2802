package com.renvivex.teachercare.ui.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivex.pass.dao.Friend;
import com.renvivex.teachercare.pro.R;

import java.util.List;

/**
 * Rows of the unread list: the recipient's photo, nickname and the name of their child.
 */
class UnreadListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Friend> recipients;
    /**
     * A recipient without a photo, or whose photo cannot be loaded, shows the default avatar.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.pass_unread_avatar)
            .showImageForEmptyUri(R.drawable.pass_unread_avatar)
            .showImageOnFail(R.drawable.pass_unread_avatar)
            .cacheInMemory(true).cacheOnDisk(true).build();

    UnreadListAdapter(Context context, List<Friend> recipients) {
        this.context = context;
        this.recipients = recipients;
    }

    @Override
    public int getCount() {
        return recipients.size();
    }

    @Override
    public Object getItem(int position) {
        return recipients.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnreadViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pass_notice_unread_item,
                    parent, false);
            holder = new UnreadViewHolder();
            holder.photoView = (ImageView) convertView
                    .findViewById(R.id.pass_address_item_head_imageView);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.pass_address_item_name_textView);
            holder.studentView = (TextView) convertView
                    .findViewById(R.id.pass_address_item_class_textView);
            convertView.setTag(holder);
        } else {
            holder = (UnreadViewHolder) convertView.getTag();
        }

        Friend recipient = recipients.get(position);
        holder.nameView.setText(recipient.getNickName());
        holder.studentView.setText(recipient.getStudentName());
        ImageLoader.getInstance().displayImage(recipient.getPhotoUrl(), holder.photoView, options);
        return convertView;
    }
}
