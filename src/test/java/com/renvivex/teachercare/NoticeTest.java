/*
 * Drives the teacher app's notice screens under Robolectric against the server that
 * ServerTestRunner points the app at. The screens covered are the home tab's message sections, the
 * notice list, the notice detail, the unread list, the vote analysis and the add-notice form. Each
 * test logs in through Screens, clicks a view, takes the Intent that click recorded from the
 * activity's shadow and starts it itself, so the test decides when a screen opens. Screens that
 * would return a result get it handed back with receiveResult. Server state is set or read through
 * helpers that post to the message endpoints with a token from a second login, while the local
 * notice table is filled or emptied through NoticeDao to steer whether a screen reads stored rows
 * or asks the server.
 */
package com.renvivex.teachercare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.renvivex.teachercare.Screens.text;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.event.NoticeEvent;
import com.renvivex.libcare.util.StringUtils;
import com.renvivex.pass.dao.Notice;
import com.renvivex.pass.dao.NoticeDao;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.ui.homework.TeacherHomeworkListActivity;
import com.renvivex.teachercare.ui.notice.TeacherNoticeDetailActivity;
import com.renvivex.teachercare.ui.notice.TeacherNoticeListActivity;
import com.renvivex.teachercare.ui.notice.UnreadListActivity;
import com.renvivex.teachercare.ui.notice.add.TeacherNoticeAddActivity;
import com.renvivex.teachercare.ui.score.TeacherScoreListActivity;
import com.renvivex.teachercare.ui.vote.TeacherVoteListActivity;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * ServerTestRunner also sets the system property named by BASE_URL_PROPERTY, which get() and the
 * thumbnail checks prepend to server paths.
 */
@RunWith(ServerTestRunner.class)
public class NoticeTest {

    @Test
    public void homeTabShowsTheLatestNoticeAndItsSectionsOpenTheFourLists() {
        Activity main = Screens.login("teacher", "teacher123");
        // click only records the Intent; the list is not running until Screens.start builds it
        // from that Intent on the next line.
        Intent open = click(main, ViewIds.msg_notice_linearLayout);
        assertEquals(TeacherNoticeListActivity.class.getName(), open.getComponent().getClassName());
        Activity list = Screens.start(open);
        ListView rows = (ListView) list.findViewById(ViewIds.notice_list_notice_listView);
        // The list fills asynchronously, so row 0 is read only once the adapter holds at least one
        // item.
        Screens.waitFor(() -> rows.getAdapter().getCount() > 0);
        String newest = ((Notice) rows.getAdapter().getItem(0)).getBody();
        // Backing out returns the list's result to the main screen, and the home tab's notice
        // summary is taken from that hand-back.
        back(main, open, list);
        TextView notice = (TextView) main.findViewById(ViewIds.pass_msg_notice_content_textView);
        // The summary must equal StringUtils.ellipsize(newest, 40) exactly; the next assertion
        // also requires a body longer than 40 characters to end in "...".
        Screens.waitFor(() -> StringUtils.ellipsize(newest, 40).equals(notice.getText().toString()));
        assertTrue(newest.length() <= 40 || notice.getText().toString().endsWith("..."));

        // The homework list hands its newest text back, which the home tab cuts to 40 characters.
        Intent homework = click(main, ViewIds.msg_homework_linearLayout);
        assertEquals(TeacherHomeworkListActivity.class.getName(), homework.getComponent().getClassName());
        String text = "Finish the exercises on page 12 and learn the ten new words by heart.";
        // The homework screen is never started; its result Intent is handed straight to the main
        // screen with the text under the "message" extra.
        Shadows.shadowOf(main).receiveResult(homework, Activity.RESULT_OK, new Intent().putExtra("message", text));
        // Worked example: the first 40 characters are "Finish the exercises on page 12 and lear",
        // so the summary reads that plus "...".
        assertEquals(text.substring(0, 40) + "...",
                ((TextView) main.findViewById(ViewIds.pass_msg_homework_content_textView)).getText().toString());

        // For the score and vote sections only the target class of the started Intent is checked;
        // neither screen is opened.
        assertEquals(TeacherScoreListActivity.class.getName(),
                click(main, ViewIds.msg_score_linearLayout).getComponent().getClassName());
        assertEquals(TeacherVoteListActivity.class.getName(),
                click(main, ViewIds.msg_vote_linearLayout).getComponent().getClassName());
    }

