/*
 * Shows send-to targets as a sectioned list in which each ApiResponse is one section, with its
 * message as the header text and its data as the rows. The list handed to the constructor is held,
 * not copied, and clear and addGroups change it in place. SendToFilter replaces the shown data
 * only through those two calls. Group rows show a fixed icon, and other rows show an avatar loaded
 * by ImageLoader.
 */
package com.renvivex.libcare.ui.chat.sendto;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivex.libcare.R;
import com.renvivex.libcare.avatars.AvatarHelper;
import com.renvivex.libcare.models.ApiResponse;
import com.renvivex.libcare.ui.chat.model.SendToItem;
import com.renvivex.libcare.widget.pinnedheaderlistview.SectionedBaseAdapter;

import java.util.List;

public class SendToAdapter extends SectionedBaseAdapter
{
	/**
	 * Created on the first getFilter call and reused after that.
	 */
	private SendToFilter filter = null;
	private List<ApiResponse<SendToItem>> groups;
	Context context;

	public SendToAdapter(Context context,
			List<ApiResponse<SendToItem>> groupsList)
	{
		this.context = context;
		this.groups = groupsList;
	}

	public void clear()
	{
		groups.clear();
	}

	public void addGroups(List<ApiResponse<SendToItem>> groups)
	{
		this.groups.addAll(groups);
	}

	@Override
	public int getSectionCount()
	{
		return groups.size();
	}

	@Override
	public Object getItem(int section, int position)
	{
		// A negative section or position yields null, which getItemView handles by leaving the
		// row's views unchanged.
		return (section < 0 || position < 0) ? null : groups.get(section).data
				.get(position);
	}

	@Override
	public long getItemId(int section, int position)
	{
		// All rows report id 0.
		return 0;
	}

	@Override
	public int getCountForSection(int section)
	{
		return groups.get(section).data.size();
	}

	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent)
	{
		ApiResponse<SendToItem> model = groups.get(section);
		GroupViewHolder holder;
		// First use inflates the header and stores its holder as the tag, and recycled headers
		// reuse that holder.
		if (convertView == null)
		{
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.pass_address_item_group, parent, false);
			holder.title = (TextView) convertView
					.findViewById(R.id.pass_address_item_group_textView);
			convertView.setTag(holder);
		} 
		else
		{
			holder = (GroupViewHolder) convertView.getTag();
		}
		holder.title.setText(model.message);

		return convertView;
	}

	@Override
	public View getItemView(int section, int position, View convertView,
			ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(
					R.layout.chat_send_to_list_item, parent, false);
		}

		// The holder comes from the tag rather than from the inflate branch, so any view that
		// arrives without one still gets one.
		ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
		if (holder == null)
		{
			holder = new ItemViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.chat_send_to_item_head_imageView);
			holder.name = (TextView) convertView
					.findViewById(R.id.chat_send_to_item_name_textView);
			convertView.setTag(holder);
		}

		SendToItem item = (SendToItem) this.getItem(section, position);
		if (item != null)
		{
			holder.name.setText(item.name);
			// Type 1 marks a chat group, as set by SendToItemLoader.
			if (item.type == 1)
			{
				holder.icon.setImageResource(R.drawable.group_icon);
			} 
			else
			{
				// The letter drawable built from the name stands in while loading, for an empty
				// URL and on failure.
				Drawable alterDrawable = AvatarHelper.createLetterDrawable(item.name);
				DisplayImageOptions _options = new Builder()
	            .showImageOnLoading(alterDrawable)
	            .showImageForEmptyUri(alterDrawable)
	            .showImageOnFail(alterDrawable)
	            .cacheInMemory(true)
	            .cacheOnDisk(true)
	            .considerExifParams(true)
	            .build();
				ImageLoader.getInstance().displayImage(item.photoUrl, holder.icon,_options);
			}
		}

		return convertView;
	}

	public Filter getFilter()
	{
		if (filter == null)
		{
			filter = new SendToFilter(this);
		}
		return filter;
	}
}
