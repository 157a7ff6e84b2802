/*
 * Carries an upload result back to the UI thread. AvatarUploadTask hands an instance to
 * runOnUiThread, so showUploadedAvatar touches views on that thread rather than on the upload
 * thread.
 */
package com.renvivex.libcare.ui.profile;

import com.renvivex.pass.dao.PassUser;

final class AvatarRefreshRunnable implements Runnable {
    private final AvatarUploadTask avatarUploadTask;
    private final PassUser passUser;

    private AvatarRefreshRunnable(AvatarUploadTask avatarUploadTask, PassUser passUser) {
        this.avatarUploadTask = avatarUploadTask;
        this.passUser = passUser;
    }

    public static Runnable create(AvatarUploadTask avatarUploadTask, PassUser passUser) {
        return new AvatarRefreshRunnable(avatarUploadTask, passUser);
    }

    @Override
    public void run() {
        this.avatarUploadTask.showUploadedAvatar(this.passUser);
    }
}
