/*
 * Follows a first start of the teacher app. TeacherMainActivity with no stored user leads to
 * TeacherLoginActivity. A valid teacher login then lands on the main screen with its four tab
 * buttons and the session role "teacher". A second launch of the main screen then starts no other
 * screen.
 */
package com.renvivex.teachercare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.ViewIds;
import com.renvivex.teachercare.ui.TeacherMainActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(ServerTestRunner.class)
public class LoginTest {

    @Test
    public void startOpensLoginThenTheTeacherReachesTheFourTabsAndStaysLoggedIn() {
        // Confirms that the runner installed the app's own Application subclass rather than a
        // default one.
        assertTrue(RuntimeEnvironment.getApplication() instanceof TeacherPassApplication);
        // Screens.follow is given the freshly set-up main screen, and the login class it returns
        // shows the redirect.
        Activity start = Screens.follow(Robolectric.buildActivity(TeacherMainActivity.class).setup().get());
        assertEquals(TeacherLoginActivity.class, start.getClass());

        Activity main = Screens.login("teacher", "teacher123");
        assertEquals(TeacherMainActivity.class, main.getClass());
        // Each tab id must resolve to a view in the main layout.
        for (int tab : new int[] {ViewIds.pass_main_message_button, ViewIds.pass_main_contact_button,
                ViewIds.pass_main_news_button, ViewIds.pass_main_me_button}) {
            assertNotNull(main.findViewById(tab));
        }
        assertEquals("teacher", PassSession.getInstance().getPassUser().getUserRole());

        // The stored user skips the login screen on the next start.
        Activity again = Robolectric.buildActivity(TeacherMainActivity.class).setup().get();
        Screens.waitFor(() -> true);
        assertEquals(null, Shadows.shadowOf(again).getNextStartedActivity());
    }
}
