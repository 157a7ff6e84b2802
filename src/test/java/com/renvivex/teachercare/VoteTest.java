/*
 * Robolectric tests that drive the teacher app's vote screens against the HTTP server that
 * ServerTestRunner starts once per JVM and points the app at. The server-side helpers at the
 * bottom create votes and cast ballots over plain HTTP, as other devices would. The tests then tap
 * views, wait with Screens.waitFor for background work, and compare screen text, toasts and the
 * server's stored JSON. ShadowToast is shared state: toast() waits for the latest toast, reads it
 * and resets it, so each assertion sees only the toast its own action caused. Because the server
 * outlives each test, vote bodies carry System.nanoTime() so a test can find its own rows among
 * earlier tests' votes.
 */
package com.renvivex.teachercare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.renvivex.teachercare.Screens.text;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.event.NoticeEvent;
import com.renvivex.libcare.models.VoteState;
import com.renvivex.libcare.ui.vote.BaseVoteListActivity;
import com.renvivex.libcare.ui.vote.VoteItemAdapter;
import com.renvivex.libcare.ui.vote.adapter.VoteAnalysisAdapter;
import com.renvivex.pass.dao.Friend;
import com.renvivex.pass.dao.NoticeInfo;
import com.renvivex.pass.dao.NoticeInfoDao;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.ui.notice.UnreadListActivity;
import com.renvivex.teachercare.ui.vote.TeacherVoteAnalysisActivity;
import com.renvivex.teachercare.ui.vote.TeacherVoteDetailActivity;
import com.renvivex.teachercare.ui.vote.TeacherVoteEditActivity;
import com.wheeltime.picker.WheelView;

import de.greenrobot.event.EventBus;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(ServerTestRunner.class)
public class VoteTest {

    /**
     * Checks paging past the first page, that a reopened list shows stored rows without the
     * loading dialog, and refreshes by pull and by a vote notice.
     */
    @Test
    public void theListPagesKeepsLocalRowsAndRefreshesOnPullAndOnAVoteNotice() throws Exception {
        // More than a page of votes: one, then twenty newer from the teacher's other device.
        String teacherElsewhere = serverLogin("teacher");
        // An end time 3,600,000 ms (one hour) ahead keeps every vote in this test open while it
        // runs.
        long hour = System.currentTimeMillis() + 3600_000L;
        // Created before the loop, so it is the oldest of the set and should sit past the first
        // page.
        String older = createVote(teacherElsewhere, "1001", "Older poll " + System.nanoTime(), 0, 1, hour, "Yes", "No");
        for (int i = 0; i < 10; i++) {
            // Each call names two classes, and the helper's doc says one vote is made per class,
            // so ten calls give the twenty newer votes.
            createVoteIn("[\"c701\",\"c702\"]", teacherElsewhere, "1001", "Poll " + i + " " + System.nanoTime(),
                    0, 1, hour, "Yes", "No");
        }
        // The main activity is kept so the list can be opened from it a second time below.
        Activity main = Screens.login("teacher", "teacher123");
        Activity list = openVoteList(main);
        ListView rows = list.findViewById(ViewIds.vote_list_listView);
        // A negative position means the older vote is not among the rows loaded so far.
        assertTrue(positionOf(rows, older) < 0);

        // Scrolling to the end loads the next page.
        Screens.scrollToEnd(rows);
        // The next page arrives in the background, so this polls until the older vote shows up.
        Screens.waitFor(() -> positionOf(rows, older) >= 0);

        // Opened again, the list shows the stored rows without the loading dialog.
        list.finish();
        // Clears earlier dialogs so the check below sees only what reopening the list shows.
        ShadowDialog.reset();
        Activity again = openVoteList(main);
        // The dialog field is read from the base list class, so any vote list activity is handled
        // the same way.
        assertFalse(ShadowDialog.getShownDialogs().contains(((BaseVoteListActivity) again).progressDialog));

        // A pull fetches a vote sent meanwhile; so does a vote notice.
        String colleague = serverLogin("teacher2");
        // The colleague signs in as uid 1003, so this vote comes from a different teacher and is
        // new to the list.
        String pulled = createVote(colleague, "1003", "Pulled " + System.nanoTime(), 0, 1, hour, "A", "B");
        ListView againRows = again.findViewById(ViewIds.vote_list_listView);
        // The pull goes straight to the refresh handler, because the frame's own gesture needs a
        // running animation clock.
        pull(again.findViewById(ViewIds.vote_list_ptrFrameLayout), againRows);
        Screens.waitFor(() -> positionOf(againRows, pulled) >= 0);
        // The argument 1 is the count of new votes, here only the pulled one.
        assertEquals(again.getString(R.string.pass_notice_got_updates, 1), toast());
        // The newest vote becomes the Home tab's vote summary.
        Screens.waitFor(() -> {
            // Type 7 is the same value used in the notice event posted below and in the
            // unread-list intent.
            NoticeInfo info = DbManager.getInstance().getDaoSession().getNoticeInfoDao().queryBuilder()
                    .where(NoticeInfoDao.Properties.Type.eq(7)).unique();
            return info != null && info.getSummary().startsWith("Pulled");
        });
        String noticed = createVote(colleague, "1003", "Noticed " + System.nanoTime(), 0, 1, hour, "A", "B");
        // The event is posted on the default EventBus as if a notice had arrived, and no pull is
        // made, so the new row has to come from the notice.
        EventBus.getDefault().post(new NoticeEvent(7, "1001", "Noticed"));
        Screens.waitFor(() -> positionOf(againRows, noticed) >= 0);
    }

