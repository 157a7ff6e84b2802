/*
 * Logs a teacher in, taps logout on the Me tab and checks the results. The main screen finishes,
 * TeacherLoginActivity is started, the session user is cleared, and the stored PassUser table is
 * emptied.
 */
package com.renvivex.teachercare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

@RunWith(ServerTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutFromTheMeTabReturnsToLoginAndForgetsTheUser() {
        Activity main = Screens.login("teacher", "teacher123");
        main.findViewById(ViewIds.me_main_logout_view).performClick();
        // The started intent is read only after main is finishing, so the logout handling has run
        // before the assertions.
        Screens.waitFor(() -> main.isFinishing());

        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TeacherLoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(PassSession.getInstance().getPassUser());
        // The local table is checked too, not only the in-memory session.
        assertTrue(DbManager.getInstance().getDaoSession().getPassUserDao().loadAll().isEmpty());
    }
}
