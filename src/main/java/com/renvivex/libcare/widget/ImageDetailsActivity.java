/*
 * Full-screen pager over a list of image paths with a page counter such as 1/3. onCreate reads the
 * paths from the launching intent, attaches an ImagePagerAdapter and listens for page changes to
 * update the counter. It also sets up the shared ImageLoader and the display options for the
 * images. The intent must carry a string array list extra named imagePaths, since its size is read
 * right away.
 */
package com.renvivex.libcare.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Window;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;

import java.util.List;

public class ImageDetailsActivity extends Activity implements OnPageChangeListener {

    /**
     * Assigned only at the end of onCreate, after the adapter is attached, as is displayOptions.
     */
    ImageLoader imageLoader;

    com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

    private ViewPager pager;

    private TextView pageText;

    List<String> imagePaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(LayoutResources.image_details);

        imagePaths = getIntent().getStringArrayListExtra("imagePaths");

        pageText = (TextView) findViewById(ViewIds.page_text);
        pager = (ViewPager) findViewById(ViewIds.view_pager);

        ImagePagerAdapter adapter = new ImagePagerAdapter(this);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(this);
        pager.setEnabled(false);

        // Matches the counter to item 0 selected above: three paths show 1/3.
        pageText.setText("1/" + imagePaths.size());

        this.imageLoader = ImageLoader.getInstance();
        // The same placeholder covers loading, empty URIs and failures. Images are cached in
        // memory and on disk, rotated by their EXIF data, scaled exactly to the target size and
        // decoded as RGB_565 at two bytes per pixel.
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(DrawableResources.empty_photo)
                .showImageForEmptyUri(DrawableResources.empty_photo).showImageOnFail(DrawableResources.empty_photo).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Only onPageSelected changes the counter; scroll offsets and scroll states are ignored.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        // Pages are zero-based, so index 2 of five images shows 3/5.
        pageText.setText((index + 1) + "/" + imagePaths.size());
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
