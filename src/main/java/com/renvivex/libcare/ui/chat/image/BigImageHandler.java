/*
 * Applies the result of a big-image download to its BigImageFragment. Each message is re-emitted
 * through an rx Observable bound to the fragment's activity, subscribed on the io scheduler and
 * observed on the Android main thread, before any view is touched.
 */
package com.renvivex.libcare.ui.chat.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;

import com.easemob.util.ImageUtils;
import com.renvivex.libcare.util.ImageCache;

import java.io.File;

class BigImageHandler extends Handler {
    final BigImageFragment fragment;

    BigImageHandler(BigImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The codes match DownloadCallback: 0 is failure and 1 is success; any other code is
        // ignored.
        switch (msg.what) {
            case 0:
                // Deleting whatever was written at localPath leaves no partial image file behind
                // after a failed download.
                File file = new File(fragment.localPath);
                if (file.exists()) {
                    file.delete();
                }
                rx.android.app.AppObservable.bindActivity(fragment.activity, rx.Observable.just(msg))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1() {
                            @Override
                            public void call(Object msg) {
                                showError((Message)msg);
                            }
                        });
                break;
            case 1:
                rx.android.app.AppObservable.bindActivity(fragment.activity, rx.Observable.just(msg.obj))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1() {
                            @Override
                            public void call(Object msg) {
                                showScaledImage(msg);
                            }
                        });
                break;
        }
    }

    /**
     * Decodes the downloaded file scaled to the screen's pixel width and height, caches it under
     * localPath and marks the fragment loaded. If decoding returns null, the thumbnail or default
     * image stays. The progress bar is hidden in both cases.
     */
    private void showScaledImage(Object msg) {
        DisplayMetrics metrics = new DisplayMetrics();
        fragment.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int maxW = metrics.widthPixels;
        int maxH = metrics.heightPixels;
        Bitmap bitmap = ImageUtils.decodeScaleImage(fragment.localPath, maxW, maxH);
        if (bitmap != null) {
            fragment.photoView.setImageBitmap(bitmap);
            ImageCache.getInstance().put(fragment.localPath, bitmap);
            fragment.imageLoaded = true;
        }
        fragment.progressBar.setVisibility(View.GONE);
    }

    /**
     * Only the views change; the error text in msg is not displayed.
     */
    private void showError(Message msg) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.errorMessageView.setVisibility(View.VISIBLE);
    }
}
