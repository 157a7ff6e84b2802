package com.renvivex.libcare.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.easemob.chat.EMChatConfig;
import com.easemob.chat.EMChatManager;
import com.easemob.cloud.HttpFileManager;
import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.ui.BaseChatActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.libcare.util.StorageDirs;

import in.srain.cube.util.CLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays a chat video. The extras are those VideoOpenListener sets: "localpath" (where the file is
 * or belongs on this device), "remotepath" (its URL on the IM file server) and "secret" (its share
 * secret). An existing local file plays at once. Otherwise the remote file is downloaded first,
 * into localpath or, without one, into StorageDirs' video folder, with its progress shown, and then
 * played. The next open of the same message then finds the file.
 */
public abstract class ShowVideoActivity extends BaseChatActivity {
    View loadingLayout;
    ProgressBar progressBar;
    TextView progressText;
    VideoView videoView;
    /**
     * The file being downloaded; set before the download thread starts so the handler can read it.
     */
    String downloadPath;
    Handler handler = new VideoDownloadHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.showvideo_activity);
        loadingLayout = findViewById(ViewIds.loading_layout);
        progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
        progressText = (TextView) findViewById(ViewIds.textView);
        videoView = (VideoView) findViewById(ViewIds.mVideoView);

        Intent intent = getIntent();
        String localPath = intent.getStringExtra("localpath");
        String remotePath = intent.getStringExtra("remotepath");
        String secret = intent.getStringExtra("secret");
        CLog.d("ShowVideoActivity", "show video local=" + localPath + " remote=" + remotePath);

        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            playVideo(localPath);
        } else if (!TextUtils.isEmpty(remotePath)) {
            downloadVideo(localPath, remotePath, secret);
        } else {
            CLog.e("ShowVideoActivity", "no local file and no remote path");
            ToastUtil.show(this, StringResources.chat_file_not_download);
            finish();
        }
    }

    /**
     * The download blocks, so it runs on its own thread; VideoDownloadCallback posts progress and
     * the outcome to handler. The same headers as BigImageFragment's image download are sent.
     */
    private void downloadVideo(String localPath, final String remotePath, String secret) {
        if (!TextUtils.isEmpty(localPath)) {
            downloadPath = localPath;
        } else {
            downloadPath = StorageDirs.getInstance().getVideoDir() + "/"
                    + remotePath.substring(remotePath.lastIndexOf("/") + 1);
        }
        loadingLayout.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        progressText.setText(StringResources.pass_video_download_in_progress);

        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + EMChatManager.getInstance().getAccessToken());
        if (!TextUtils.isEmpty(secret)) {
            headers.put("share-secret", secret);
        }
        headers.put("Accept", "application/octet-stream");

        final HttpFileManager fileManager = new HttpFileManager(this, EMChatConfig.getInstance().getStorageUrl());
        final VideoDownloadCallback callback = new VideoDownloadCallback(this);
        final String target = downloadPath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                CLog.d("ShowVideoActivity", "download remote=" + remotePath + " local=" + target);
                try {
                    fileManager.downloadFile(remotePath, target, EMChatConfig.getInstance().APPKEY, headers, callback);
                } catch (Exception e) {
                    callback.onError(String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }

    void showDownloadProgress(int percent) {
        progressBar.setProgress(percent);
        progressText.setText(percent + "%");
    }

    /**
     * Called on the UI thread once the file is in place; a screen closed meanwhile keeps the file
     * for the next open but plays nothing.
     */
    void onVideoDownloaded() {
        if (isFinishing()) {
            return;
        }
        playVideo(downloadPath);
    }

    void onVideoDownloadFailed(String error) {
        CLog.e("ShowVideoActivity", "video download failed: " + error);
        if (isFinishing()) {
            return;
        }
        ToastUtil.show(this, StringResources.chat_file_not_download);
        finish();
    }

    private void playVideo(String path) {
        loadingLayout.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(path);
        videoView.requestFocus();
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return getLoginClass();
    }

    protected abstract Class<? extends LoginActivity> getLoginClass();
}
