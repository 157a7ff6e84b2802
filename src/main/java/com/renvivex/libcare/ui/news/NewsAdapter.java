/*
 * Renders each ComposeDraft as a news row: the draft's title goes into the account name and its
 * text into the body. The picture grid gets a fresh placeholder ImageGridAdapter, and an embedded
 * comment list gets a CommentAdapter over the draft's extras. Views are looked up once per
 * inflated row and are then reused through a NewsViewHolder kept in the tag.
 */
package com.renvivex.libcare.ui.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.models.ComposeDraft;
import com.renvivex.libcare.widget.ExpandGridView;
import com.renvivex.libcare.widget.ExpandedListView;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseAdapter {

    private Context context;
    private List<ComposeDraft> items;

    public NewsAdapter(Context context, List<ComposeDraft> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(LayoutResources.pass_news_item, parent, false);
            holder = new NewsViewHolder();

            holder.headImage = (ImageView) convertView.findViewById(ViewIds.news_item_account_head_imageView);
            holder.accountName = (TextView) convertView.findViewById(ViewIds.news_item_account_name_textView);
            holder.contentView = (TextView) convertView.findViewById(ViewIds.news_item_content_textView);
            holder.pictureGrid = (ExpandGridView) convertView.findViewById(ViewIds.news_item_picture_gridLayout);
            // Four columns are set only when the row is inflated; recycled rows keep that setting.
            holder.pictureGrid.setNumColumns(4);
            holder.likeView = (TextView) convertView.findViewById(ViewIds.news_item_like_textView);
            holder.timeView = (TextView) convertView.findViewById(ViewIds.news_item_time_textView);
            holder.commentList = (ExpandedListView) convertView.findViewById(ViewIds.news_item_comment_listView);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }
        ComposeDraft item = items.get(position);
        // A new adapter is built on every bind because a recycled row may now show a different
        // draft, whose extras hold the comment pairs.
        final CommentAdapter commentAdapter = new CommentAdapter(context, item.extras);
        // set member values;
        holder.accountName.setText(item.title);
        // An empty list still yields placeholder cells, since the grid adapter's count does not
        // come from the list; each new adapter also picks a new random cell count.
        holder.pictureGrid.setAdapter(new ImageGridAdapter(context, new ArrayList<>()));
        holder.contentView.setText(item.text);

        // set comment list;
        holder.commentList.setAdapter(commentAdapter);
        return convertView;
    }

}
