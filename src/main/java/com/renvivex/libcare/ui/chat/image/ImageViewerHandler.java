/*
 * Handles the viewer activity's side of LoadImagesThread messages: 1 shows the progress dialog, 3
 * dismisses it and finishes the activity, and 4 hides it and builds the fragments array, adapter
 * and pager at currentIndex.
 */
package com.renvivex.libcare.ui.chat.image;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

class ImageViewerHandler extends Handler {
    final ImageViewerActivity activity;

    ImageViewerHandler(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (activity.progressDialog == null) {
                    activity.progressDialog = new ProgressDialog(activity);
                }
                activity.progressDialog.show();
                break;
            case 3:
                // Relies on message 1 having created the dialog; LoadImagesThread sends 1 before
                // it sends 3 or 4.
                activity.progressDialog.dismiss();
                activity.finish();
                break;
            case 4:
                activity.progressDialog.hide();
                // One empty slot per image item; the adapter fills the slots as pages are
                // requested.
                activity.fragments = new BigImageFragment[activity.items.size()];
                activity.adapter = new ImagePagerAdapter(activity, activity.getSupportFragmentManager());
                activity.viewPager.setAdapter(activity.adapter);
                activity.viewPager.setCurrentItem(activity.currentIndex);
                break;
        }
        super.handleMessage(msg);
    }
}
