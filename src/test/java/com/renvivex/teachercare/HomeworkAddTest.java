/*
 * Sets homework through the add screen opened from the homework list and follows it into the
 * server record, the list, the detail screen and the home tab. The helpers from HomeworkListTest
 * open the list, read row text and build the auth query, and titleButton checks the one right-hand
 * title button, whose label changes from Next to Send as the steps advance. Each screen is started
 * by hand from the intent its parent recorded, and results go back through receiveResult, because
 * Robolectric does not launch or return activities by itself. Toasts and network replies are
 * awaited through Screens.waitFor.
 */
package com.renvivex.teachercare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.renvivex.teachercare.Screens.text;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvivex.libcare.ViewIds;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.ui.homework.TeacherHomeworkAddActivity;
import com.renvivex.teachercare.ui.homework.TeacherHomeworkDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * Setting homework from the homework list, and its detail, as the seeded teacher.
 */
@RunWith(ServerTestRunner.class)
public class HomeworkAddTest {

    /**
     * The next test starts as a new process would: the IM setup, guarded per process, runs again,
     * and the database is opened afresh in the new application's files.
     */
    @Test
    public void homeworkSetForTwoClassesShowsInTheListItsDetailAndTheHomeTab() throws Exception {
        Activity main = Screens.login("teacher", "teacher123");
        Intent openList = HomeworkListTest.openFromHomeTab(main);
        Activity list = Screens.start(openList);
        // Waiting for the list's first toast lets its initial load settle before the add screen
        // opens on top of it.
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // The add button starts the next screen from the list, so its intent is read from the
        // list's shadow.
        list.findViewById(R.id.homework_list_add_btn).performClick();
        Intent openAdd = Shadows.shadowOf(list).getNextStartedActivity();
        Activity add = Screens.start(openAdd);
        assertEquals(TeacherHomeworkAddActivity.class, add.getClass());
        ListView classes = add.findViewById(R.id.pass_class_set_listview);
        // The seeded teacher has two classes, one per row.
        assertEquals(2, classes.getAdapter().getCount());

        // Next with no class chosen is refused.
        titleButton(add, "Next").performClick();
        Screens.waitFor(() -> "Please choose a class".equals(ShadowToast.getTextOfLatestToast()));
        // While Next is refused, the content step is not inflated, so its editor's id finds
        // nothing.
        assertNull(add.findViewById(R.id.pass_add_notice_content_editText));

        // Clicking both rows selects both classes. Next then lists them in row order under the
        // heading, each on its own line with a trailing newline.
        Shadows.shadowOf(classes).performItemClick(0);
        Shadows.shadowOf(classes).performItemClick(1);
        titleButton(add, "Next").performClick();
        Screens.waitFor(() -> add.findViewById(R.id.pass_add_notice_content_editText) != null);
        assertEquals("Send to the parents of:\nGrade 7 Class 1\nGrade 7 Class 2\n",
                text(add, R.id.pass_add_notice_classes_textView));

        // Empty homework is refused, and nothing is sent.
        titleButton(add, "Send").performClick();
        Screens.waitFor(() -> "Please enter the content".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the screen open.
        assertFalse(add.isFinishing());

        String homework = "Solve exercises 1 to 5 on page 42 and check the answers with a partner.";
        ((EditText) add.findViewById(R.id.pass_add_notice_content_editText)).setText(homework);
        // The counter shows how much of a 1000-character limit is left: this 71-character text
        // leaves 929.
        assertEquals(String.valueOf(1000 - homework.length()), text(add, R.id.pass_add_notice_left_word_count_textView));
        titleButton(add, "Send").performClick();
        // Sending finishes the add screen with RESULT_OK and a success toast, and its result
        // intent is handed to the list further down.
        Screens.waitFor(() -> add.isFinishing());
        Screens.waitFor(() -> "Homework sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(add).getResultCode());

        // The server stored it as homework (category 2) for both classes.
        JSONObject stored = new JSONObject(Screens.post("message/list", HomeworkListTest.auth() + "&type=2&refId=0&count=20"))
                .getJSONArray("data").getJSONObject(0);
        // The test reads the server's first homework in the list and expects it to be the new one,
        // with both class ids joined by a comma.
        assertEquals(homework, stored.getString("body"));
        assertEquals(2, stored.getInt("type"));
        assertEquals("c701,c702", stored.getString("classId"));

        // The list fetches it and shows it first.
        Shadows.shadowOf(list).receiveResult(openAdd, Activity.RESULT_OK, Shadows.shadowOf(add).getResultIntent());
        ListView rows = list.findViewById(R.id.homework_list_listView);
        Screens.waitFor(() -> homework.equals(HomeworkListTest.rowText(list, 0)));
        // The row joins the two class names with a comma and no space.
        assertEquals("Grade 7 Class 1,Grade 7 Class 2", ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(ViewIds.homework_item_class_textView)).getText().toString());

        // Its detail: subject, teacher, text and how many parents have not read it.
        Shadows.shadowOf(rows).performItemClick(0);
        Activity detail = Screens.start(Shadows.shadowOf(list).getNextStartedActivity());
        assertEquals(TeacherHomeworkDetailActivity.class, detail.getClass());
        Screens.waitFor(() -> homework.equals(text(detail, ViewIds.homework_detail_content_textView)));
        assertEquals("Math", text(detail, ViewIds.homework_detail_title_textView));
        // The unread count covers parents across both chosen classes.
        assertEquals("6 unread", text(detail, ViewIds.homework_detail_unread_textView));
        assertEquals("Mr. Li teacher", text(detail, ViewIds.homework_detail_teacher_textView));

        // Leaving the list hands the new text to the home tab.
        list.findViewById(R.id.ly_title_bar_left).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(list).getResultCode());
        Shadows.shadowOf(main).receiveResult(openList, Activity.RESULT_OK, Shadows.shadowOf(list).getResultIntent());
        assertEquals(homework.substring(0, 40), text(main, ViewIds.pass_msg_homework_content_textView).substring(0, 40));
    }