    @Test
    public void noticeListShowsLocalRowsThenServerPagesReloadsAndOpensTheDetail() throws Exception {
        // The class assistant, who sees the notices of the class and has not read the school's.
        Activity main = Screens.login("assistant", "assistant123");
        // A separate login as the teacher gives the token that send() uses to post as user 1001,
        // leaving the assistant's session on this device as it is.
        String token = loginToken("teacher", "teacher123");
        // With these 21 notices and the 20 stored rows added below, the list has at least 41
        // items, which the wait for 40 rows relies on.
        for (int i = 1; i <= 21; i++) {
            send(token, "Paging notice " + i, "c701");
        }
        // Stored on this device before: twenty notices the server no longer lists, and an older
        // school notice read here that the server still counts unread.
        JSONObject schoolOpens = serverNotice(PassSession.getInstance().getPassUser().getTokenId(), "1002",
                "The new term starts");
        assertTrue(schoolOpens.getBoolean("unread"));
        String opensBody = schoolOpens.getString("body");
        NoticeDao dao = DbManager.getInstance().getDaoSession().getNoticeDao();
        // Each local row gets a made-up id that the server does not know, with publish dates one
        // hour apart counted from a fixed base.
        for (int i = 1; i <= 20; i++) {
            dao.insert(notice("local-" + i, "Kept on this device " + i, new Date(1441065600000L + i * 3600000L), false));
        }
        // The row keeps the server's id, body and post time but is stored as read, unlike on the
        // server.
        dao.insert(notice(schoolOpens.getString("id"), opensBody, new Date(schoolOpens.getLong("postedAt")), true));
        // notice() stores each row for receiver 1001; here every stored row is moved to 1002, the
        // id used for the assistant's listing above, so the list reads them as the assistant's.
        for (Notice row : dao.loadAll()) {
            row.setReceiverId("1002");
            dao.update(row);
        }

        Activity list = Screens.start(click(main, ViewIds.msg_notice_linearLayout));
        ListView rows = (ListView) list.findViewById(ViewIds.notice_list_notice_listView);
        Screens.waitFor(() -> rows.getAdapter().getCount() >= 40);
        // The last notice sent above has the newest time, so it heads the merged list ahead of all
        // stored rows.
        assertEquals("Paging notice 21", ((Notice) rows.getAdapter().getItem(0)).getBody());
        assertTrue(bodies(rows).contains("Kept on this device 20"));
        // The older school notice is not on the first load; it only appears once the next page is
        // loaded.
        assertFalse(bodies(rows).contains(opensBody));

        // Scrolling to the end loads the next page, where the read flag kept here survives.
        Screens.scrollToEnd(rows);
        Screens.waitFor(() -> bodies(rows).contains(opensBody));
        // The server still reports this notice unread, so a true flag here means the list kept the
        // stored read flag when it merged the server row.
        assertTrue(find(rows, opensBody).getHasRead());

        // A notice sent from another device shows on pull to refresh, and another on a NoticeEvent.
        send(token, "Sent from the office computer", "c701");
        // pull() calls the frame's refresh handler directly instead of playing a drag gesture.
        pull((in.srain.cube.views.ptr.PtrFrameLayout) list.findViewById(ViewIds.notice_list_ptrFrameLayout));
        Screens.waitFor(() -> bodies(rows).contains("Sent from the office computer"));
        send(token, "Pushed while the list is open", "c701");
        // The event is posted on the default EventBus with the assistant's id, and the list is
        // expected to reload so that the just-sent notice becomes row 0.
        EventBus.getDefault().post(new NoticeEvent(1, "1002", "Pushed"));
        Screens.waitFor(() -> "Pushed while the list is open".equals(((Notice) rows.getAdapter().getItem(0)).getBody()));

        // A null view is passed; the list's item listener only needs the position.
        rows.performItemClick(null, 0, 0);
        Intent detail = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(TeacherNoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the clicked row's notice id under the "message_id" extra.
        assertEquals(((Notice) rows.getAdapter().getItem(0)).getNoticeId(), detail.getStringExtra("message_id"));
    }

    @Test
    public void detailMarksAnUnreadNoticeReadAndItsButtonListsWhoHasNotRead() throws Exception {
        Activity main = Screens.login("teacher", "teacher123");
        // Here the device session is the teacher's, so its token serves the server checks
        // directly.
        String token = PassSession.getInstance().getPassUser().getTokenId();
        JSONObject opens = serverNotice(token, "The new term starts");
        assertTrue(opens.getBoolean("unread"));
        String body = opens.getString("body");
        String id = opens.getString("id");
        // The unread count is recorded before the detail opens, so the later counts can be checked
        // as exactly one lower.
        int unreadCount = opens.getInt("unreadCount");

        Activity list = Screens.start(click(main, ViewIds.msg_notice_linearLayout));
        ListView rows = (ListView) list.findViewById(ViewIds.notice_list_notice_listView);
        Screens.waitFor(() -> bodies(rows).contains(body));
        // The position is found among the adapter's Notice items by body.
        int at = bodies(rows).indexOf(body);
        // Not stored on this device: the detail asks the server for it.
        DbManager.getInstance().getDaoSession().getNoticeDao().deleteAll();
        rows.performItemClick(null, at, at);
        Activity detail = Screens.start(Shadows.shadowOf(list).getNextStartedActivity());
        TextView content = (TextView) detail.findViewById(ViewIds.notice_detail_content_textView);
        Screens.waitFor(() -> body.equals(content.getText().toString()));
        // The detail names the notice's kind in its type text view.
        assertEquals("School notice", text(detail, ViewIds.notice_detail_type_textView));

        // serverNoticeQuietly is used because this lambda cannot throw the checked exception
        // serverNotice declares.
        Screens.waitFor(() -> !serverNoticeQuietly(token, "The new term starts").optBoolean("unread"));
        assertEquals(unreadCount - 1, serverNotice(token, "The new term starts").getInt("unreadCount"));
        // The local table was emptied above, so this row exists only because the detail stored
        // what it fetched, with the read flag and the lowered count.
        Screens.waitFor(() -> stored(id).getHasRead());
        assertEquals(unreadCount - 1, (int) stored(id).getUnreadCount());

        // The title button lists the recipients who have not opened the notice.
        Intent unread = clickTitleButton(detail, "Unread");
        assertEquals(UnreadListActivity.class.getName(), unread.getComponent().getClassName());
        Activity who = Screens.start(unread);
        ListView people = (ListView) who.findViewById(ViewIds.pass_notice_unread_listView);
        // The unread list shows one person for each recipient still counted unread on the server.
        Screens.waitFor(() -> people.getAdapter().getCount() == unreadCount - 1);
    }

    @Test
    public void theVoteAnalysisScreenListsWhoHasNotVoted() {
        Activity main = Screens.login("teacher", "teacher123");
        Activity votes = Screens.start(click(main, ViewIds.msg_vote_linearLayout));
        ListView rows = (ListView) votes.findViewById(ViewIds.vote_list_listView);
        Screens.waitFor(() -> rows.getAdapter().getCount() > 0);
        // The first vote row is used only for its vote id.
        String voteId = ((com.renvivex.libcare.models.VoteState) rows.getAdapter().getItem(0)).getVote().getVoteId();

        // The analysis screen is built directly from an Intent carrying that id under
        // "message_id", the same extra the notice detail reads.
        Activity analysis = Screens.start(new Intent(main, com.renvivex.teachercare.ui.vote.TeacherVoteAnalysisActivity.class)
                .putExtra("message_id", voteId));
        Intent unread = clickTitleButton(analysis, "Not voted");
        // The unread list is opened with message_type 7 for votes.
        assertEquals(7, unread.getIntExtra("message_type", 0));
        Activity who = Screens.start(unread);
        ListView people = (ListView) who.findViewById(ViewIds.pass_notice_unread_listView);
        // Of the class's staff and parents, two parents have voted; the teacher made the vote.
        Screens.waitFor(() -> people.getAdapter().getCount() == 3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            names.add(((com.renvivex.pass.dao.Friend) people.getAdapter().getItem(i)).getNickName());
        }
        // The three expected names are given in the message, and order is not checked.
        assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("Ms. Zhao", "Ms. Chen", "Wang Fang")));
    }

    @Test
    public void aNoticeSentToTwoClassesWithAPictureShowsInTheListItsDetailAndWhoHasNotRead() throws Exception {
        Activity main = Screens.login("teacher", "teacher123");
        Activity list = Screens.start(click(main, ViewIds.msg_notice_linearLayout));
        ListView rows = (ListView) list.findViewById(ViewIds.notice_list_notice_listView);
        Screens.waitFor(() -> rows.getAdapter().getCount() > 0);

        // The add button sits on the notice list, so the form is started from the list's shadow.
        list.findViewById(ViewIds.pass_notice_list_add_notice_imageButton).performClick();
        Intent add = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(TeacherNoticeAddActivity.class.getName(), add.getComponent().getClassName());
        Activity form = Screens.start(add);

        // The teacher heads two classes and picks both.
        ListView classes = (ListView) form.findViewById(R.id.pass_class_set_listview);
        // The form offers one row per class the teacher heads, and both rows are selected.
        assertEquals(2, classes.getAdapter().getCount());
        classes.performItemClick(null, 0, 0);
        classes.performItemClick(null, 1, 1);
        // Next swaps in the content step; the wait below is for the content field to exist.
        clickTitleButton(form, "Next");
        Screens.waitFor(() -> form.findViewById(R.id.pass_add_notice_content_editText) != null);
        // Each chosen class is listed on its own line after the heading, each followed by a
        // newline.
        assertEquals("Send to the parents of:\nGrade 7 Class 1\nGrade 7 Class 2\n",
                text(form, R.id.pass_add_notice_classes_textView));

        String body = "The school trip to the science museum is on Monday. Bring lunch and a raincoat.";
        ((EditText) form.findViewById(R.id.pass_add_notice_content_editText)).setText(body);
        // The counter shows the characters still allowed out of 1000, for example 1000 minus this
        // body's length.
        assertEquals(Integer.toString(1000 - body.length()), text(form, R.id.pass_add_notice_left_word_count_textView));

        // The picture comes from the system picker into the form's image panel.
        form.findViewById(R.id.pass_add_notice_insert_picture_imageButton).performClick();
        GridView images = (GridView) form.findViewById(R.id.pass_add_notice_image_list_gridView);
        // Tapping grid cell 0 opens the system picker; the picked file is returned as the result
        // Intent's data Uri.
        images.performItemClick(null, 0, 0);
        Intent pick = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Shadows.shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(form)));
        // The grid goes from one cell to two once the picked picture is added.
        Screens.waitFor(() -> images.getAdapter().getCount() == 2);

        clickTitleButton(form, "Send");
        Screens.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(form).getResultCode());
        // The form finishes with RESULT_OK and returns the body under "message", which is then
        // handed to the list.
        assertEquals(body, Shadows.shadowOf(form).getResultIntent().getStringExtra("message"));

        Shadows.shadowOf(list).receiveResult(add, Activity.RESULT_OK, Shadows.shadowOf(form).getResultIntent());
        Screens.waitFor(() -> body.equals(((Notice) rows.getAdapter().getItem(0)).getBody()));
        Notice sent = (Notice) rows.getAdapter().getItem(0);
        // A notice sent to several classes stores their ids joined by a comma.
        assertEquals("c701,c702", sent.getClassId());
        assertTrue(sent.getThumbnailPic().startsWith(System.getProperty(ServerTestRunner.BASE_URL_PROPERTY) + "file/"));
        // The path after the base URL is fetched from the server, and a non-empty answer shows the
        // uploaded picture is served there.
        assertTrue(get(sent.getThumbnailPic().substring(System.getProperty(ServerTestRunner.BASE_URL_PROPERTY).length())).length() > 0);

        rows.performItemClick(null, 0, 0);
        Activity detail = Screens.start(Shadows.shadowOf(list).getNextStartedActivity());
        Screens.waitFor(() -> body.equals(text(detail, ViewIds.notice_detail_content_textView)));

        // One parent opens it on their phone; the other five are still listed.
        String parentToken = loginToken("parent", "parent123");
        // A parent, user 2001, marks the notice read through the server as a phone would.
        Screens.post("message/read", "userId=2001&accessToken=" + parentToken + "&messageId=" + sent.getNoticeId());
        Activity who = Screens.start(clickTitleButton(detail, "Unread"));
        ListView people = (ListView) who.findViewById(ViewIds.pass_notice_unread_listView);
        // Five recipients remain unread once one of the six parents has opened it.
        Screens.waitFor(() -> people.getAdapter().getCount() == 5);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            names.add(((com.renvivex.pass.dao.Friend) people.getAdapter().getItem(i)).getNickName());
        }
        assertTrue(names.toString(), names.contains("Zhang Wei") && names.contains("Wu Min"));
        // The parent who opened the notice must not appear in the list.
        assertFalse(names.contains("Wang Fang"));
    }

    @Test
    public void anEmptyNoticeIsRefusedTheTextStopsAt1000AndAFailedSendSaysSo() throws Exception {
        Activity main = Screens.login("teacher", "teacher123");
        Activity list = Screens.start(click(main, ViewIds.msg_notice_linearLayout));
        list.findViewById(ViewIds.pass_notice_list_add_notice_imageButton).performClick();
        Activity form = Screens.start(Shadows.shadowOf(list).getNextStartedActivity());
        ((ListView) form.findViewById(R.id.pass_class_set_listview)).performItemClick(null, 1, 1);
        clickTitleButton(form, "Next");
        Screens.waitFor(() -> form.findViewById(R.id.pass_add_notice_content_editText) != null);
        EditText content = (EditText) form.findViewById(R.id.pass_add_notice_content_editText);

        // Sending with no text shows the empty-content toast and keeps the form open.
        clickTitleButton(form, "Send");
        Screens.waitFor(() -> form.getString(R.string.notice_teacher_homework_empty_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        StringBuilder tooLong = new StringBuilder();
        // The loop builds 1001 letters, cycling a to z, so that one character can be cut off and
        // then added back.
        for (int i = 0; i < 1001; i++) { // one more than the form takes
            tooLong.append((char) ('a' + i % 26));
        }
        // substring(1) sets exactly 1000 characters, so the counter reads 0.
        content.setText(tooLong.substring(1));
        assertEquals("0", text(form, R.id.pass_add_notice_left_word_count_textView));
        content.append("z");
        // Appending one more leaves the length at 1000, and the toast is the max-length message
        // formatted with 1000.
        assertEquals(1000, content.length());
        Screens.waitFor(() -> form.getString(R.string.notice_add_notice_exceed_maxLength, 1000).equals(ShadowToast.getTextOfLatestToast()));

        // The server refuses a token it did not issue.
        PassSession.getInstance().getPassUser().setTokenId("not-a-token");
        clickTitleButton(form, "Send");
        Screens.waitFor(() -> form.getString(R.string.pass_add_notice_failed).equals(ShadowToast.getTextOfLatestToast()));
        // A failed send shows the failure toast and leaves the form open, with its text kept.
        assertFalse(form.isFinishing());
    }

    // ---- helpers

    static Intent click(Activity activity, int id) {
        // Returns the Intent the click recorded, or null when the click started nothing.
        activity.findViewById(id).performClick();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Leaves a screen started for a result and hands its result back. */
    static void back(Activity caller, Intent request, Activity screen) {
        // The screen's result code and Intent are read after the back press and passed to the
        // caller exactly as they were set.
        screen.onBackPressed();
        Shadows.shadowOf(caller).receiveResult(request, Shadows.shadowOf(screen).getResultCode(),
                Shadows.shadowOf(screen).getResultIntent());
    }

    /**
     * Starts the refresh a pull on the list starts. The pull itself is not played: its scroller
     * waits on a clock that stands still while the main looper idles.
     */
    static void pull(in.srain.cube.views.ptr.PtrFrameLayout frame) throws Exception {
        // The handler is the private field the frame stores it in, read by reflection.
        java.lang.reflect.Field handler = in.srain.cube.views.ptr.PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        ((in.srain.cube.views.ptr.PtrHandler) handler.get(frame)).onRefreshBegin(frame);
    }

    /** Clicks the title bar's button with this text and returns the activity it starts, if any. */
    static Intent clickTitleButton(Activity activity, String label) {
        List<View> found = new ArrayList<>();
        // findViewsWithText matches text that contains the label, ignoring case, so the next line
        // keeps only views whose text equals it exactly.
        activity.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, label, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !label.equals(((TextView) view).getText().toString()));
        // Exactly one match is required, so a label shared by two views fails the test here
        // instead of clicking the wrong one.
        assertEquals("one button " + label, 1, found.size());
        found.get(0).performClick();
        // Screens.waitFor is given a turn with a condition already met before the started Intent
        // is read.
        Screens.waitFor(() -> true);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Collects the body of each Notice item in adapter order and skips items of any other type.
     */
    static List<String> bodies(ListView rows) {
        List<String> bodies = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof Notice) {
                bodies.add(((Notice) item).getBody());
            }
        }
        return bodies;
    }

    static Notice find(ListView rows, String body) {
        // The body's index among the Notice items is used as the adapter position.
        return (Notice) rows.getAdapter().getItem(bodies(rows).indexOf(body));
    }

    static Notice stored(String noticeId) {
        // Takes the first stored row with this notice id; get(0) throws when no row exists yet.
        return DbManager.getInstance().getDaoSession().getNoticeDao().queryBuilder()
                .where(NoticeDao.Properties.NoticeId.eq(noticeId)).list().get(0);
    }

    /**
     * Builds a stored notice of type 0 with no unread count, for receiver 1001 unless the caller
     * changes it.
     */
    static Notice notice(String id, String body, Date date, boolean read) {
        Notice notice = new Notice();
        notice.setNoticeId(id);
        notice.setBody(body);
        notice.setPublishDate(date);
        notice.setNoticeType(0);
        notice.setHasRead(read);
        notice.setUnreadCount(0);
        notice.setReceiverId("1001");
        return notice;
    }

    static void send(String token, String body, String classIds) throws Exception {
        // Posts as user 1001 with messageType 1; only the body is URL-encoded, and the class ids
        // go in as given, comma-joined for several classes.
        Screens.post("message/update", "userId=1001&accessToken=" + token + "&messageType=1&classId=" + classIds
                + "&message=" + java.net.URLEncoder.encode(body, "UTF-8"));
    }

    /** The teacher's notice whose body starts so, as the server lists it. */
    static JSONObject serverNotice(String token, String start) throws Exception {
        // Lists as user 1001, the teacher's id.
        return serverNotice(token, "1001", start);
    }

    static JSONObject serverNotice(String token, String uid, String start) throws Exception {
        // Asks for up to 100 notices of type 1 from refId 0 and returns the first whose body
        // starts with the prefix; if none does, it fails with an AssertionError.
        JSONArray data = new JSONObject(Screens.post("message/list",
                "userId=" + uid + "&accessToken=" + token + "&type=1&refId=0&count=100")).getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            if (data.getJSONObject(i).getString("body").startsWith(start)) {
                return data.getJSONObject(i);
            }
        }
        throw new AssertionError("no notice " + start);
    }

    static JSONObject serverNoticeQuietly(String token, String start) {
        try {
            // Checked exceptions are wrapped in AssertionError so the call can sit inside a wait
            // condition.
            return serverNotice(token, start);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String loginToken(String user, String password) throws Exception {
        // Logs in outside the app's session and returns the tokenId from the JSON answer.
        return Screens.logInElsewhere(user, password).getString("tokenId");
    }

    static String get(String path) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection)
                new java.net.URL(System.getProperty(ServerTestRunner.BASE_URL_PROPERTY) + path).openConnection();
        try (java.io.InputStream in = http.getInputStream()) {
            // ISO-8859-1 turns each byte into one character, so the string's length is the
            // response's byte count.
            return new String(in.readAllBytes(), "ISO-8859-1");
        }
    }

    /** A small picture in the app's files, as the picker hands it back. */
    static Uri picture(Activity activity) throws Exception {
        // An 8 by 8 bitmap in one colour is written as a PNG to the app's cache directory, and its
        // file Uri is what the picker result carries.
        File file = new File(activity.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
