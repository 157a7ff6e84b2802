package com.renvivex.teachercare;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvivex.libcare.ViewIds;
import com.renvivex.teachercare.pro.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** A teacher with no classes yet (teacher3 in the seed) has no homework, votes or exams. */
@RunWith(ServerTestRunner.class)
public class EmptyListsTest {

    @Test
    public void homeworkVoteAndScoreListsShowTheirEmptyPage() throws Exception {
        Activity main = Screens.login("teacher3", "teacher123");
        showsEmptyPage(main, ViewIds.msg_homework_linearLayout, R.string.empty_page_homework_reload).finish();
        Activity votes = showsEmptyPage(main, ViewIds.msg_vote_linearLayout, R.string.empty_page_vote_reload);
        // A pull on the empty list ends its refresh, so the list can be pulled again.
        PtrFrameLayout frame = votes.findViewById(ViewIds.vote_list_ptrFrameLayout);
        Screens.pull(frame);
        assertTrue(frame.isRefreshing());
        Object scroll = ReflectionHelpers.getField(frame, "mScrollChecker");
        Screens.animate(() -> !frame.isRefreshing() && !(Boolean) ReflectionHelpers.getField(scroll, "mIsRunning"));
        votes.finish();
        showsEmptyPage(main, ViewIds.msg_score_linearLayout, R.string.empty_page_score_reload).finish();
    }

    /** Opens a list from its home-tab section and waits for its empty page with the app's message. */
    private static Activity showsEmptyPage(Activity main, int section, int message) throws Exception {
        main.findViewById(section).performClick();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        Activity list = Screens.start(open);
        View page = list.findViewById(ViewIds.pass_empty_page);
        TextView text = (TextView) page.findViewById(ViewIds.pass_empty_msg_view);
        String expected = list.getString(message);
        long end = System.currentTimeMillis() + 10000;
        // The lists' pull-to-refresh headers animate, so the clock moves on a frame at a time.
        while (!(page.getVisibility() == View.VISIBLE && expected.equals(text.getText().toString()))) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no empty page in " + list.getClass().getSimpleName());
            }
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        return list;
    }
}
