/*
 * Uploads a cropped avatar file and applies the result. PersonalInfoActivity.uploadAvatar shows a
 * modal dialog and then calls start. run posts the file as a multipart form, records the returned
 * photo URI on the session user and saves it through the activity. It then copies the local file
 * to the head-file path and hands display back to the UI thread through AvatarRefreshRunnable.
 */
package com.renvivex.libcare.ui.profile;

import android.app.ProgressDialog;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivex.commons.thread.CrashSafeThread;
import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.task.ExecutorManager;
import com.renvivex.libcare.task.FileCopyTask;
import com.renvivex.libcare.util.ApiConfig;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.pass.dao.PassUser;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import in.srain.cube.util.CLog;

class AvatarUploadTask extends CrashSafeThread {
    final ProgressDialog dialog;
    final File file;
    final PersonalInfoActivity activity;

    AvatarUploadTask(PersonalInfoActivity personalInfoActivity, File file, ProgressDialog progressDialog) {
        this.activity = personalInfoActivity;
        this.file = file;
        this.dialog = progressDialog;
    }

    @Override
    public void run() {
        HttpClient client = new DefaultHttpClient();
        String str = ApiConfig.baseUrl + "file";
        HttpPost post = new HttpPost(str);
        MultipartEntity  mutipartEntity = new MultipartEntity();
        // The form has one part, named "file", whose body is the file given by the activity.
        mutipartEntity.addPart("file", new FileBody(this.file));
        post.setEntity(mutipartEntity);
        try {
            HttpResponse response = client.execute(post);
            // The whole body is read as UTF-8 and parsed as one JSON object. Only a statusCode of
            // 200 with a non-empty data array has any effect.
            String result = EntityUtils.toString(response.getEntity(), "utf-8");
            CLog.d(PersonalInfoActivity.TAG, "res=" + result);
            JSONObject resultObject = new JSONObject(result);
            if (200 == resultObject.getInt("statusCode")) {
                JSONArray dataArray = resultObject.getJSONArray("data");
                if (dataArray.length() > 0) {
                    // Only the first element is read. For example,
                    // {"statusCode":200,"data":[{"value":"p.jpg"}]} sets the photo URI to p.jpg.
                    JSONObject ja = dataArray.getJSONObject(0);
                    PassUser passUser = PassSession.getInstance().getPassUser();
                    passUser.setPhotoUri(ja.getString("value"));
                    this.activity.saveUser(passUser);
                    // The copy is queued on the shared executor instead of running on this thread.
                    File headFile = new File(PassUtils.getHeadFilePath(passUser.getPhotoUri()));
                    FileCopyTask task = new FileCopyTask(this.file, headFile);
                    ExecutorManager.getInstance().execute(task);
                    this.activity.runOnUiThread(AvatarRefreshRunnable.create(this, passUser));
                }
            }
        } catch (IOException e) {
            // A network or parse failure is only printed, and the user keeps the old avatar.
            e.printStackTrace();
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        } finally {
            // This runs after success, after an ignored result and after either exception, so the
            // dialog comes down and the client's connections are released.
            this.dialog.dismiss();
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Runs on the UI thread. It loads the new URI into the header image with the activity's
     * display options and confirms with a toast.
     */
    final void showUploadedAvatar(PassUser passUser) {
        ImageLoader.getInstance().displayImage(passUser.getPhotoUri(), this.activity.headImageView, this.activity.displayOptions);
        ToastUtil.show(this.activity, StringResources.me_upload_photo_success);
    }
}
