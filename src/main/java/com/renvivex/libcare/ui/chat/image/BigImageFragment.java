/*
 * Shows one chat image full screen as a page of the image viewer. onCreateView reads the image
 * source from the fragment arguments and first shows any cached thumbnail. It then prefers an
 * existing local file, taken from the cache or decoded by a background task; failing that it
 * downloads the remote path on a new thread, and failing that it shows a default drawable.
 * Download results come back through DownloadCallback as messages to BigImageHandler, which reads
 * this fragment's package-visible fields (localPath, photoView, progressBar, errorMessageView,
 * activity) to update the views. setActivity must be called before the view is created, because
 * the activity is used for the metrics, the decode task, the download manager and tap-to-close.
 */
package com.renvivex.libcare.ui.chat.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatConfig;
import com.easemob.chat.EMChatManager;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;
import com.easemob.util.PathUtil;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.task.LoadLocalBigImageTask;
import com.renvivex.libcare.util.ImageCache;
import com.renvivex.libcare.widget.photoview.OnViewTapListener;
import com.renvivex.libcare.widget.photoview.PhotoView;

import in.srain.cube.util.CLog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BigImageFragment extends Fragment {
    /**
     * Drawable shown when there is neither an image source nor a cached thumbnail; it is
     * overwritten from the "default_image" argument.
     */
    private int defaultImage = DrawableResources.default_avatar;
    /**
     * Created at construction, so it is bound to the looper of the thread that builds the
     * fragment; DownloadCallback posts what=1 (done) and what=0 (failed) to it.
     */
    Handler handler = new BigImageHandler(this);

    private final int successMessage = 1;
    private final int errorMessage = 0;

    private String thumbnailUrl;
    Activity activity;
    PhotoView photoView;
    ProgressBar progressBar;
    TextView errorMessageView;
    private boolean showAvatar;

    /**
     * Set by BigImageHandler only after a downloaded file decodes successfully.
     */
    boolean imageLoaded;
    /**
     * Target file of a remote download, assigned in downloadRemoteImage before the thread starts;
     * BigImageHandler decodes this file on success and deletes it on failure.
     */
    String localPath;
    private String username;
    private boolean delete;

    public BigImageFragment() {
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutResources.activity_show_big_image, container, false);

        photoView = (PhotoView) root.findViewById(ViewIds.image);
        progressBar = (ProgressBar) root.findViewById(ViewIds.pb_load_local);
        progressBar.setVisibility(View.VISIBLE);
        errorMessageView = (TextView) root.findViewById(ViewIds.big_image_error_message_textView);

        // The keys read here must match the ones ImagePagerAdapter puts. "showAvator", "username"
        // and "delete" fall back to their defaults when absent, and "secret" comes back null.
        final Bundle args = getArguments();
        defaultImage = args.getInt("default_image", DrawableResources.default_avatar);
        showAvatar = args.getBoolean("showAvator", false);
        this.username = args.getString("username");
        this.delete = args.getBoolean("delete", false);
        Uri uri = args.getParcelable("uri");
        String remotepath = args.getString("remotepath");
        String secret = args.getString("secret");
        thumbnailUrl = args.getString("thumbnail_url");

        CLog.d("ShowBigImageFragment", "show big image uri:" + uri + " remotepath:" + remotepath);

        // 显示缩略图
        Bitmap bitmap = ImageCache.getInstance().get(thumbnailUrl);
        // The thumbnail stays up as a placeholder until the full image replaces it; it also
        // decides below whether the default drawable is needed.
        if (bitmap != null) {
            CLog.d("ShowBigImageFragment", "show thumbnail");
            photoView.setImageBitmap(bitmap);
        }

        // A local copy is chosen only if its file exists on disk; a uri whose file was deleted
        // falls through to the download branch.
        if (uri != null && new File(uri.getPath()).exists()) {
            CLog.d("ShowBigImageFragment", "show big image file exists. directly show it");
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Bitmap bm = ImageCache.getInstance().get(uri.getPath());
            // Cache miss: the image is decoded in the background, passing 640 and 960 as the size
            // arguments and the thumbnail path to the task.
            if (bm == null) {

                LoadLocalBigImageTask task = new LoadLocalBigImageTask(activity,
                        uri.getPath(),
                        photoView,
                        progressBar,
                        640,
                        960
                );
                task.setThumbPath(thumbnailUrl);
                // From API 11, plain execute runs tasks one at a time, so the thread pool executor
                // lets several pages decode in parallel.
                if (Build.VERSION.SDK_INT > 10) {
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } else {
                    task.execute();
                }
            } else {
                // The full image is already cached, so no task runs and the spinner is hidden here
                // directly.
                progressBar.setVisibility(View.GONE);
                photoView.setImageBitmap(bm);
            }
        } else if (!TextUtils.isEmpty(remotepath)) { //download image from server
            CLog.d("ShowBigImageFragment", "download remote image");
            Map<String, String> maps = new HashMap<String, String>();
            // Headers for the chat server: the bearer access token, the share secret when there is
            // one, and a raw-bytes Accept type.
            maps.put("Authorization", "Bearer " + EMChatManager.getInstance().getAccessToken());
            if  (!TextUtils.isEmpty(secret)) {
                maps.put("share-secret", secret);
            }
            maps.put("Accept", "application/octet-stream");
            downloadRemoteImage(remotepath, maps);
        } else {
            CLog.e("ShowBigImageFragment", "failed to locate image file.");
            // There is neither a local file nor a remote path. The spinner stops, and the
            // thumbnail is kept if one was shown; otherwise defaultImage is used.
            progressBar.setVisibility(View.GONE);
            if (bitmap == null) {
                CLog.d("ShowBigImageFragment", "show default res");
                photoView.setImageResource(defaultImage);
            }
        }
        photoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                BigImageFragment.this.onViewTap(view, x, y);
            }
        });
        return root;
    }

    /**
     * Any tap on the photo closes the whole viewer activity, not just this page.
     */
    private void onViewTap(View view, float x, float y) {
        activity.finish();
    }


    /**
     * The file name is the part of remotepath after its last slash, so "files/ab12" becomes
     * "<image dir>/ab12"; a path with no slash is used whole.
     */
    private void downloadRemoteImage(final String remotepath, final Map<String, String> maps) {
        final HttpFileManager httpFileMgr;
        if (!showAvatar) {
            if (remotepath.contains("/")) {
                localPath = PathUtil.getInstance().getImagePath().getAbsolutePath() + "/" + remotepath.substring(remotepath.lastIndexOf("/") + 1);
            } else {
                localPath = PathUtil.getInstance().getImagePath().getAbsolutePath() + "/" + remotepath;
            }
        } else {
            if (remotepath.contains("/")) {
                localPath = PathUtil.getInstance().getImagePath().getAbsolutePath() + "/" + remotepath.substring(remotepath.lastIndexOf("/") + 1);
            } else {
                localPath = PathUtil.getInstance().getImagePath().getAbsolutePath() + "/" + remotepath;
            }
        }

        // The manager is built on the calling thread against the chat SDK's storage URL; only the
        // blocking download runs on the new thread.
        httpFileMgr = new HttpFileManager(activity, EMChatConfig.getInstance().getStorageUrl());
        final CloudOperationCallback callback = new DownloadCallback(this);

        Thread downloadThread = new Thread(new Runnable() {

            @Override
            public void run() {
                downloadImage(remotepath, httpFileMgr, maps, callback);
            }
        });

        downloadThread.start();

    }

    private void downloadImage(final String remotepath, HttpFileManager httpFileMgr,
                               final Map<String, String> maps, final CloudOperationCallback callback) {
        CLog.d("ShowBigImageFragment", "httpFileMgr remote=%s, local=%s", remotepath, localPath);
        // An exception thrown here is reported and passed to the callback, which posts the error
        // to handler.
        try {
                // Completion is reported through callback rather than a return value; the app key
                // and the request headers travel with the request.
                httpFileMgr.downloadFile(remotepath, localPath, EMChatConfig.getInstance().APPKEY, maps, callback);
        } catch (Exception e) {
            MobclickAgent.reportError(activity, " go error when trying to download Big Image file:" + e.getMessage());
            callback.onError(e.getMessage());
        }

    }


    @Override
    public void onDetach() {
        super.onDetach();
        // From here on activity is null, so every path that uses it (tap-to-close, metrics, error
        // reporting, handler updates) relies on running while the fragment is attached.
        activity = null;
    }

}