    /**
     * Fills the edit form completely, sends it, then checks the new row in the list and the fields
     * the server stored.
     */
    @Test
    public void teacherCreatesAVoteForAClassAndTheListShowsIt() throws Exception {
        Activity list = openVoteList("teacher", "teacher123");
        list.findViewById(ViewIds.vote_list_add_btn).performClick();
        Intent form = Shadows.shadowOf(list).getNextStartedActivity();
        // Screens.start launches the captured intent, so the form becomes a live activity.
        Activity edit = Screens.start(form);
        assertEquals(TeacherVoteEditActivity.class, edit.getClass());

        String body = "Which museum should the class visit? " + System.nanoTime();
        ((EditText) edit.findViewById(R.id.pass_vote_body)).setText(body);
        // The counter shows characters left out of 100. A body of 55 characters would show "45";
        // the length changes with nanoTime, so it is computed.
        assertEquals(String.valueOf(100 - body.length()),
                text(edit, R.id.pass_add_notice_left_word_count_textView));
        // One tap adds a third option row, and the loop below fills all three.
        edit.findViewById(R.id.pass_vote_item_add_button).performClick();
        ViewGroup options = edit.findViewById(R.id.pass_vote_edit_option_editView);
        String[] names = {"Science", "History", "Art"};
        for (int i = 0; i < names.length; i++) {
            ((EditText) options.getChildAt(i).findViewById(R.id.pass_vote_item_content)).setText(names[i]);
        }
        // Rows are labelled by letter and dot, so the third row is "C.".
        assertEquals("C.", ((TextView) options.getChildAt(2).findViewById(R.id.pass_vote_item_label)).getText()
                .toString());
        // The teacher's first class is chosen already.
        assertEquals("Grade 7 Class 1", text(edit, R.id.pass_vote_class_text));
        // Sets a deadline one day ahead, which satisfies the deadline check that test three
        // triggers.
        pickDeadlineTomorrow(edit);
        ((ToggleButton) edit.findViewById(R.id.pass_vote_type)).setChecked(true);
        ((ToggleButton) edit.findViewById(R.id.pass_vote_edit_open_result)).setChecked(true);
        // The first child of the title bar's right area is the send button.
        titleButton(edit).performClick();
        // The form finishes only after a successful send, so the polling covers the network round
        // trip.
        Screens.waitFor(edit::isFinishing);
        assertEquals(edit.getString(R.string.pass_vote_send_success), toast());
        // RESULT_OK is what the list needs to refresh.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(edit).getResultCode());
        // Shadows do not deliver results by themselves, so the form's result is handed to the list
        // by hand.
        Shadows.shadowOf(list).receiveResult(form, Activity.RESULT_OK, null);
        VoteState row = waitForRow(list, body);
        // The preselected first class has id c701.
        assertEquals("c701", row.getVote().getClassId());

        // Fetched over HTTP with the session's token, which confirms what the server stored and
        // not only what the list shows.
        JSONObject vote = new JSONObject(get("votes/" + row.getVote().getVoteId(),
                PassSession.getInstance().getPassUser().getTokenId())).getJSONObject("data");
        // Checked toggles are stored as 1: pass_vote_type gives voteType and
        // pass_vote_edit_open_result gives isPublic.
        assertEquals(1, vote.getInt("voteType"));
        assertEquals(1, vote.getInt("isPublic"));
        assertEquals(3, vote.getJSONArray("itemsList").length());
        assertEquals("Art", vote.getJSONArray("itemsList").getJSONObject(2).getString("description"));
        // The deadline is a day ahead, so it is later than one hour from now.
        assertTrue(vote.getLong("endTime") > System.currentTimeMillis() + 3600_000L);
    }

