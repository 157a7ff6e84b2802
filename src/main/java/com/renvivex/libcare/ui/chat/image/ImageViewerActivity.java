/*
 * Base screen for paging through every image in one chat. onStart launches LoadImagesThread with
 * the user, message and chat type from the intent. The thread fills items and currentIndex and
 * signals ImageViewerHandler, which shows a progress dialog and then either finishes the activity
 * or builds the fragments array and pager adapter. onStop shuts the thread down and closes the
 * dialog, and the next onStart loads again.
 */
package com.renvivex.libcare.ui.chat.image;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.ui.BaseChatActivity;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;

public abstract class ImageViewerActivity extends BaseChatActivity  {
    ViewPager viewPager;
    ImagePagerAdapter adapter;
    List<ImageItem> items = new ArrayList<ImageItem>();
    private LoadImagesThread loadThread;
    /**
     * Position of the opening message among the image items only; it stays -1 when that message id
     * is not found.
     */
    int currentIndex = -1;
    ProgressDialog progressDialog;
    Handler handler = new ImageViewerHandler(this);
    /**
     * Null until the loader reports success; its length sets the pager's page count.
     */
    BigImageFragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.chat_multi_image_main);
        viewPager = (ViewPager) this.findViewById(ViewIds.chat_multi_image_viewPager);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        startLoading();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the reference lets startLoading create a new thread on the next onStart.
        if (loadThread != null) {
            loadThread.shutdown2();
            loadThread = null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void startLoading() {
        final Intent intent = getIntent();
        String userId = intent.getStringExtra("user_id");
        String messageId = intent.getStringExtra("msg_id");
        int chatType = intent.getIntExtra("chat_type", 1);
        CLog.d("ShowMultiImageActivity", "userId = %s, msgId=%s, chattype=%d",
                userId, messageId, chatType);
        // Both extras are required, and the null check keeps a second thread from starting while
        // one is running.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(messageId) && (loadThread == null)) {
            loadThread = new LoadImagesThread(this, userId, messageId, chatType);
            loadThread.start();
        }
    }
}
