package com.renvivex.teachercare;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import android.widget.EditText;

import com.easemob.chat.EMChatManager;
import com.renvivex.libcare.PassApplication;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Helpers that drive the app's screens. They sit outside the test classes, since JUnit reads
 * test classes on the system class path, where the Android classes are not.
 */
final class Screens {

    /**
     * Ends the test's process, as far as the app can tell: the IM logged out with none of the
     * test's listeners left, chat set up again by the next application, and the database opened
     * again. ServerTestRunner calls it after each test.
     */
    static void endProcess() throws ReflectiveOperationException {
        EMChatManager im = EMChatManager.getInstance();
        im.logout();
        ((java.util.Map<?, ?>) field(EMChatManager.class, "eventListeners").get(im)).clear();
        ((java.util.List<?>) field(EMChatManager.class, "connectionListeners").get(im)).clear();
        field(PassApplication.class, "chatInitialized").set(null, false);
        field(DbManager.class, "instance").set(null, null);
    }

    static java.lang.reflect.Field field(Class<?> type, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Idles the main looper until the condition holds, while the server and the app's threads work. */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper's tasks, moving its clock a frame on between rounds so that scrolling
     * animations end, until the condition holds. (Idling the looper in one go, as waitFor does, never returns while
     * a scroll posts itself again at the same time.)
     */
    static void animate(java.util.function.BooleanSupplier condition) {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        for (int round = 0; round < 500; round++) {
            for (int task = 0; task < 1000 && !looper.isIdle(); task++) {
                looper.runOneTask();
            }
            if (condition.getAsBoolean()) {
                return;
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** Lets the given time pass on the main looper's clock, a frame at a time. */
    static void passTime(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        animate(() -> SystemClock.uptimeMillis() >= end);
    }

    /** Opens the login screen and submits the user name and password as a user types them. */
    static Activity submitLogin(String userName, String password) {
        Activity login = Robolectric.buildActivity(TeacherLoginActivity.class).setup().get();
        ((EditText) login.findViewById(ViewIds.pass_login_username_editText)).setText(userName);
        ((EditText) login.findViewById(ViewIds.pass_login_password_editText)).setText(password);
        login.findViewById(ViewIds.pass_login_button).performClick();
        return login;
    }

    /** Logs in through the login screen and opens the screen it leads to. */
    static Activity login(String userName, String password) {
        Activity login = submitLogin(userName, password);
        waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        return start(Shadows.shadowOf(login).getNextStartedActivity());
    }

    /** Follows the activities each screen starts, to the last one. */
    static Activity follow(Activity activity) {
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        while (next != null) {
            activity = start(next);
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /** Posts a form to the replacement server, as another device would, and returns its reply. */
    static String post(String path, String form) throws java.io.IOException {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection)
                new java.net.URL(System.getProperty(ServerTestRunner.BASE_URL_PROPERTY) + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.util.Scanner reply = new java.util.Scanner(http.getInputStream(), "UTF-8")) {
            return reply.useDelimiter("\\A").next();
        }
    }

    static Activity start(Intent intent) {
        ActivityController<? extends Activity> controller = build(intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * A new contact comes while the screen is away; back on it, the list reloads in the
     * background. The rows it shows change only on the UI thread, with the list told of them.
     */
    static void returnAfterNewContact(Activity screen, ListView list) throws InterruptedException {
        com.renvivex.pass.dao.Friend contact = new com.renvivex.pass.dao.Friend();
        contact.setUid("9001");
        contact.setNickName("Zz New");
        contact.setUserType("parent");
        com.renvivex.libcare.PassSession.getInstance().getFriends().put("9001", contact);
        int shown = list.getCount();
        android.app.Instrumentation lifecycle = new android.app.Instrumentation();
        lifecycle.callActivityOnPause(screen);
        lifecycle.callActivityOnStop(screen);
        lifecycle.callActivityOnRestart(screen);
        lifecycle.callActivityOnStart(screen);
        lifecycle.callActivityOnResume(screen);
        for (int i = 0; i < 50; i++) {
            org.junit.Assert.assertEquals(list.getCount(), list.getAdapter().getCount());
            Thread.sleep(20);
        }
        waitFor(() -> list.getCount() == shown + 1);
    }

    /** The controller of the activity the intent names, not yet created. */
    static ActivityController<? extends Activity> build(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts a screen whose list a loader fills and sorts in place on the io thread, and waits for
     * the adapter refresh that ends the load: a row count seen before it may be mid-sort.
     */
    static Activity startLoaded(Intent intent, int listId) {
        ActivityController<? extends Activity> controller = build(intent).create();
        boolean[] loaded = {false};
        ((ListView) controller.get().findViewById(listId)).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                loaded[0] = true;
            }
        });
        controller.start().postCreate(null).resume().visible();
        waitFor(() -> loaded[0]);
        return controller.get();
    }

    /** Drags down from the top of a pull-to-refresh frame and lets go, as a finger pulls the list. */
    static void pull(View frame) {
        long down = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            frame.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /** Reports the list scrolled to its last row and at rest, as the list does after a fling. */
    static void scrollToEnd(ListView rows) {
        int count = rows.getCount();
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(rows, "mOnScrollListener");
        listener.onScroll(rows, 0, count, count);
        listener.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Another device: the user logs in to the school server; the reply holds uid, tokenId and nickName. */
    static JSONObject logInElsewhere(String userName, String password) throws Exception {
        String stamp = String.valueOf(System.currentTimeMillis());
        return new JSONObject(post("account/login", "userName=" + userName + "&password=" + md5(password)
                + "&timeStamp=" + stamp + "&appName=care&signature=" + md5(stamp + "care")));
    }

    /** MD5 as lower-case hex, worked out here rather than by the app. */
    static String md5(String text) throws Exception {
        byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new java.math.BigInteger(1, digest));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text).append('"');
            } else if (hint != null) {
                line.append(" (hint \"").append(hint).append("\")");
            }
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
