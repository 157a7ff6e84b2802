package com.renvivex.libcare.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.dg;
import android.view.Window;
import android.widget.TextView;

import com.d.a.b.f_2;
import com.d.a.b.g_2;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;

import java.util.List;

public class ImageDetailsActivity extends Activity implements dg {

    g_2 imageLoader;

    com.d.a.b.d_2 displayOptions;

    private ViewPager pager;

    private TextView pageText;

    List<String> imagePaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(LayoutResources.image_details);

        // Requires the "imagePaths" extra. Without it, size() below throws.
        imagePaths = getIntent().getStringArrayListExtra("imagePaths");

        pageText = (TextView) findViewById(ViewIds.page_text);
        pager = (ViewPager) findViewById(ViewIds.view_pager);

        ImagePagerAdapter adapter = new ImagePagerAdapter(this);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(this);
        // The pager is disabled after setup.
        pager.setEnabled(false);

        // Matches setCurrentItem(0): the counter starts at "1/N".
        pageText.setText("1/" + imagePaths.size());

        this.imageLoader = g_2.a();
        this.displayOptions = new f_2().a(DrawableResources.empty_photo)
                .b(DrawableResources.empty_photo).c(DrawableResources.empty_photo).a(true)
                .b(true).c(true).a(com.d.a.b.a.e_2.EXACTLY)
                .a(Bitmap.Config.RGB_565).a();
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {
    }

    @Override
    public void a(int index) {
        pageText.setText((index + 1) + "/" + imagePaths.size());
    }

    @Override
    public void b(int arg0) {

    }
}