    @Test
    public void detailShowsAnotherTeachersHomeworkWithItsSubjectTimeAndUnreadCount() {
        Activity main = Screens.login("teacher", "teacher123");
        Activity list = Screens.start(HomeworkListTest.openFromHomeTab(main));
        ListView rows = list.findViewById(R.id.homework_list_listView);
        String seeded = "Read chapter 3 and write a 300-word summary.";
        // The seeded homework is expected as the last row. The adapter must be non-empty before
        // count minus one is a valid position.
        Screens.waitFor(() -> rows.getAdapter().getCount() > 0
                && seeded.equals(HomeworkListTest.rowText(list, rows.getAdapter().getCount() - 1)));

        Shadows.shadowOf(rows).performItemClick(rows.getAdapter().getCount() - 1);
        Activity detail = Screens.start(Shadows.shadowOf(list).getNextStartedActivity());
        Screens.waitFor(() -> seeded.equals(text(detail, ViewIds.homework_detail_content_textView)));
        assertEquals("Homework details", text(detail, R.id.tv_title_bar_title));
        assertEquals("Chinese", text(detail, ViewIds.homework_detail_title_textView));
        // Only the date is pinned, not the time that follows it.
        assertTrue(text(detail, ViewIds.homework_detail_time_textView).startsWith("2015-09-08"));
        // Three parents in Grade 7 Class 1, one of whom has read it.
        assertEquals("2 unread", text(detail, ViewIds.homework_detail_unread_textView));
        assertEquals("Ms. Chen teacher", text(detail, ViewIds.homework_detail_teacher_textView));

        // The title bar's left button closes the detail screen.
        detail.findViewById(R.id.ly_title_bar_left).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void withOneClassTheClassStepIsSkippedAndBackLeavesTheAddScreen() {
        // The assistant login has a single class, so the add screen opens straight on the content
        // step with that class listed.
        Activity main = Screens.login("assistant", "assistant123");
        Activity list = Screens.start(HomeworkListTest.openFromHomeTab(main));
        list.findViewById(R.id.homework_list_add_btn).performClick();
        Activity add = Screens.start(Shadows.shadowOf(list).getNextStartedActivity());

        Screens.waitFor(() -> add.findViewById(R.id.pass_add_notice_content_editText) != null);
        assertEquals("Send to the parents of:\nGrade 7 Class 1\n", text(add, R.id.pass_add_notice_classes_textView));
        // Here titleButton only asserts that the right button already reads Send. It is not
        // clicked, so nothing is sent.
        titleButton(add, "Send");

        add.findViewById(R.id.ly_title_bar_left).performClick();
        Screens.waitFor(() -> true);
        assertTrue(add.isFinishing());
    }

    /** The title bar's right button, which must read label. */
    static TextView titleButton(Activity add, String label) {
        ViewGroup right = add.findViewById(R.id.ly_title_bar_right);
        assertEquals(1, right.getChildCount());
        TextView button = (TextView) right.getChildAt(0);
        assertEquals(label, button.getText().toString());
        return button;
    }
}
