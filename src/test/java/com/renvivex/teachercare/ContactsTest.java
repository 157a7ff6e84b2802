/*
 * Checks the contacts tab of the teacher app against the test server: the address book's grouped
 * and sorted rows, its search, its call and message actions, the conversations list and the news
 * tab's refresh. The tests click through real activities and read the rows back into plain strings
 * with bookRows and conversationRows, so each expected list can be compared with one assertion.
 * search waits for the adapter to publish a filter result by registering a DataSetObserver,
 * instead of waiting a fixed time. sendAs plays a parent on another device by logging in through
 * ChatTest.Im and posting a raw relay message with a chosen timestamp, which lets other tests
 * control the order of conversations.
 */
package com.renvivex.teachercare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.renvivex.teachercare.Screens.text;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvivex.libcare.ViewIds;
import com.renvivex.teachercare.ui.chat.TeacherChatActivity;
import com.renvivex.teachercare.ui.contact.TeacherAddressBookListActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The contacts tab (conversations), the address book it opens, calling and messaging a contact,
 * and the news tab, driven from the teacher's login.
 */
@RunWith(ServerTestRunner.class)
public class ContactsTest {

    @Test
    public void addressBookListsTheContactsInRoleGroupsByNameAndSearchNarrowsIt() throws Exception {
        Activity book = openAddressBook(Screens.login("teacher", "teacher123"));

        assertEquals("Contacts", text(book.getWindow().getDecorView(), in.srain.cube.R.id.tv_title_bar_title));
        ListView list = book.findViewById(ViewIds.pass_address_listView);
        // Each group title is followed by its contacts in name order, and a group title stays even
        // when no contact of that group is listed.
        assertEquals(Arrays.asList("Assistants", "Ms. Zhao(Assistant)",
                "Parents", "Liu Yang(Liu Qing's parent)", "Sun Li(Sun Hao's parent)",
                "Wang Fang(Wang Xiaoming's parent)", "Wu Min(Wu Tong's parent)", "Zhang Wei(Zhang Yu's parent)",
                "Zhou Jie(Zhou Yi's parent)",
                "Teachers", "Ms. Chen(Chinese teacher)"), bookRows(list));

        // The query zh keeps only the matching contacts, while all three group titles still show.
        search(book, ViewIds.pass_address_searchView, list, "zh");
        assertEquals(Arrays.asList("Assistants", "Ms. Zhao(Assistant)",
                "Parents", "Zhang Wei(Zhang Yu's parent)", "Zhou Jie(Zhou Yi's parent)", "Teachers"), bookRows(list));

        // An empty query brings back all 11 rows, three titles and eight contacts.
        search(book, ViewIds.pass_address_searchView, list, "");
        assertEquals(11, list.getAdapter().getCount());
        Screens.returnAfterNewContact(book, list);
    }

    @Test
    public void aContactRowOffersCallWhichDialsTheNumberAndMessageWhichOpensTheChat() {
        Activity main = Screens.login("teacher", "teacher123");
        Activity book = openAddressBook(main);
        ListView list = book.findViewById(ViewIds.pass_address_listView);
        int zhang = bookRows(list).indexOf("Zhang Wei(Zhang Yu's parent)");

        // row builds a new view from the adapter each time, so the row is fetched again after the
        // click to see its new state.
        View row = row(list, zhang);
        assertEquals(View.GONE, row.findViewById(ViewIds.pass_address_action_viewGroup).getVisibility());
        // Tapping the item expands this row's call and message actions, while the row above it
        // stays collapsed.
        row.findViewById(ViewIds.pass_address_item_layout).performClick();
        row = row(list, zhang);
        assertEquals(View.VISIBLE, row.findViewById(ViewIds.pass_address_action_viewGroup).getVisibility());
        assertEquals(View.GONE, row(list, zhang - 1).findViewById(ViewIds.pass_address_action_viewGroup).getVisibility());

        // Calling starts an ACTION_DIAL intent with a tel: URI of the contact's number and
        // finishes the address book.
        row.findViewById(ViewIds.pass_address_action_phone_view).performClick();
        Intent dial = Shadows.shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
        assertTrue(book.isFinishing());

        // The address book is opened again because the call action finished the previous one.
        book = openAddressBook(main);
        list = book.findViewById(ViewIds.pass_address_listView);
        row(list, zhang).findViewById(ViewIds.pass_address_item_layout).performClick();
        row(list, zhang).findViewById(ViewIds.pass_address_action_message_view).performClick();
        Intent chat = Shadows.shadowOf(book).getNextStartedActivity();
        assertEquals(TeacherChatActivity.class.getName(), chat.getComponent().getClassName());
        // The message action opens the chat with the contact's userId in the extras and finishes
        // the address book as well.
        assertEquals("2002", chat.getStringExtra("userId"));
        assertTrue(book.isFinishing());
        assertEquals("Zhang Wei(Zhang Yu's parent)", chatTitle(Screens.start(chat)));
    }

