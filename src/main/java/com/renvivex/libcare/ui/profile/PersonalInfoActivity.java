/*
 * Shows the session user's nickname and avatar and lets the user replace the avatar. onResume
 * reads the session user and loads the photo behind a spinner. Tapping the picture row opens a
 * picker. Its result (request 4) goes to a 1:1 crop screen, and the crop result (request 5) is
 * uploaded by AvatarUploadTask, which calls saveUser and refreshes the image. The account row and
 * the avatar open screens whose classes the subclass supplies, and the listener classes in this
 * package only forward clicks to the package-private methods here.
 */
package com.renvivex.libcare.ui.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivex.libcare.AnimResourceIds;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.task.ExecutorManager;
import com.renvivex.libcare.task.UpdateUserInfoTask;
import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.libcare.ui.chat.ChatActivity;
import com.renvivex.libcare.avatars.AvatarHelper;
import com.renvivex.libcare.widget.SelectPictureActivity;
import com.renvivex.pass.dao.PassUser;

import in.srain.cube.util.CLog;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 个人信息
 */
public abstract class PersonalInfoActivity  extends PassTitleBaseActivity {
    /**
     * AvatarUploadTask also uses this tag for its logging.
     */
    static final String TAG = "PersonalInfoActivity";
    private TextView accountTextView;
    private View headPictureView;
    private View accountView;
    /**
     * This field and the two below it are package-private because AvatarLoadListener and
     * AvatarUploadTask read them directly.
     */
    ImageView headImageView;
    Button loadingButton;
    /**
     * Built in showUser. AvatarUploadTask reuses it when it shows the uploaded avatar.
     */
    DisplayImageOptions displayOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.me_personal_info);
        findViews();
        getTitleHeaderBar().setTitle(getString(StringResources.me_main_personal_info));
    }

    private void findViews() {
        this.accountTextView = ((TextView) findViewById(ViewIds.me_personal_account_textView));
        this.accountView = findViewById(ViewIds.me_personal_account_view);
        this.accountView.setOnClickListener(AccountClickListener.create(this));
        this.headPictureView = findViewById(ViewIds.me_personal_head_picture_view);
        // This intent is built once and reused on every click. It passes 1 as intent_max_num, and
        // onActivityResult only ever uses the first returned path.
        Intent intent = new Intent(this, SelectPictureActivity.class);
        intent.putExtra("intent_max_num", 1);
        this.headPictureView.setOnClickListener(PictureSelectClickListener.create(this, intent));
        this.headImageView = ((ImageView) findViewById(ViewIds.me_personal_head_imageView));
        this.loadingButton = ((Button) findViewById(ViewIds.me_head_image_loading));
        // Tapping the avatar itself opens the detail screen, not the picker.
        this.headImageView.setOnClickListener(ProfileDetailClickListener.create(this));
        clearRightView();
    }

    /**
     * The subclass returns the nickname-editing screen opened from the account row.
     */
    protected abstract Class<? extends UpdateNickNameBaseActivity> getNickNameActivityClass();


    void launchPictureSelect(Intent intent, View view) {
        // onActivityResult checks for request code 4 to start the crop step.
        this.startActivityForResult(intent, 4);
    }

    void openAccountPage(View view) {
        Intent intent = new Intent(this, getNickNameActivityClass());
        startActivity(intent);
    }

    void openProfileDetail(View view) {
        // Does nothing without a session user. Its photo URI and nickname reach the detail screen
        // as "uri" and "name".
        PassUser passUser = PassSession.getInstance().getPassUser();
        if (passUser == null) {
            return;
        }
        Intent intent = new Intent(this, getProfileDetailClass());
        intent.putExtra("uri", passUser.getPhotoUri());
        intent.putExtra("name", passUser.getNickName());
        startActivity(intent);
    }

    protected abstract Class<? extends ChatActivity>  getProfileDetailClass();

    @Override
    protected void onStart() {
        super.onStart();
        CLog.d(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        CLog.d(TAG, "onResume");
        // The user is read again on each resume, so changes made to the session user elsewhere
        // show when this screen returns.
        showUser();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CLog.d(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        CLog.d(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CLog.d(TAG, "onDestroy");
    }

    private void showUser() {
        PassUser passUser = PassSession.getInstance().getPassUser();
        // Without a session user, the label and image stay as the layout left them.
        if (passUser != null) {
            this.accountTextView.setText(passUser.getNickName());
            Drawable drawable = AvatarHelper.createLetterDrawable(passUser.getNickName());
            // The nickname's letter drawable is shown while loading, for an empty URI and on
            // failure. Images are cached in memory and on disk, and EXIF orientation is applied.
            // The options are rebuilt on each resume so that the letter follows the current
            // nickname.
            this.displayOptions  = new Builder().showImageOnLoading(drawable).showImageForEmptyUri(drawable).showImageOnFail(drawable).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

            loadAvatar(passUser);
        }
    }

    private void loadAvatar(PassUser passUser) {
        // AvatarLoadListener starts this animation on the button when loading begins.
        Animation animation = AnimationUtils.loadAnimation(this, AnimResourceIds.round_loading);
        // The spinner stays up and the avatar hidden until AvatarLoadListener calls
        // endAvatarLoading.
        this.loadingButton.setVisibility(View.VISIBLE);
        this.headImageView.setVisibility(View.INVISIBLE);
        ImageLoader.getInstance().displayImage(passUser.getPhotoUri(), this.headImageView, displayOptions, new AvatarLoadListener(this, animation));
    }

    /**
     * Stops the spinner and shows the avatar again.
     */
    final void endAvatarLoading() {
        this.loadingButton.clearAnimation();
        this.loadingButton.setVisibility(View.GONE);
        this.headImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        CLog.d(TAG, "onActivityResult, requestCode=%d, resultCode=%d", new Object[] { Integer.valueOf(requestCode), Integer.valueOf(resultCode) });
        // A cancelled pick or crop does nothing.
        if (resultCode == RESULT_OK) {
            // 4: a picture was picked, 5: the picked picture was cropped
            if (requestCode == 4) {
                // The picker returns a serializable list of paths. If the list is missing or
                // empty, nothing happens.
                ArrayList selectedPictures = (ArrayList)intent.getSerializableExtra("intent_selected_picture");
                if ((selectedPictures != null) && (!selectedPictures.isEmpty())) {
                    // The crop screen receives the first path with a 1:1 aspect, scaling on and
                    // rotation off. It returns the cropped file's path under the same "image-path"
                    // key as request 5.
                    Intent cropIntent = new Intent(this, CropImage.class);
                    cropIntent .putExtra("image-path", (String)selectedPictures.get(0));
                    cropIntent .putExtra("scale", true);
                    cropIntent .putExtra("aspectX", 1);
                    cropIntent .putExtra("aspectY", 1);
                    cropIntent .putExtra("rotatable", false);
                    startActivityForResult(cropIntent, 5);
                }
            } else if (requestCode == 5) {
                String str = intent.getStringExtra("image-path");
                if (str != null) {
                    uploadAvatar(new File(str));
                }
            }
        }

    }

    /**
     * The dialog ignores the back key and outside touches, so the user waits until
     * AvatarUploadTask dismisses it in its finally block. An analytics event records the attempt.
     */
    private void uploadAvatar(File file) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(getString(StringResources.me_update_avatar_text));
        dialog.setIndeterminate(true);
        dialog.show();
        com.umeng.analytics.MobclickAgent.onEvent(this, "EV_SET_CHANGE_PHOTO");
        new AvatarUploadTask(this, file, dialog).start();
    }

    /**
     * Called on the upload thread. It updates the user's local database row, then queues
     * UpdateUserInfoTask with the new photoUri and the user's token as accessToken.
     */
    void saveUser(PassUser passUser) {
        DbManager.getInstance().getDaoSession().getPassUserDao().update(passUser);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("photoUri", passUser.getPhotoUri());
        hashMap.put("accessToken", passUser.getTokenId());
        UpdateUserInfoTask task = new UpdateUserInfoTask(hashMap);
        ExecutorManager.getInstance().execute(task);
    }
}