    /**
     * Sends the form at each stage of filling it and checks that the matching error toast appears
     * and the form stays open.
     */
    @Test
    public void theEditorRefusesEachMissingPartWithTheAppsMessage() {
        Activity list = openVoteList("teacher", "teacher123");
        list.findViewById(ViewIds.vote_list_add_btn).performClick();
        Activity edit = Screens.start(Shadows.shadowOf(list).getNextStartedActivity());
        ViewGroup options = edit.findViewById(R.id.pass_vote_edit_option_editView);
        View add = edit.findViewById(R.id.pass_vote_item_add_button);

        // With the form empty, the body is the first part checked.
        refused(edit, R.string.pass_vote_error_body);
        EditText body = edit.findViewById(R.id.pass_vote_body);
        // The question takes up to 100 characters; a longer text is refused whole.
        body.setText(new String(new char[101]).replace('\0', 'x'));
        assertEquals(edit.getString(R.string.notice_add_notice_exceed_maxLength, 100), toast());
        // Refused whole: nothing is cut to 100 characters, and the field stays empty.
        assertEquals(0, body.getText().length());
        body.setText(new String(new char[100]).replace('\0', 'x'));
        // 100 characters out of 100 leaves "0".
        assertEquals("0", text(edit, R.id.pass_add_notice_left_word_count_textView));
        // At the limit, a character typed over a selected one replaces it.
        body.getText().replace(99, 100, "y");
        assertEquals(new String(new char[99]).replace('\0', 'x') + "y", body.getText().toString());
        body.getText().clear();
        body.setText("Bring a packed lunch?");
        option(options, 0).setText("Yes");
        // Only one of the two starting option rows is filled, so the options check fails.
        refused(edit, R.string.pass_vote_error_item);

        // Two to ten options, labelled A to J; the add button hides at ten and returns below.
        for (int i = 0; i < 9; i++) {
            add.performClick();
        }
        assertEquals(10, options.getChildCount());
        assertEquals("J.", ((TextView) options.getChildAt(9).findViewById(R.id.pass_vote_item_label)).getText()
                .toString());
        assertEquals(View.GONE, add.getVisibility());
        // Eight removals take ten rows back to two; the ninth checks that the count does not go
        // below two.
        for (int i = 0; i < 9; i++) {
            // The last row is removed each time, so the index always follows the current count.
            options.getChildAt(options.getChildCount() - 1).findViewById(R.id.pass_vote_item_remove).performClick();
        }
        assertEquals(2, options.getChildCount());
        assertEquals(View.VISIBLE, add.getVisibility());
        option(options, 1).setText("No");

        // Tapping the preselected class in the class list takes it off.
        edit.findViewById(R.id.pass_vote_set_class).performClick();
        ListView classes = edit.findViewById(R.id.pass_class_set_listview);
        // Position 0 is the preselected first class, so tapping it deselects it and the class text
        // becomes empty.
        classes.performItemClick(null, 0, 0);
        assertEquals("", text(edit, R.id.pass_vote_class_text));
        // This closes the class dialog, so the send that follows checks the class.
        edit.findViewById(R.id.dialog_show_layout).performClick();
        refused(edit, R.string.pass_vote_error_class);
        edit.findViewById(R.id.pass_vote_set_class).performClick();
        // Position 1 selects the second class and fills its name.
        classes.performItemClick(null, 1, 1);
        assertEquals("Grade 7 Class 2", text(edit, R.id.pass_vote_class_text));
        edit.findViewById(R.id.dialog_show_layout).performClick();
        refused(edit, R.string.pass_vote_error_deadline);

        // The picker refuses a time before now and keeps the form without a deadline.
        edit.findViewById(R.id.pass_vote_deadline).performClick();
        WheelView day = edit.findViewById(ViewIds.pass_notification_day);
        // One day back puts the chosen time before now.
        day.setCurrentItem(day.getCurrentItem() - 1);
        // Cleared so the toast read next is the picker's refusal.
        ShadowToast.reset();
        edit.findViewById(ViewIds.time_picker_confirm).performClick();
        assertEquals(edit.getString(R.string.error_time_should_gt_current), toast());
        assertEquals("", text(edit, R.id.pass_vote_deadline_text));
        // Back should close only the picker: the form then still refuses to send for lack of a
        // deadline and is not finishing.
        edit.onBackPressed();
        refused(edit, R.string.pass_vote_error_deadline);
        assertFalse(edit.isFinishing());
    }

