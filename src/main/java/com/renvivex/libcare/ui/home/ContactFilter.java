package com.renvivex.libcare.ui.home;

import android.widget.Filter;

import com.renvivex.libcare.models.NoticeInfo2;
import com.renvivex.libcare.ui.chat.model.ChatHelper;
import com.renvivex.libcare.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the conversation list by display name or conversation id. Every query starts again from
 * the conversations the chat SDK holds now, so a cleared query brings back the full, current list.
 */
class ContactFilter extends Filter {
    final ContactHistoryAdapter adapter;

    ContactFilter(ContactHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
        List<NoticeInfo2> conversations = ChatHelper.getConversations();
        // Names are compared lower-cased, so the query is too. An empty query keeps every row.
        String query = prefix == null ? "" : prefix.toString().trim().toLowerCase();
        List<NoticeInfo2> matches = new ArrayList<NoticeInfo2>();
        for (NoticeInfo2 item : conversations) {
            // link holds the display name and title the conversation id.
            String name = StringUtils.nullToEmpty(item.getLink()).toLowerCase();
            String id = StringUtils.nullToEmpty(item.getTitle()).toLowerCase();
            if (query.length() == 0 || name.contains(query) || id.contains(query)) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // adapter.items is the fragment's contacts list, so it is refilled in place, not replaced.
        adapter.items.clear();
        adapter.items.addAll((List<NoticeInfo2>) results.values);
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
