package com.renvivex.teachercare;

import android.app.Activity;

import com.renvivex.teachercare.ui.TeacherMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The start command (see README): the replacement server runs, the application starts from the
 * manifest, the launcher activity opens, and what the screen shows is printed.
 */
@RunWith(ServerTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity activity = Screens.follow(Robolectric.buildActivity(TeacherMainActivity.class).setup().get());
        System.out.println("Screen: " + activity.getClass().getName());
        Screens.print(activity.getWindow().getDecorView(), "  ");
    }
}