    /**
     * The teacher votes in a colleague's multiple-choice public vote and single-choice private
     * vote; the server refuses a second ballot and a late one.
     */
    @Test
    public void teacherVotesInAColleaguesVotesByTheirTypeAndSeesPublicResults() throws Exception {
        String colleague = serverLogin("teacher2");
        long hour = System.currentTimeMillis() + 3600_000L;
        // voteType 1 with isPublic 1 makes a multiple-choice vote with public results; the next
        // vote uses 0, 0 for single choice and private results.
        String multi = createVote(colleague, "1003", "Which snacks for the party? " + System.nanoTime(), 1, 1, hour,
                "Fruit", "Cake", "Juice");
        String single = createVote(colleague, "1003", "Which bus time? " + System.nanoTime(), 0, 0, hour,
                "8:00", "9:00", "10:00");
        // Ends 1.5 s from now, so the late-ballot check below needs only a short sleep.
        long closesAt = System.currentTimeMillis() + 1500;
        String closing = createVote(colleague, "1003", "Quick poll " + System.nanoTime(), 0, 1, closesAt, "Yes", "No");
        Activity list = openVoteList("teacher", "teacher123");
        // The app session's token is reused so server reads and direct ballots act as this
        // teacher, uid 1001.
        String token = PassSession.getInstance().getPassUser().getTokenId();

        // Multiple choice: taps toggle, so A, C, B, B leaves A and C; the public result shows next.
        Activity detail = openVote(list, multi, TeacherVoteDetailActivity.class);
        ListView options = detail.findViewById(ViewIds.pass_vote_listview);
        ShadowToast.reset();
        detail.findViewById(ViewIds.pass_vote_send_btn).performClick();
        // Sending with nothing chosen shows the no-choice message.
        assertEquals(detail.getString(R.string.pass_vote_error_no_checked), toast());
        // Taps toggle: 0 on, 2 on, 1 on, then 1 off, leaving [0,2].
        for (int position : new int[] {0, 2, 1, 1}) {
            options.performItemClick(null, position, position);
        }
        detail.findViewById(ViewIds.pass_vote_send_btn).performClick();
        // The list switching to the analysis adapter shows that the results have replaced the
        // options.
        Screens.waitFor(() -> options.getAdapter() instanceof VoteAnalysisAdapter);
        assertEquals("[0,2]", ballotOf(multi, token));
        assertEquals("1 voted", text(detail, ViewIds.pass_vote_submission));
        // One voter chose option 0, so it shows 1 of 1, or 100%.
        assertEquals("1(100%)", rowText(options, 0, ViewIds.pass_vote_item_rate));
        assertEquals("0(0%)", rowText(options, 1, ViewIds.pass_vote_item_rate));
        // A disabled send button means the vote cannot be cast again from this screen.
        assertFalse(detail.findViewById(ViewIds.pass_vote_send_btn).isEnabled());
        // A voted vote now opens the results.
        openVote(list, multi, TeacherVoteAnalysisActivity.class);

        // Single choice: a second tap replaces the first; the result is not public, so the options stay.
        detail = openVote(list, single, TeacherVoteDetailActivity.class);
        ListView singleOptions = detail.findViewById(ViewIds.pass_vote_listview);
        singleOptions.performItemClick(null, 0, 0);
        singleOptions.performItemClick(null, 1, 1);
        detail.findViewById(ViewIds.pass_vote_send_btn).performClick();
        Activity shown = detail;
        // A private vote keeps its options, so the sign that sending is done is the send button
        // turning disabled.
        Screens.waitFor(() -> !shown.findViewById(ViewIds.pass_vote_send_btn).isEnabled());
        assertEquals("[1]", ballotOf(single, token));
        assertEquals(shown.getString(R.string.pass_vote_done), text(shown, ViewIds.pass_vote_send_btn));
        // The options adapter stays, because this vote's results are not public.
        assertTrue(singleOptions.getAdapter() instanceof VoteItemAdapter);

        // The server refuses a second ballot and one after the deadline; an ended vote opens the results.
        assertEquals(409, new JSONObject(Screens.post("votes/" + single + "/results",
                "accessToken=" + token + "&userId=1001&items=[0]")).getInt("statusCode"));
        // Sleeps until 100 ms past the deadline, or not at all if that time has already passed.
        Thread.sleep(Math.max(0, closesAt + 100 - System.currentTimeMillis()));
        // 403 for a ballot after the deadline.
        assertEquals(403, new JSONObject(Screens.post("votes/" + closing + "/results",
                "accessToken=" + token + "&userId=1001&items=[0]")).getInt("statusCode"));
        openVote(list, closing, TeacherVoteAnalysisActivity.class);
    }

