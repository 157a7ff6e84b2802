/*
 * Checks three logins the app must refuse against the test server: an empty password, a wrong
 * password, and a parent account on the teacher app. Each case runs through refused, which expects
 * the app's own localized toast, no next screen, and no user in the session.
 */
package com.renvivex.teachercare;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.teachercare.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(ServerTestRunner.class)
public class LoginRefusedTest {

    @Test
    public void emptyFieldsWrongPasswordAndParentsAreRefusedWithTheAppsMessages() {
        refused("teacher", "", RuntimeEnvironment.getApplication().getString(StringResources.login_input_name_password_toast));
        refused("teacher", "wrong-password", RuntimeEnvironment.getApplication().getString(StringResources.login_password_error));
        refused("parent", "parent123", RuntimeEnvironment.getApplication().getString(R.string.care_login_failed_please_use_teacher));
    }

    private static void refused(String userName, String password, String message) {
        // Clearing the shadow toast first means the wait below only passes on this attempt's
        // toast; one left over from the previous case would satisfy it at once.
        ShadowToast.reset();
        Activity login = Screens.submitLogin(userName, password);
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // A refused login must start no activity, and it must leave PassSession without a user.
        assertEquals(null, Shadows.shadowOf(login).getNextStartedActivity());
        assertEquals(null, PassSession.getInstance().getPassUser());
    }
}
