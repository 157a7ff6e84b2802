/*
 * Checks the homework list against the live server: pages of 20 rows, the local HomeworkDao store,
 * pull-to-refresh, a push broadcast, and the text returned to the home tab. Test data comes from
 * postHomework, which posts to message/update with the logged-in user's id and token from auth(),
 * as another device would. openFromHomeTab, rowText, auth and homeworkDao are package-visible
 * statics that HomeworkAddTest also calls. Rows are read by building fresh adapter views, so they
 * do not depend on which rows the ListView has laid out.
 */
package com.renvivex.teachercare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.pass.dao.HomeworkDao;
import com.renvivex.pass.dao.PassUser;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.receiver.TeacherPushReceiver;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/**
 * The homework list, opened from the home tab's homework section as the seeded teacher.
 */
@RunWith(ServerTestRunner.class)
public class HomeworkListTest {

    /**
     * The next test starts as a new process would: the IM setup, guarded per process, runs again,
     * and the database is opened afresh in the new application's files.
     */
    @Test
    public void listShowsServerPagesStoresThemLoadsMoreAndHandsTheNewestToTheHomeTab() throws Exception {
        Activity main = Screens.login("teacher", "teacher123");
        // Twenty sheets for one class and a newest homework for the other push the server beyond
        // one page of 20. total is then read back from the server and must exceed the 21 just
        // posted.
        for (int i = 1; i <= 20; i++) {
            postHomework("Practice sheet " + i + ".", "c702");
        }
        String newest = "Bring a ruler tomorrow for the geometry lesson, and a compass.";
        postHomework(newest, "c701");
        int total = new JSONObject(Screens.post("message/list", auth() + "&type=2&refId=0&count=20")).getInt("total");
        assertTrue(total > 21);

        Intent open = openFromHomeTab(main);
        Activity list = Screens.start(open);
        ListView rows = list.findViewById(R.id.homework_list_listView);
        // The first page stops at 20 rows, with the last posted homework on top.
        Screens.waitFor(() -> rows.getAdapter().getCount() == 20);
        assertEquals(newest, rowText(list, 0));
        // getChildAt(0) reads the laid-out first row, not a freshly built one.
        assertEquals("Grade 7 Class 1", ((TextView) rows.getChildAt(0).findViewById(ViewIds.homework_item_class_textView)).getText().toString());
        // The first page is written to the local store, giving 20 rows with receiver id 1001.
        assertEquals(20, homeworkDao().queryBuilder().where(HomeworkDao.Properties.ReceiverId.eq("1001")).count());

        // Scrolled to the end, the list asks for the next page; then there is no more.
        Screens.scrollToEnd(rows);
        // The second page raises the count to total, capped at 40. If total were 23, for example,
        // the wait is for 23 rows, and the seeded homework then sits last.
        Screens.waitFor(() -> rows.getAdapter().getCount() == Math.min(total, 40));
        assertEquals("Read chapter 3 and write a 300-word summary.", rowText(list, rows.getAdapter().getCount() - 1));
        // Only when everything fits in two pages is a further scroll expected to report that there
        // is nothing more.
        if (total <= 40) {
            Screens.scrollToEnd(rows);
            Screens.waitFor(() -> "No more data".equals(ShadowToast.getTextOfLatestToast()));
        }

        // Leaving, the home tab shows the newest homework, cut to 40 characters.
        list.findViewById(R.id.ly_title_bar_left).performClick();
        assertTrue(list.isFinishing());
        // The list's result code and intent are passed to main by hand.
        Shadows.shadowOf(main).receiveResult(open, Shadows.shadowOf(list).getResultCode(), Shadows.shadowOf(list).getResultIntent());
        TextView summary = main.findViewById(ViewIds.pass_msg_homework_content_textView);
        Screens.waitFor(() -> summary.getText().toString().startsWith(newest.substring(0, 40)));
        // Being shorter than the 62-character text shows the summary was cut, not shown in full.
        assertTrue(summary.getText().length() < newest.length());

        // Opened again, the stored rows come first and the server's page adds nothing twice.
        Activity again = Screens.start(openFromHomeTab(main));
        ListView againRows = again.findViewById(R.id.homework_list_listView);
        // Reopened, the list shows the stored rows, the server's page brings nothing new, and the
        // count stays at 20 instead of doubling.
        Screens.waitFor(() -> "Homework is up to date".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, againRows.getAdapter().getCount());
        assertEquals(newest, rowText(again, 0));
    }