    /**
     * Two parents vote in the teacher's own vote; the results show per-option counts, and the
     * unvoted button opens a list of those who have not voted.
     */
    @Test
    public void afterTwoParentsVoteTheResultsShowTheCountsAndTheUnvotedList() throws Exception {
        String body = "Should the class trip go to the zoo? " + System.nanoTime();
        // Made by the logged-in teacher (uid 1001), so the list opens the results and not the
        // voting screen.
        String vote = createVote(serverLogin("teacher"), "1001", body, 0, 1,
                System.currentTimeMillis() + 3600_000L, "Yes", "No", "Later");
        // Each parent logs in separately and casts one ballot: parent2 picks option 0 and parent3
        // picks option 2.
        assertEquals(200, ballot("parent2", "2002", vote, "[0]"));
        assertEquals(200, ballot("parent3", "2003", vote, "[2]"));
        Activity list = openVoteList("teacher", "teacher123");

        // The teacher's own vote opens its results.
        Activity results = openVote(list, vote, TeacherVoteAnalysisActivity.class);
        ListView rows = results.findViewById(ViewIds.pass_vote_listview);
        // Waits until all three option rows are laid out before reading them.
        Screens.waitFor(() -> rows.getChildCount() == 3);
        assertEquals(body, text(results, ViewIds.pass_vote_content));
        assertEquals("2 voted", text(results, ViewIds.pass_vote_submission));
        assertEquals("Yes", rowText(rows, 0, ViewIds.pass_vote_item_content));
        // One of two voters picked option 0, which is 50%.
        assertEquals("1(50%)", rowText(rows, 0, ViewIds.pass_vote_item_rate));
        assertEquals("0(0%)", rowText(rows, 1, ViewIds.pass_vote_item_rate));
        assertEquals("1(50%)", rowText(rows, 2, ViewIds.pass_vote_item_rate));

        View unvoted = titleButton(results);
        assertEquals(results.getString(R.string.pass_vote_unvote), ((TextView) unvoted).getText().toString());
        unvoted.performClick();
        Intent intent = Shadows.shadowOf(results).getNextStartedActivity();
        // The intent carries the notice type used for votes, 7.
        assertEquals(7, intent.getIntExtra("message_type", 0));
        Activity unread = Screens.start(intent);
        assertEquals(UnreadListActivity.class, unread.getClass());
        ListView names = unread.findViewById(R.id.pass_notice_unread_listView);
        Screens.waitFor(() -> names.getAdapter().getCount() > 0);
        // A TreeSet makes the comparison ignore the order the list shows names in.
        java.util.Set<String> shownNames = new java.util.TreeSet<>();
        for (int i = 0; i < names.getAdapter().getCount(); i++) {
            shownNames.add(((Friend) names.getAdapter().getItem(i)).getNickName());
        }
        assertEquals(new java.util.TreeSet<>(java.util.Arrays.asList("Ms. Zhao", "Ms. Chen", "Wang Fang")),
                shownNames);
    }

