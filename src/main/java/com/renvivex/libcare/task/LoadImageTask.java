/*
 * Decodes a chat image off the main thread, then on the main thread shows it in an ImageView,
 * caches it and makes it clickable to open a viewer. doInBackground unpacks its seven arguments
 * into fields that the click listener and the resend task read later. When nothing decodes for a
 * failed message and the network is up, a refetch of the message starts on a new thread.
 * Subclasses choose the viewer activity.
 */
package com.renvivex.libcare.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.util.ImageUtils;
import com.renvivex.libcare.DimenResources;
import com.renvivex.libcare.ui.chat.image.ImageViewerActivity;
import com.renvivex.libcare.util.CommonUtils;
import com.renvivex.libcare.util.ImageCache;
import com.renvivex.libcare.util.ImageUtils2;

import java.io.File;

//加载本地图片，包括以EMMessage形式传递过来的图片
public abstract class LoadImageTask extends AsyncTask<Object, Uri, Bitmap> {

    private ImageView view = null;

    String sourcePath = null;
    String localPath = null;
    String cachePath = null;

    Activity activity;

    // chat type: 单聊或群聊
    EMMessage.ChatType chatType;

    EMMessage message = null;

    @Override
    protected Bitmap doInBackground(Object... objects) {
        return decodeImage(objects);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        showImage(bitmap);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Expects exactly seven arguments in this order: local path, source path, cache path, chat
     * type, ImageView, Activity and EMMessage. A shorter array or a wrong type throws.
     */
    protected Bitmap decodeImage(Object... objects) {
        Bitmap bitmap = null;
        localPath = (String)objects[0];
        sourcePath = (String)objects[1];
        cachePath = (String)objects[2];
        chatType = (EMMessage.ChatType)objects[3];
        view = (ImageView)objects[4];
        activity = (Activity)objects[5];
        message = (EMMessage)objects[6];

        File localImage = new File(localPath);
        // The image is scaled to fit a square whose side is the chat image height dimension.
        int imageSize = activity.getResources().getDimensionPixelOffset(
                DimenResources.pass_chat_image_height);
        if (localImage.exists()) {
            bitmap = ImageUtils.decodeScaleImage(localPath, imageSize, imageSize);
        } else {
            if (message.direct == EMMessage.Direct.SEND) {
                bitmap = ImageUtils.decodeScaleImage(sourcePath, imageSize, imageSize);
            }
        }
        return bitmap;
    }

    protected void showImage(Bitmap bitmap) {
        if (bitmap != null) {
            ImageUtils2.setScaledBitmap(view, bitmap);
            // Cached under the local path, which is also set as the view tag.
            ImageCache.getInstance().put(localPath, bitmap);
            view.setClickable(true);
            view.setTag(localPath);
            view.setOnClickListener(new ImageClickListener(this));
        } else {
            if (message.status == EMMessage.Status.FAIL) {
                if (!CommonUtils.isNetworkAvailable(activity)) {
                    return;
                }
                // The refetch runs on a new thread; this task does not wait for it and does not
                // reload the image afterwards.
                Thread pollResultThread = new Thread(new MessageResendTask(this));
                pollResultThread.start();
            }
        }
    }

    protected abstract Class<? extends ImageViewerActivity> getViewerClass();

}
