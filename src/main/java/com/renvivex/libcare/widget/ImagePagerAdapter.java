/*
 * Pages through the details activity's imagePaths, one page per path. Each page inflates an image
 * layout, starts loading its file into the image view through the shared loader, and is added to
 * the pager container. The inflated view itself is returned as the page key. This is why
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.renvivex.libcare.widget;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;

class ImagePagerAdapter extends PagerAdapter {

    /*package*/ final ImageDetailsActivity activity;

    /*package*/ ImagePagerAdapter(ImageDetailsActivity imageDetailsActivity) {
        this.activity = imageDetailsActivity;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        final String path = activity.imagePaths.get(position);
        final View itemView = LayoutInflater.from(activity).inflate(LayoutResources.image_view_layout, null);
        final ImageView imageView = (ImageView) itemView.findViewById(ViewIds.picture_image);
        activity.imageLoader.displayImage("file://" + path, imageView, activity.displayOptions);
        view.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }

    @Override
    public int getCount() {
        return activity.imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
