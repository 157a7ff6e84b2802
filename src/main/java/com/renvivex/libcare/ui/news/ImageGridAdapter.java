/*
 * Fills a picture grid with placeholder drawables: the number of cells is drawn once per adapter,
 * and each bound cell gets an image chosen at random from a fixed set of eight.
 */
package com.renvivex.libcare.ui.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;

import java.util.List;
import java.util.Random;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private List<Bitmap> bitmaps;

    /**
     * Eight drawables; their count also sizes loaded and sets the bound for both random draws.
     */
    private static final int[] imageResIds =  { DrawableResources.test_e1, DrawableResources.test_e2, DrawableResources.test_e3, DrawableResources.test_e4, DrawableResources.test_e5, DrawableResources.test_e6,
            DrawableResources.test_e7, DrawableResources.test_e8 };

    private Random random = new Random();
    private boolean[] loaded = new boolean[imageResIds.length];
    /**
     * Chosen once when the adapter is built; nextInt(8) yields 0 to 7, so a grid shows at most
     * seven cells and may show none.
     */
    private int count = random.nextInt(loaded.length);

    public ImageGridAdapter(Context context, List<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount() {
        // random number of placeholder images
        return count;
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
        ImageViewHolder holder;
        // A freshly inflated view gets a new holder in its tag; a recycled view reuses the one it
        // already carries.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(LayoutResources.pass_news_item_images_item, parent, false);
            holder = new ImageViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(ViewIds.news_item_images_item_imageView);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        // set image;
        int randomIndex = random.nextInt(imageResIds.length);
        // The image is picked again on every bind, so a cell that scrolls out and back in may show
        // a different picture.
        holder.imageView.setImageResource(imageResIds[randomIndex]);
        return convertView;
    }

}
