/*
 * Decodes a local image scaled to a given width and height off the main thread and shows it in a
 * PhotoView. If that yields nothing, it tries a thumbnail from the image cache, then decodes the
 * thumbnail file, then uses a bundled drawable. A successful full decode is cached under its path.
 */
package com.renvivex.libcare.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.util.ImageUtils;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.util.ImageCache;
import com.renvivex.libcare.widget.photoview.PhotoView;

/**
 * 加载本地高清图片的异步任务，如果无法加载高清图片则显示缩略图（如果有的话）。
 */
public class LoadLocalBigImageTask extends AsyncTask<Void, Void, Bitmap> {

    private Context context;
    private String path;
    private PhotoView photoView;
    private ProgressBar progressBar;
    private int width;
    private int height;

    /**
     * Optional; set it before execute to enable the thumbnail fallback.
     */
    private String thumbPath;

    public LoadLocalBigImageTask(Context context,
            String path,
            PhotoView photoView,
            ProgressBar progressBar,
            int width,
            int height) {
        this.context = context;
        this.path = path;
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.width = width;
        this.height = height;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Rotated images show the progress bar and hide the view until decoding finishes;
        // unrotated ones show the view at once.
        if (ImageUtils.readPictureDegree(path) != 0) {
            progressBar.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            photoView.setVisibility(View.VISIBLE);
        }
    }

    protected Bitmap decodeBitmap(Void... params) {
        return ImageUtils.decodeScaleImage(path, width, height);
    }

    protected void showBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);

        // Both widgets are reset here, whichever branch onPreExecute took.
        progressBar.setVisibility(View.INVISIBLE);
        photoView.setVisibility(View.VISIBLE);

        if (bitmap != null) {
            ImageCache.getInstance().put(path, bitmap);
        } else {
            in.srain.cube.util.CLog.e("LoadLocalBigImgTask", "failed to decode local image file.");
            // Fallbacks run in order: the cached thumbnail first, then the thumbnail decoded from
            // disk, which is then cached as well.
            if (thumbPath != null) {
                bitmap = ImageCache.getInstance().get(thumbPath);
                if (bitmap == null) {
                    in.srain.cube.util.CLog.e("LoadLocalBigImgTask", "failed to locate thumbnail in the cache");
                    bitmap = ImageUtils.decodeScaleImage(thumbPath, height, height);
                    if (bitmap != null) {
                        in.srain.cube.util.CLog.e("LoadLocalBigImgTask", "unable to scale image:" + thumbPath);
                        ImageCache.getInstance().put(thumbPath, bitmap);
                    }
                }
            }
            // Reached when there is no thumbnail path or both thumbnail steps gave nothing.
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        DrawableResources.signin_local_gallry);
            }
        }
        photoView.setImageBitmap(bitmap);
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return decodeBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        showBitmap(bitmap);
    }
}
