/*
 * Builds the picture picker grid for the activity's current folder. Position 0 is a camera cell
 * and the folder's images follow it, so grid position p shows image p - 1. Image cells load their
 * file through the shared image loader and mark the check button selected when the path is in
 * selectedPaths. Each image cell gets two click listeners, and both end in
 * activity.togglePictureSelection.
 */
package com.renvivex.libcare.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;

class ImageGridAdapter extends BaseAdapter {

    /*package*/ final SelectPictureActivity activity;

    /*package*/ ImageGridAdapter(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // One extra cell at position 0 for the camera entry
        return activity.currentFolder.images.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder viewHolder;

        // The camera cell is always inflated fresh, so it never shows a recycled image cell's
        // state. A former camera view can still come back as convertView for an image position,
        // and the code below rebinds it.
        if (convertView == null || position == 0) {
            convertView = View.inflate(activity.context, LayoutResources.grid_item_picture, null);
            viewHolder = new GridViewHolder(activity);
            viewHolder.imageView = (ImageView) convertView.findViewById(ViewIds.iv);
            viewHolder.checkBox = (Button) convertView.findViewById(ViewIds.check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) convertView.getTag();
        }

        if (position == 0) {
            viewHolder.imageView.setImageResource(DrawableResources.pickphotos_to_camera_normal);
            viewHolder.checkBox.setVisibility(View.INVISIBLE);
        } else {
            // Visibility must be reset here because a recycled view may come from the camera cell,
            // which hides the button.
            viewHolder.checkBox.setVisibility(View.VISIBLE);

            // Example: position 3 shows the folder's third image, at index 2.
            final ImageEntry img = activity.currentFolder.images.get(position - 1);
            activity.imageLoader.displayImage("file://" + img.path, viewHolder.imageView, activity.displayOptions);

            boolean selected = activity.selectedPaths.contains(img.path);

            // Listeners are replaced on every bind so that a recycled cell acts on the entry it
            // now shows.
            viewHolder.checkBox.setOnClickListener(ImageClickListener.create(this, img));

            viewHolder.checkBox.setSelected(selected);

            final Button checkBox = viewHolder.checkBox;

            // Tapping the picture and tapping the button both reach togglePictureSelection with
            // the check button: this listener passes the captured checkBox, and the other passes
            // the clicked button.
            viewHolder.imageView.setOnClickListener(CheckClickListener.create(this, img, checkBox));
        }
        return convertView;
    }

    /*package*/ final void onImageClick(ImageEntry img, View v) {
        // Here v is the check button itself, since this listener is set on it.
        activity.togglePictureSelection(img, v);
    }

    /*package*/ final void onCheckClick(ImageEntry img, Button checkBox, View v) {
        // Ignores v, the clicked picture, and passes the cell's check button, so the toggle can
        // update that button.
        activity.togglePictureSelection(img, checkBox);
    }
}
