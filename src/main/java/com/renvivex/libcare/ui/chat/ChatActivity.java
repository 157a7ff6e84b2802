/*
 * Shows one person's photo full screen, with their name as the title, loaded through Universal
 * Image Loader. onCreate reads both extras, wires a tap listener and a load listener, each built
 * with this activity, and starts the load. Subclasses only name the login screen.
 */
package com.renvivex.libcare.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.avatars.AvatarHelper;
import com.renvivex.libcare.ui.BaseChatActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.libcare.widget.photoview.PhotoView;

/**
 * A person's photo, full screen, with their name: extras uri (the photo's URL, may be empty) and
 * name. Without a photo the name's letter shows. A tap on the photo closes the screen.
 */
public abstract class ChatActivity extends BaseChatActivity {
    /**
     * Kept as a package field so PhotoLoadListener, which is given this activity, can reach the
     * loading indicator.
     */
    View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_show_big_image);
        String uri = getIntent().getStringExtra("uri");
        String name = getIntent().getStringExtra("name");

        TextView nameView = (TextView) findViewById(ViewIds.tv_title);
        nameView.setText(name);
        nameView.setVisibility(View.VISIBLE);

        progressBar = findViewById(ViewIds.pb_load_local);
        PhotoView photoView = (PhotoView) findViewById(ViewIds.image);
        photoView.setOnViewTapListener(new PhotoTapListener(this));
        // A missing URL and a failed download both fall back to a drawable built from the name;
        // the image is cached in memory and on disk and is turned by its EXIF orientation.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(AvatarHelper.createLetterDrawable(name))
                .showImageOnFail(AvatarHelper.createLetterDrawable(name))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true).build();
        // The load runs asynchronously; its outcome reaches PhotoLoadListener.
        ImageLoader.getInstance().displayImage(uri, photoView, options, new PhotoLoadListener(this));
    }

    /**
     * The base class asks for the login screen here, and each subclass answers through
     * getLoginClass.
     */
    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return getLoginClass();
    }

    protected abstract Class<? extends LoginActivity> getLoginClass();
}
