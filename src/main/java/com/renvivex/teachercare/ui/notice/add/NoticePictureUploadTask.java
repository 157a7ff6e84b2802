package com.renvivex.teachercare.ui.notice.add;

import com.renvivex.commons.thread.CrashSafeThread;
import com.renvivex.libcare.util.ApiConfig;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import in.srain.cube.util.CLog;

import java.io.File;
import java.util.List;

/**
 * Posts the notice's pictures one by one as multipart field "file" to ApiConfig.baseUrl + "file",
 * as the avatar upload does, off the UI thread. The addresses the server answers go with the
 * notice, comma-joined, under "pic"; when any upload fails, the notice is not sent.
 */
class NoticePictureUploadTask extends CrashSafeThread {
    final AddNoticeFragment fragment;
    final List<File> files;

    NoticePictureUploadTask(AddNoticeFragment fragment, List<File> files) {
        this.fragment = fragment;
        this.files = files;
    }

    @Override
    public void run() {
        HttpClient client = new DefaultHttpClient();
        StringBuilder pics = new StringBuilder();
        boolean uploaded = true;
        try {
            for (File file : files) {
                HttpPost post = new HttpPost(ApiConfig.baseUrl + "file");
                MultipartEntity entity = new MultipartEntity();
                entity.addPart("file", new FileBody(file));
                post.setEntity(entity);
                HttpResponse response = client.execute(post);
                JSONObject result = new JSONObject(EntityUtils.toString(response.getEntity(), "utf-8"));
                if (200 != result.getInt("statusCode")) {
                    uploaded = false;
                    break;
                }
                pics.append(pics.length() > 0 ? "," : "")
                        .append(result.getJSONArray("data").getJSONObject(0).getString("value"));
            }
        } catch (Exception e) {
            CLog.e("AddNoticeFragment", "picture upload failed", e);
            uploaded = false;
        } finally {
            client.getConnectionManager().shutdown();
        }
        final String addresses = uploaded ? pics.toString() : null;
        fragment.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.onPicturesUploaded(addresses);
            }
        });
    }
}
