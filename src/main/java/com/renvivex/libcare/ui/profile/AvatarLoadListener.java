/*
 * Ties the avatar spinner to an image load. The spinner starts turning when loading begins, and
 * once the image arrives the activity hides the spinner and shows the avatar.
 */
package com.renvivex.libcare.ui.profile;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;

import com.renvivex.libcare.widget.AbstractImageLoadingListener;

class AvatarLoadListener extends AbstractImageLoadingListener {
    final PersonalInfoActivity paramPersonInfo;
    final Animation avatarAnim;

    AvatarLoadListener(PersonalInfoActivity paramPersonInfo, Animation anim) {
        this.paramPersonInfo = paramPersonInfo;
        avatarAnim = anim;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // loadAvatar has already made the button visible, so this only adds the turning animation.
        this.paramPersonInfo.loadingButton.startAnimation(this.avatarAnim);
    }

    @Override
    protected void onImageLoaded(String imageUri, View view, Bitmap loadedImage) {
        paramPersonInfo.endAvatarLoading();
    }
}