    @Test
    public void conversationsListTheNewestFirstWithTextAndUnreadCountAndOpenTheChat() throws Exception {
        Activity main = Screens.login("teacher", "teacher123");
        main.findViewById(ViewIds.pass_main_contact_button).performClick();
        ListView list = main.findViewById(ViewIds.pass_contact_listView);
        // Before any message arrives, only the two class groups are listed, with no unread badge
        // and no text.
        Screens.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("Grade 7 Class 1||", "Grade 7 Class 2||"), conversationRows(list));

        // The timestamp is the current time, so this conversation sorts above the idle groups.
        sendAs("parent2", "1001", "chat", "Is the trip on Saturday?", System.currentTimeMillis());
        Screens.waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("Zhang Wei(Zhang Yu's parent)|1|Is the trip on Saturday?", conversationRows(list).get(0));

        // Zheng Hui is no contact of this teacher: the name comes from account/infos.
        sendAs("parent7", "1001", "chat", "Hello from Zheng Kai's family", System.currentTimeMillis());
        // The wait is on the top row's name, because Zheng Hui's name is filled in after the row
        // first appears.
        Screens.waitFor(() -> conversationRows(list).get(0).startsWith("Zheng Hui|"));
        assertEquals(Arrays.asList("Zheng Hui|1|Hello from Zheng Kai's family",
                "Zhang Wei(Zhang Yu's parent)|1|Is the trip on Saturday?", "Grade 7 Class 1||", "Grade 7 Class 2||"),
                conversationRows(list));

