/*
 * Builds the picture picker's folder rows from state it reads on the activity: folders,
 * currentFolder, imageLoader and displayOptions. Each row shows the folder's cover thumbnail, its
 * image count and its name. Only the folder that is currently selected shows a check mark. Rows
 * are recycled, and each keeps its DirItemHolder in the view tag.
 */
package com.renvivex.libcare.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.renvivex.commons.util.StringUtils;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;

class DirListAdapter extends BaseAdapter {

    /*package*/ final SelectPictureActivity activity;

    /*package*/ DirListAdapter(SelectPictureActivity selectPictureActivity) {
        this.activity = selectPictureActivity;
    }

    @Override
    public int getCount() {
        // Reads the activity's list live, so the adapter must be notified after folders changes.
        return activity.folders.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DirItemHolder viewHolder;

        // Only a new row is inflated and searched for its views; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(activity.context, LayoutResources.list_dir_item, null);
            viewHolder = new DirItemHolder(activity);
            viewHolder.thumbnail = (ImageView) convertView.findViewById(ViewIds.id_dir_item_image);
            viewHolder.nameView = (TextView) convertView.findViewById(ViewIds.id_dir_item_name);
            viewHolder.countView = (TextView) convertView.findViewById(ViewIds.id_dir_item_count);
            viewHolder.checkBox = (ImageView) convertView.findViewById(ViewIds.choose);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DirItemHolder) convertView.getTag();
        }

        DirInfo folder = activity.folders.get(position);
        // Folders without a cover path load nothing, and the thumbnail is cleared.
        if (!StringUtils.isEmpty(folder.coverPath)) {
            activity.imageLoader.displayImage("file://" + folder.getCoverPath(), viewHolder.thumbnail,
                    activity.displayOptions);
        } else {
            viewHolder.thumbnail.setImageDrawable(null);
        }

        // The count text is the image total followed by a fixed suffix; for example, 12 images
        // show as "12张".
        viewHolder.countView.setText(folder.images.size() + "张");
        viewHolder.nameView.setText(folder.getName());
        // The comparison is by identity: only the very DirInfo object held as currentFolder shows
        // the check mark.
        viewHolder.checkBox.setVisibility(activity.currentFolder == folder ? View.VISIBLE : View.GONE);

        return convertView;
    }
}
