/*
 * Supplies one BigImageFragment per loaded image, indexed like the activity's items list.
 * Fragments live in the activity's fragments array, which ImageViewerHandler sizes to the item
 * count before it creates this adapter, so getCount equals the number of items.
 */
package com.renvivex.libcare.ui.chat.image;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import com.renvivex.libcare.DrawableResources;

class ImagePagerAdapter extends FragmentPagerAdapter {

    final ImageViewerActivity activity;

    public ImagePagerAdapter(ImageViewerActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // A slot's fragment is created only once and then reused; its arguments and activity are
        // set again on every call.
        if (activity.fragments[position] == null) {
            activity.fragments[position] = new BigImageFragment();
        }

        BigImageFragment fragment = activity.fragments[position];

        Bundle args = new Bundle();
        ImageItem item = activity.items.get(position);
        args.putParcelable("uri", item.uri);
        args.putString("remotepath", item.remotePath);
        args.putInt("default_image", DrawableResources.default_avatar);
        args.putString("thumbnail_url", item.thumbnailUrl);
        fragment.setActivity(activity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return activity.fragments.length;
    }
}