        // The conversation search narrows the list to the matching name.
        search(main, ViewIds.pass_contact_search_searchView, list, "zheng");
        assertEquals(Arrays.asList("Zheng Hui|1|Hello from Zheng Kai's family"), conversationRows(list));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent chat = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TeacherChatActivity.class.getName(), chat.getComponent().getClassName());
        // A one-to-one chat is started with chatType 1 and the sender's userId.
        assertEquals(1, chat.getIntExtra("chatType", 0));
        assertEquals("2007", chat.getStringExtra("userId"));
        assertEquals("Zheng Hui", chatTitle(Screens.start(chat)));
    }

    @Test
    public void newsTabListsItsItemsAndPullToRefreshEnds() {
        Activity main = Screens.login("teacher", "teacher123");
        main.findViewById(ViewIds.pass_main_news_button).performClick();
        // Lets the news load finish before the list is read.
        Screens.passTime(100);
        ListView list = main.findViewById(ViewIds.news_list_notice_listView);
        // The count is 21, and the loop starts at position 1, so only the 20 entries after
        // position 0 are checked for a known author and non-empty content.
        assertEquals(1 + 20, list.getAdapter().getCount());
        List<String> names = Arrays.asList("赵一帆", "钱二林", "孙三石", "周四海");
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            assertTrue(names.contains(text(item, ViewIds.news_item_account_name_textView)));
            assertFalse(text(item, ViewIds.news_item_content_textView).isEmpty());
        }

        PtrFrameLayout refresh = main.findViewById(ViewIds.news_list_ptrFrameLayout);
        // The pull starts a refresh that, per the comment below, ends on a timer.
        Screens.pull(refresh);
        assertTrue(refresh.isRefreshing());
        // The refresh loads nothing: it ends after its 2 s wait.
        Screens.passTime(1900);
        assertTrue(refresh.isRefreshing());
        Screens.passTime(1000);
        assertFalse(refresh.isRefreshing());
    }

    // ---- helpers

    /** Opens the contacts tab and taps its person button, which opens the address book. */
    static Activity openAddressBook(Activity main) {
        main.findViewById(ViewIds.pass_main_contact_button).performClick();
        // The person button starts the address book, and the test checks the intent's target
        // before starting it.
        main.findViewById(ViewIds.pass_contact_person_imageButton).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TeacherAddressBookListActivity.class.getName(), intent.getComponent().getClassName());
        // startLoaded starts the intent and is given the list's id, the view the caller reads
        // next.
        return Screens.startLoaded(intent, ViewIds.pass_address_listView);
    }

    /** Types a query into a search box and waits until the list shows the filter's result. */
    static void search(Activity activity, int searchViewId, ListView list, String query) {
        // A one-element array lets the anonymous observer set a flag that the wait lambda can
        // read.
        boolean[] published = {false};
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                published[0] = true;
            }

            @Override
            public void onInvalidated() {
                published[0] = true;
            }
        };
        // The observer is registered before the query is set, so a filter result published at once
        // is not missed.
        list.getAdapter().registerDataSetObserver(observer);
        ((SearchView) activity.findViewById(searchViewId)).setQuery(query, false);
        Screens.waitFor(() -> published[0]);
        // The observer is removed so that later searches on the same adapter start from a fresh
        // flag.
        list.getAdapter().unregisterDataSetObserver(observer);
    }

    static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new view, which is never reused between
        // calls.
        return list.getAdapter().getView(position, null, list);
    }

    /** The address book as shown: group titles and contact names. */
    static List<String> bookRows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            TextView group = row.findViewById(ViewIds.pass_address_item_group_textView);
            // A row with a group title view is a header and gives its title, and any other row
            // gives the contact's name.
            rows.add(group != null ? group.getText().toString() : text(row, ViewIds.pass_address_item_name_textView));
        }
        return rows;
    }

    /** The conversations as shown: "name|unread count|text". */
    static List<String> conversationRows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = row(list, i);
            TextView unread = row.findViewById(ViewIds.unread_msg_number);
            // The unread count is included only while its badge is visible, so a conversation with
            // no unread messages reads name||text.
            rows.add(text(row, ViewIds.name) + "|" + (unread.getVisibility() == View.VISIBLE ? unread.getText() : "")
                    + "|" + text(row, ViewIds.message));
        }
        return rows;
    }

    static String chatTitle(Activity chat) {
        return text(chat.getWindow().getDecorView(), ViewIds.tv_title);
    }

    /**
     * Another device: a parent logs in to the school server and its IM relay and sends a text
     * message to a user ("chat") or a class group ("groupchat"), stamped with the given time.
     */
    static void sendAs(String userName, String to, String chatType, String text, long time) throws Exception {
        // Only the relay token and uid of the parent's login are used here.
        ChatTest.Im parent = ChatTest.Im.login(userName, "parent123");
        JsonObject txt = new JsonObject();
        txt.addProperty("type", "txt");
        txt.addProperty("msg", text);
        JsonArray bodies = new JsonArray();
        bodies.add(txt);
        JsonObject body = new JsonObject();
        // Unlike ChatTest.Im.send, the body here names from, to and chatType, carries the caller's
        // time and leaves ext empty, with no nickName.
        body.addProperty("from", parent.uid);
        body.addProperty("to", to);
        body.addProperty("chatType", chatType);
        body.addProperty("time", time);
        body.add("bodies", bodies);
        body.add("ext", new JsonObject());
        // No message id is sent, and only the body is URL-encoded.
        Screens.post("im/send", "imToken=" + parent.token + "&to=" + to + "&chatType=" + chatType
                + "&body=" + URLEncoder.encode(body.toString(), "UTF-8"));
    }
}
