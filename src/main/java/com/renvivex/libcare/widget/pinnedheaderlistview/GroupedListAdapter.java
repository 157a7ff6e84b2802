package com.renvivex.libcare.widget.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Shows groups and their children in a plain ListView, like an expandable list whose groups are
 * always open: each group is one header row followed by its child rows. Example: groups of 2 and
 * 3 children give rows [header 0, child 0-0, child 0-1, header 1, child 1-0, child 1-1, child 1-2].
 * Header rows are not clickable.
 */
public abstract class GroupedListAdapter extends BaseAdapter {
    private static final int VIEW_TYPE_GROUP = 0;
    private static final int VIEW_TYPE_CHILD = 1;

    public abstract int getGroupCount();

    public abstract Object getChild(int groupPosition, int childPosition);

    public abstract long getChildId(int groupPosition, int childPosition);

    public abstract int getChildrenCount(int groupPosition);

    public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

    public abstract View getGroupView(int groupPosition, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        int count = 0;
        int groupCount = getGroupCount();
        for (int group = 0; group < groupCount; group++) {
            count += 1 + getChildrenCount(group);
        }
        return count;
    }

    /**
     * Maps a list row to {group, child}; child is -1 for the group's header row.
     */
    private int[] locate(int position) {
        int start = 0;
        int groupCount = getGroupCount();
        for (int group = 0; group < groupCount; group++) {
            int rows = 1 + getChildrenCount(group);
            if (position < start + rows) {
                return new int[]{group, position - start - 1};
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + start + " rows");
    }

    /**
     * The child at this row, or null for a group header row.
     */
    @Override
    public Object getItem(int position) {
        int[] location = locate(position);
        return location[1] < 0 ? null : getChild(location[0], location[1]);
    }

    @Override
    public long getItemId(int position) {
        int[] location = locate(position);
        return location[1] < 0 ? -1 : getChildId(location[0], location[1]);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? VIEW_TYPE_GROUP : VIEW_TYPE_CHILD;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == VIEW_TYPE_CHILD;
    }

    /**
     * The list recycles rows by view type, so a header row only ever gets a header view back and a
     * child row a child view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] location = locate(position);
        if (location[1] < 0) {
            return getGroupView(location[0], convertView, parent);
        }
        return getChildView(location[0], location[1], convertView, parent);
    }
}
