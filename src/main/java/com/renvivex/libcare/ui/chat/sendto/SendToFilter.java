/*
 * Narrows the send-to list to items whose name contains the typed text. performFiltering reloads
 * every item from the session, puts the matches into fresh sections by type and sorts each
 * section. publishResults then swaps those sections into the adapter and notifies it.
 */
package com.renvivex.libcare.ui.chat.sendto;

import android.widget.Filter;

import com.renvivex.libcare.comparators.SendToItemNameComparator;
import com.renvivex.libcare.models.ApiResponse;
import com.renvivex.libcare.ui.chat.model.SendToItem;

import java.util.Collections;
import java.util.List;

class SendToFilter extends Filter
{
	final SendToAdapter adapter;

	public SendToFilter(SendToAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint)
	{
		FilterResults results = new FilterResults();
		// New groups on every run, so the groups the list shows are not cleared under it.
		List<ApiResponse<SendToItem>> groups = SendToItemLoader.createGroups(adapter.context);

		int matchCount = 0;
		List<SendToItem> originalList = SendToItemLoader
				.createSendToItems(adapter.context);
		for (SendToItem item : originalList)
		{
			// This is a plain substring match, so letter case must agree.
			if (item.name.contains(constraint))
			{
				// The type is used as the section index, so it must be 0 to 3, matching the order
				// in createGroups.
				groups.get(item.type).data.add(item);
				matchCount++;
			}
		}

		SendToItemNameComparator comparator = new SendToItemNameComparator();
		for (ApiResponse<SendToItem> group : groups)
		{
			Collections.sort(group.data, comparator);
		}

		results.values = groups;
		results.count = matchCount;

		return results;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint, FilterResults results)
	{
		adapter.clear();
		adapter.addGroups((List<ApiResponse<SendToItem>>) results.values);
		// With no matches the adapter is invalidated instead of just being told it changed.
		if (results.count > 0)
		{
			adapter.notifyDataSetChanged();
		} 
		else
		{
			adapter.notifyDataSetInvalidated();
		}
	}
}