    // ---- helpers

    /** Logs in, taps the vote row of the Home tab and waits for the list's refresh from the server. */
    private static Activity openVoteList(String user, String password) {
        return openVoteList(Screens.login(user, password));
    }

    private static Activity openVoteList(Activity main) {
        // Cleared so the refresh toast read below is this list's own.
        ShadowToast.reset();
        main.findViewById(ViewIds.msg_vote_linearLayout).performClick();
        Activity list = Screens.start(Shadows.shadowOf(main).getNextStartedActivity());
        ListView rows = list.findViewById(ViewIds.vote_list_listView);
        // At least one row means the first load has reached the adapter.
        Screens.waitFor(() -> rows.getAdapter().getCount() > 0);
        // The refresh ends with a toast: the number of new votes, or that the list is up to date.
        toast();
        return list;
    }

    private static VoteState waitForRow(Activity list, String body) {
        ListView rows = list.findViewById(ViewIds.vote_list_listView);
        // A one-element array lets the lambda hand the matched row back.
        VoteState[] found = new VoteState[1];
        Screens.waitFor(() -> {
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                Object item = rows.getAdapter().getItem(i);
                if (item instanceof VoteState && body.equals(((VoteState) item).getVote().getBody())) {
                    found[0] = (VoteState) item;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Opens the deadline picker, turns the day wheel one day on and confirms. */
    private static void pickDeadlineTomorrow(Activity edit) {
        edit.findViewById(R.id.pass_vote_deadline).performClick();
        WheelView day = edit.findViewById(ViewIds.pass_notification_day);
        // The day wheel starts at the current day, so plus one gives tomorrow.
        day.setCurrentItem(day.getCurrentItem() + 1);
        edit.findViewById(ViewIds.time_picker_confirm).performClick();
    }

    private static View titleButton(Activity activity) {
        // The id is looked up by name at run time in the app's package.
        ViewGroup right = activity.findViewById(activity.getResources()
                .getIdentifier("ly_title_bar_right", "id", activity.getPackageName()));
        return right.getChildAt(0);
    }

    /** Taps the list row of a vote and opens the screen its loaded detail leads to. */
    private static Activity openVote(Activity list, String voteId, Class<?> expected) {
        ListView rows = list.findViewById(ViewIds.vote_list_listView);
        // The row may still be loading, so this waits for it before tapping.
        Screens.waitFor(() -> positionOf(rows, voteId) >= 0);
        int position = positionOf(rows, voteId);
        rows.performItemClick(null, position, position);
        // The next screen starts only after the vote's detail loads, so this waits until an intent
        // has been recorded.
        Screens.waitFor(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The screen receives the vote id through the message_id extra.
        assertEquals(voteId, intent.getStringExtra("message_id"));
        Activity screen = Screens.start(intent);
        // Non-empty vote content shows that the screen has loaded its vote.
        Screens.waitFor(() -> ((TextView) screen.findViewById(ViewIds.pass_vote_content)).length() > 0);
        return screen;
    }

    private static int positionOf(ListView rows, String voteId) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof VoteState && voteId.equals(((VoteState) item).getVote().getVoteId())) {
                return i;
            }
        }
        // -1 when no row holds that vote id, which callers use as "not shown yet".
        return -1;
    }

    /**
     * Hands a pull to the list's pull-to-refresh handler, as the frame does once the list is pulled
     * down from its top (the frame's own animation needs a running clock).
     */
    private static void pull(PtrFrameLayout frame, ListView rows) {
        // The handler is kept in the frame's private field, so it is read by reflection.
        PtrHandler handler = ReflectionHelpers.getField(frame, "mPtrHandler");
        // The handler should accept a refresh with the list at its top.
        assertTrue(handler.checkCanDoRefresh(frame, rows, null));
        handler.onRefreshBegin(frame);
    }

    private static String rowText(ListView rows, int position, int id) {
        // With a null convertView the adapter builds a fresh row, so this works even for a row
        // that is not on screen.
        View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static EditText option(ViewGroup options, int position) {
        return options.getChildAt(position).findViewById(R.id.pass_vote_item_content);
    }

    /** Taps the form's title button and checks that the form stays, with the message as a toast. */
    private static void refused(Activity edit, int message) {
        ShadowToast.reset();
        titleButton(edit).performClick();
        assertEquals(edit.getString(message), toast());
        assertFalse(edit.isFinishing());
    }

    /** Waits for the toast that the app shows from its toast thread. */
    private static String toast() {
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        // Reset so the next call waits for a new toast and does not return this one again.
        ShadowToast.reset();
        return text;
    }

    // ---- the server, as other devices reach it

    /** Logs a seeded account in on another device and returns its token. */
    private static String serverLogin(String userName) throws Exception {
        // Seeded accounts share one password per role, chosen by the name prefix.
        String password = userName.startsWith("parent") ? "parent123" : "teacher123";
        return Screens.logInElsewhere(userName, password).getString("tokenId");
    }

    /** Creates a vote for class c701 and returns its id. */
    private static String createVote(String token, String uid, String body, int voteType, int isPublic,
            long endTime, String... items) throws Exception {
        // Wraps the single class in a JSON array, the form createVoteIn sends.
        return createVoteIn("[\"c701\"]", token, uid, body, voteType, isPublic, endTime, items);
    }

    /** Creates a vote for the classes (a JSON array) and returns the id of the first class's vote. */
    private static String createVoteIn(String classIds, String token, String uid, String body, int voteType,
            int isPublic, long endTime, String... items) throws Exception {
        org.json.JSONArray options = new org.json.JSONArray();
        for (String item : items) {
            options.put(item);
        }
        // Text values and JSON arrays are URL-encoded into the form body; the numbers go in as
        // they are.
        String reply = Screens.post("votes", "accessToken=" + token + "&createrId=" + uid
                + "&body=" + java.net.URLEncoder.encode(body, "UTF-8") + "&isPublic=" + isPublic
                + "&voteType=" + voteType + "&classId=" + java.net.URLEncoder.encode(classIds, "UTF-8")
                + "&items=" + java.net.URLEncoder.encode(options.toString(), "UTF-8") + "&endTime=" + endTime);
        // The reply's data array lists the created votes, and the first entry's id is returned.
        return new JSONObject(reply).getJSONArray("data").getJSONObject(0).getString("id");
    }

    /**
     * Returns the statusCode field of the reply's JSON, which callers compare with 200.
     */
    private static int ballot(String userName, String uid, String voteId, String items) throws Exception {
        String reply = Screens.post("votes/" + voteId + "/results", "accessToken=" + serverLogin(userName)
                + "&userId=" + uid + "&items=" + items);
        return new JSONObject(reply).getInt("statusCode");
    }

    /** The options the token's user chose in a vote, as the server stores them. */
    private static String ballotOf(String voteId, String token) throws Exception {
        // The vote's results array, as the server returns it for this token's user.
        return new JSONObject(get("votes/" + voteId, token)).getJSONObject("data").getJSONArray("results").toString();
    }

    /** Asks the replacement server as another device would, with the given token. */
    private static String get(String path, String token) throws java.io.IOException {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection)
                new java.net.URL(System.getProperty(ServerTestRunner.BASE_URL_PROPERTY) + path).openConnection();
        // The token is sent as a request header, not in the URL.
        http.setRequestProperty("accessToken", token);
        try (java.util.Scanner reply = new java.util.Scanner(http.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only the start of input, so next() returns the whole
            // response body.
            return reply.useDelimiter("\\A").next();
        }
    }

}
