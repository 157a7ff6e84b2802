/*
 * Runs an account conflict end to end: after a teacher logs in, the same IM account signs in
 * elsewhere, and the app must show a conflict dialog, clear the session user, and on confirming
 * open TeacherLoginActivity with its conflict text shown.
 */
package com.renvivex.teachercare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;

import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.pass.dao.ImInfo;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(ServerTestRunner.class)
public class AccountConflictTest {

    @Test
    public void anotherDeviceLoggingInShowsTheConflictDialogThenLoginWithTheConflictText() throws Exception {
        Activity main = Screens.login("teacher", "teacher123");
        // The IM credentials saved by the login are the ones used for the second sign-in.
        ImInfo im = DbManager.getInstance().getDaoSession().getImInfoDao().loadAll().get(0);

        // The same account signs in to the IM from another device.
        Screens.post("im/login", "username=" + im.getImAccount() + "&password=" + im.getImAccountPwd());

        // ProgressDialog is a subclass of AlertDialog, so this waits past any progress dialog to
        // the conflict dialog itself.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        // The session user is already cleared before the teacher answers the dialog.
        assertNull(PassSession.getInstance().getPassUser());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Activity login = Screens.start(Shadows.shadowOf(main).getNextStartedActivity());

        assertEquals(TeacherLoginActivity.class, login.getClass());
        assertEquals(View.VISIBLE, login.findViewById(ViewIds.pass_login_conflict_textView).getVisibility());
    }
}
