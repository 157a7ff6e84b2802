/*
 * Binds a list of key/value pairs to comment rows, one row per pair, with the key shown as the
 * sender and the value as the comment text; each row keeps its two text views in a holder stored
 * in the view's tag, so recycled rows skip the lookups.
 */
package com.renvivex.libcare.ui.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.models.KeyValuePair;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    private List<KeyValuePair> comments;

    public CommentAdapter(Context context, List<KeyValuePair> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items are inserted or removed before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(LayoutResources.pass_news_comment_item, parent, false);
        }
        CommentViewHolder holder = (CommentViewHolder) convertView.getTag();
        // The holder is checked by tag rather than by whether the view was just inflated, so a
        // passed-in view that has no holder still gets one.
        if (null == holder) {
            holder = new CommentViewHolder(this);
            holder.senderView = (TextView) convertView.findViewById(ViewIds.news_comment_sender_textView);
            holder.contentView = (TextView) convertView.findViewById(ViewIds.news_comment_content_textView);
            convertView.setTag(holder);
        }
        KeyValuePair pair = comments.get(position);
        // A colon is appended to the key, so a key of "teacher" shows as "teacher:".
        holder.senderView.setText(pair.key + ":");
        holder.contentView.setText(pair.value);
        return convertView;
    }

}