    @Test
    public void pullToRefreshAndAPushedHomeworkBringNewRows() throws Exception {
        Activity main = Screens.login("teacher", "teacher123");
        Activity list = Screens.start(openFromHomeTab(main));
        ListView rows = list.findViewById(R.id.homework_list_listView);
        Screens.waitFor(() -> rows.getAdapter().getCount() > 0 && ShadowToast.getTextOfLatestToast() != null);
        // before is the row count once the first load and its toast are done.
        int before = rows.getAdapter().getCount();

        // Homework posted after that load can reach the list only through the pull.
        postHomework("Learn the ten new words on page 12.", "c702");
        PtrFrameLayout frame = list.findViewById(R.id.homework_list_ptrFrameLayout);
        Screens.pull(frame);
        Screens.animate(() -> rows.getAdapter().getCount() == before + 1);
        // frames counts calls to the condition, so it can pass only from the 151st call on, and
        // then only once the header has stopped refreshing and the content is back at the top.
        // This keeps the push below from starting mid-animation.
        int[] frames = {0};
        Screens.animate(() -> ++frames[0] > 150 && !frame.isRefreshing() && frame.getContentView().getTop() == 0);
        assertEquals("Learn the ten new words on page 12.", rowText(list, 0));

        // A push names a new homework: once its summary is saved, the list reloads.
        String pushed = postHomework("Finish the map of the river valley.", "c701");
        // The intent carries what the receiver reads: action 10001 and a UTF-8 JSON payload whose
        // value is the new homework's id.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), TeacherPushReceiver.class);
        push.putExtra("action", 10001);
        push.putExtra("payload", new JSONObject().put("value", pushed).toString().getBytes("UTF-8"));
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // The reload that follows the push adds the second new row.
        Screens.waitFor(() -> rows.getAdapter().getCount() == before + 2);
        assertEquals("Finish the map of the river valley.", rowText(list, 0));
        // How many rows the reload counts as new depends on whether the pulled page was merged first.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" new items"));
    }

    /**
     * Clicks the home tab's homework section and returns the intent main recorded, after asserting
     * that it targets the list activity; the caller starts it.
     */
    static Intent openFromHomeTab(Activity main) {
        main.findViewById(ViewIds.msg_homework_linearLayout).performClick();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("com.renvivex.teachercare.ui.homework.TeacherHomeworkListActivity", open.getComponent().getClassName());
        return open;
    }

    static String rowText(Activity list, int position) {
        ListView rows = list.findViewById(R.id.homework_list_listView);
        // A fresh view is built for the position, so rows outside the visible ones can be read
        // too.
        View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(ViewIds.homework_item_content_textView)).getText().toString();
    }

    static String auth() {
        PassUser user = PassSession.getInstance().getPassUser();
        // Query-string start with the session user's id and token, to which callers append their
        // own parameters.
        return "userId=" + user.getUserId() + "&accessToken=" + user.getTokenId();
    }

    /** Sends homework from the teacher's other device and returns its id. */
    static String postHomework(String text, String classIds) throws Exception {
        // Posts with messageType=2 and empty pic, digest and sendId. The text is URL-encoded,
        // while the class ids are sent as given, for example c701,c702 for two classes. The new id
        // is data.id in the reply.
        String reply = Screens.post("message/update", auth() + "&messageType=2&pic=&digest=&sendId="
                + "&classId=" + classIds + "&message=" + URLEncoder.encode(text, "UTF-8"));
        return new JSONObject(reply).getJSONObject("data").getString("id");
    }

    static HomeworkDao homeworkDao() {
        // The DAO from DbManager's current session, through which the test counts the rows the
        // list stored.
        return DbManager.getInstance().getDaoSession().getHomeworkDao();
    }
}
