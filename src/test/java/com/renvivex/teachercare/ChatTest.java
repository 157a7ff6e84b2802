/*
 * Drives the teacher app's chat screens end to end against the test server, with parents played
 * through the relay's im/login, im/send and im/fetch calls by the nested Im class. Each test logs
 * the teacher in through Screens, makes one or more parents send messages, then opens the chat
 * from the conversations list, a notification or a started intent and checks rows, buttons, menus,
 * notifications and what the parent receives. The static helpers move activities through pause,
 * stop, restart and resume by hand, lay list rows out on a fixed tall screen, and look views up by
 * the text they show. Dialog-like screens are reached through answer, which replays the
 * started-for-result activity and feeds its result back to the chat.
 */
package com.renvivex.teachercare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.renvivex.teachercare.Screens.text;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.renvivex.libcare.ViewIds;
import com.renvivex.teachercare.ui.TeacherMainActivity;
import com.renvivex.teachercare.ui.chat.TeacherAlertDiaglogActivity;
import com.renvivex.teachercare.ui.chat.TeacherChatActivity;
import com.renvivex.teachercare.ui.chat.TeacherContextMenuActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one chat between the seeded teacher and a parent, who is played through the server's IM
 * relay: the chat screen, its rows and menus, the draft, clearing, resending and the new-message
 * notification.
 */
@RunWith(ServerTestRunner.class)
public class ChatTest {

    @Test
    public void parentsMessageOpensFromTheConversationListAndTheTextSentBackShowsAsSent() throws Exception {
        // The teacher logs in first and the parent second, so the chat message sent next reaches a
        // client that is already signed in.
        Activity main = Screens.login("teacher", "teacher123");
        Im parent = Im.login("parent2", "parent123");
        parent.send("1001", "chat", "Hello Mr. Li");

        // Opens the contacts tab, whose list holds the conversations.
        main.findViewById(ViewIds.pass_main_contact_button).performClick();
        ListView conversations = (ListView) main.findViewById(ViewIds.pass_contact_listView);
        // The row is found by its last message text, and its unread badge must read 1 for the
        // single message sent.
        assertEquals("1", text(waitForRow(conversations, "Hello Mr. Li"), ViewIds.unread_msg_number));
        // openRow pauses and stops main before following the chat it started, just as leaving a
        // screen does.
        Activity chat = openRow(main, conversations, "Hello Mr. Li");

        assertEquals(TeacherChatActivity.class, chat.getClass());
        assertEquals("Zhang Wei(Zhang Yu's parent)", text(chat, ViewIds.tv_title));
        ListView messages = (ListView) chat.findViewById(ViewIds.pass_chat_load_more_list);
        assertEquals("Hello Mr. Li", text(rows(messages).get(0), ViewIds.tv_chatcontent));
        // With an empty input the more button shows and the send button is hidden; typing swaps
        // the two.
        assertEquals(View.VISIBLE, chat.findViewById(ViewIds.pass_chat_more_button).getVisibility());
        assertEquals(View.GONE, chat.findViewById(ViewIds.pass_chat_send_button).getVisibility());

        type(chat, "See you at school");
        assertEquals(View.GONE, chat.findViewById(ViewIds.pass_chat_more_button).getVisibility());
        chat.findViewById(ViewIds.pass_chat_send_button).performClick();
        // Sending is asynchronous, so the test waits until the last message of the conversation
        // reports SUCCESS before reading the rows.
        Screens.waitFor(() -> EMChatManager.getInstance().getConversation("2002", false).getLastMessage().status
                == EMMessage.Status.SUCCESS);
        // Row 0 holds the received text, so the reply the teacher sent is row 1.
        View sent = rows(messages).get(1);
        assertEquals("See you at school", text(sent, ViewIds.tv_chatcontent));
        // Once sending has succeeded, both the progress spinner and the failure mark are hidden.
        assertEquals(View.GONE, sent.findViewById(ViewIds.pb_sending).getVisibility());
        assertEquals(View.GONE, sent.findViewById(ViewIds.msg_status).getVisibility());
        // After sending, the input is cleared, so the more button comes back in place of send.
        assertEquals("", ((EditText) chat.findViewById(ViewIds.pass_chat_send_message_editText)).getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(ViewIds.pass_chat_more_button).getVisibility());

        // The relay hands the body over as a JSON string, so it is parsed a second time to reach
        // the first body's msg and the sender's nickName in ext.
        JSONObject received = waitForMessage(parent, "1001");
        JSONObject body = new JSONObject(received.getString("body"));
        assertEquals("See you at school", body.getJSONArray("bodies").getJSONObject(0).getString("msg"));
        assertEquals("Mr. Li", body.getJSONObject("ext").getString("nickName"));

        // The reply lands in the open chat, read, and raises no notification.
        parent.send("1001", "chat", "Thank you");
        // The wait is for the third row because the list already holds the incoming greeting and
        // the sent reply.
        Screens.waitFor(() -> rows(messages).size() == 3);
        assertEquals("Thank you", text(rows(messages).get(2), ViewIds.tv_chatcontent));
        // Because the chat is in front, the incoming message is counted as read at once.
        assertEquals(0, EMChatManager.getInstance().getConversation("2002", false).getUnreadMsgCount());
        assertTrue(notifications(chat).isEmpty());
    }

    @Test
    public void aMessageWhileTheAppIsInTheBackgroundNotifiesAndTheNotificationOpensTheChat() throws Exception {
        // main is sent to the back before the parent sends, so the message arrives while no screen
        // is in front and must raise a notification.
        Activity main = Screens.login("teacher", "teacher123");
        Im parent = Im.login("parent3", "parent123");
        leave(main);
        parent.send("1001", "chat", "Is the homework due tomorrow?");

        Screens.waitFor(() -> !notifications(main).isEmpty());
        Notification notification = notifications(main).get(0);
        // The title joins the sender's name and the message text with a colon, and the content
        // text counts senders and messages, here 1 and 1.
        assertEquals("Liu Yang: Is the homework due tomorrow?", Shadows.shadowOf(notification).getContentTitle());
        assertEquals("1 contacts sent 1 messages", Shadows.shadowOf(notification).getContentText());
        // The notification's PendingIntent is unwrapped to the Intent it would start, which must
        // target the chat screen.
        Intent tapped = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TeacherChatActivity.class.getName(), tapped.getComponent().getClassName());

        // Starting the chat from that intent should clear the notification, which the next
        // assertion checks.
        Activity chat = Screens.start(tapped);
        ListView messages = (ListView) chat.findViewById(ViewIds.pass_chat_load_more_list);
        assertEquals("Is the homework due tomorrow?", text(rows(messages).get(0), ViewIds.tv_chatcontent));
        assertTrue(notifications(chat).isEmpty());
        // Opened from the notification, going back leads to the main screen.
        chat.onBackPressed();
        assertEquals(TeacherMainActivity.class.getName(),
                Shadows.shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chat.isFinishing());
        // The chat is sent to the back so that main can be brought forward again for the
        // do-not-disturb part.
        leave(chat);

        // With chat do-not-disturb on, a message comes in silently.
        resume(main);
        main.findViewById(ViewIds.me_main_chat_dnd_toggleButton).performClick();
        parent.send("1001", "chat", "Never mind");
        EMConversation conversation = EMChatManager.getInstance().getConversation("2003", false);
        // Counting two messages in the conversation proves the second one arrived even though
        // nothing is shown for it.
        Screens.waitFor(() -> conversation.getMsgCount() == 2);
        // The always-true wait runs one more round of Screens.waitFor before the absence of a
        // notification is checked.
        Screens.waitFor(() -> true);
        assertTrue(notifications(main).isEmpty());
        // The second click toggles do-not-disturb back off, returning the switch to the state the
        // test found it in.
        main.findViewById(ViewIds.me_main_chat_dnd_toggleButton).performClick();
    }

    @Test
    public void aDraftLeftInTheChatShowsInTheConversationsTabAndComesBack() throws Exception {
        Activity main = Screens.login("teacher", "teacher123");
        // The Im handle is used only for this one send, so it is not kept.
        Im.login("parent4", "parent123").send("1001", "chat", "Can we meet?");
        main.findViewById(ViewIds.pass_main_contact_button).performClick();
        ListView conversations = (ListView) main.findViewById(ViewIds.pass_contact_listView);
        Activity chat = openRow(main, conversations, "Can we meet?");
        // The text is typed but never sent, and leaving the chat is what turns it into a draft.
        type(chat, "Meeting at five");
        leave(chat);

        resume(main);
        // The conversation row's message shows the draft with a [Draft] prefix instead of the last
        // received text.
        View row = waitForRow(conversations, "[Draft]Meeting at five");
        assertEquals("Sun Li(Sun Hao's parent)", text(row, ViewIds.name));
        chat = openRow(main, conversations, "[Draft]Meeting at five");
        EditText input = (EditText) chat.findViewById(ViewIds.pass_chat_send_message_editText);
        assertEquals("Meeting at five", input.getText().toString());
        // Because the restored draft is not empty, the send button is shown.
        assertEquals(View.VISIBLE, chat.findViewById(ViewIds.pass_chat_send_button).getVisibility());

        // An emptied input leaves no draft behind.
        input.setText("");
        leave(chat);
        resume(main);
        // waitForRow is nested inside the outer wait, so the outer condition is only met once the
        // row for Sun Li shows the original message again instead of a draft.
        Screens.waitFor(() -> !rows(conversations).isEmpty()
                && text(waitForRow(conversations, "Sun Li"), ViewIds.message).equals("Can we meet?"));
    }

    @Test
    public void olderMessagesLoadAndClearingTheHistoryAsksThenEmptiesTheChat() throws Exception {
        // The first login's main screen is not kept; it only has to receive the message so the IM
        // stores it.
        Screens.login("teacher", "teacher123");
        Im.login("parent5", "parent123").send("1001", "chat", "Question from yesterday");
        // Waiting for the stored count makes sure the message is kept before the second login
        // reloads it.
        Screens.waitFor(() -> EMChatManager.getInstance().getConversation("2005", false).getMsgCount() == 1);

        // The next day the teacher logs in again: the IM reads the conversation from its database.
        Activity main = Screens.login("teacher", "teacher123");
        main.findViewById(ViewIds.pass_main_contact_button).performClick();
        Activity chat = openRow(main, (ListView) main.findViewById(ViewIds.pass_contact_listView),
                "Question from yesterday");
        ListView messages = (ListView) chat.findViewById(ViewIds.pass_chat_load_more_list);
        assertEquals("Question from yesterday", text(rows(messages).get(0), ViewIds.tv_chatcontent));

        // Tapping the clear-history icon starts a confirmation screen for a result, which answer
        // answers.
        chat.findViewById(ViewIds.chat_remove_history_imageView).performClick();
        // Choosing Cancel must leave the single message in place, which the row count then checks.
        Activity alert = answer(chat, "Cancel");
        assertEquals(TeacherAlertDiaglogActivity.class, alert.getClass());
        assertEquals("Clear the chat history?", text(alert, ViewIds.alert_message));
        assertEquals(1, rows(messages).size());

        chat.findViewById(ViewIds.chat_remove_history_imageView).performClick();
        // With OK, the list empties and the conversation's count drops to 0 both in memory and in
        // the IM database file.
        answer(chat, "OK");
        Screens.waitFor(() -> rows(messages).isEmpty());
        assertEquals(0, EMChatManager.getInstance().getConversation("2005", false).getMsgCount());
        assertEquals(0, storedMessages(chat, "2005"));
    }

    @Test
    public void aFailedMessageIsResentAndTheLongPressMenuCopiesDeletesAndResends() throws Exception {
        Activity main = Screens.login("teacher", "teacher123");
        Im parent = Im.login("parent6", "parent123");
        parent.send("1001", "chat", "Please call me");
        // The conversation object is fetched once and read again inside the wait lambda, so it
        // must be effectively final.
        EMConversation conversation = EMChatManager.getInstance().getConversation("2006", false);
        Screens.waitFor(() -> conversation.getMsgCount() == 1);
        // Two replies that did not go out, as a lost connection leaves them.
        conversation.addMessage(failed("2006", "Calling at noon"));
        conversation.addMessage(failed("2006", "Or at one"));

        main.findViewById(ViewIds.pass_main_contact_button).performClick();
        Activity chat = openRow(main, (ListView) main.findViewById(ViewIds.pass_contact_listView), "Wu Min");
        ListView messages = (ListView) chat.findViewById(ViewIds.pass_chat_load_more_list);
        // Row 1 is the first failed reply, and its failure mark is visible.
        assertEquals(View.VISIBLE, rows(messages).get(1).findViewById(ViewIds.msg_status).getVisibility());

        // The failed mark asks, then sends again.
        rows(messages).get(1).findViewById(ViewIds.msg_status).performClick();
        assertEquals("Resend this message?", text(answer(chat, "OK"), ViewIds.alert_message));
        // The parent's relay inbox receives the resent text, which proves it really went out
        // again.
        assertEquals("Calling at noon", textOf(waitForMessage(parent, "1001")));
        // Once resent, the failure mark on row 1 disappears.
        Screens.waitFor(() -> rows(messages).get(1).findViewById(ViewIds.msg_status).getVisibility() == View.GONE);

        // The menu of a failed message offers resend too; a received text's menu copies and deletes.
        rows(messages).get(2).findViewById(ViewIds.tv_chatcontent).performLongClick();
        answer(chat, "Resend");
        assertEquals("Or at one", textOf(waitForMessage(parent, "1001")));
        // Row 0 is the received text, whose menu must offer Copy but not Resend.
        rows(messages).get(0).findViewById(ViewIds.tv_chatcontent).performLongClick();
        Activity menu = answer(chat, "Copy");
        assertEquals(TeacherContextMenuActivity.class, menu.getClass());
        assertFalse(shows(menu.getWindow().getDecorView(), "Resend"));
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the message text on the clipboard as the first item of the primary clip.
        assertEquals("Please call me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        rows(messages).get(0).findViewById(ViewIds.tv_chatcontent).performLongClick();
        answer(chat, "Delete");
        // Deleting row 0 leaves the two replies, and the first of them moves up to row 0.
        Screens.waitFor(() -> rows(messages).size() == 2);
        assertEquals("Calling at noon", text(rows(messages).get(0), ViewIds.tv_chatcontent));
        // The database also holds two rows for the conversation: the three stored messages minus
        // the deleted one.
        assertEquals(2, storedMessages(chat, "2006"));
    }

    @Test
    public void rowsShowLocationsBothWaysAndPicturesAndVideosInTheirOwnRows() throws Exception {
        Activity main = Screens.login("teacher", "teacher123");
        Im parent = Im.login("parent7", "parent123");
        // send with a JSONObject puts the content in bodies as given, so location, image and video
        // bodies can be sent besides text.
        parent.send("1001", "chat", new JSONObject().put("type", "loc").put("addr", "12 River Road")
                .put("lat", 31.2).put("lng", 121.5));
        parent.send("1001", "chat", new JSONObject().put("type", "img").put("url", "http://127.0.0.1/p.jpg"));
        parent.send("1001", "chat", new JSONObject().put("type", "video").put("url", "http://127.0.0.1/v.mp4")
                .put("length", 7));
        // All three parent messages must be stored before the chat is opened, so that its rows are
        // in order from the start.
        Screens.waitFor(() -> EMChatManager.getInstance().getConversation("2007", false).getMsgCount() == 3);

        main.findViewById(ViewIds.pass_main_contact_button).performClick();
        Activity chat = openRow(main, (ListView) main.findViewById(ViewIds.pass_contact_listView), "Zheng Hui");
        // The picker's answer is sent as a location.
        chat.findViewById(ViewIds.pass_chat_more_button).performClick();
        chat.findViewById(ViewIds.pass_chat_location_button).performClick();
        // The location button starts a picker for a result, and the test answers it with
        // coordinates and an address in the extras the chat reads.
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        Shadows.shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("latitude", 31.3).putExtra("longitude", 121.4)
                .putExtra("address", "Riverside Middle School"));
        Screens.waitFor(() -> EMChatManager.getInstance().getConversation("2007", false).getLastMessage().status
                == EMMessage.Status.SUCCESS);

        List<View> rows = rows((ListView) chat.findViewById(ViewIds.pass_chat_load_more_list));
        assertEquals("12 River Road", text(rows.get(0), ViewIds.tv_location));
        // Only row 0 shows a timestamp, while row 1, which follows it, hides its own.
        assertEquals(View.VISIBLE, rows.get(0).findViewById(ViewIds.timestamp).getVisibility());
        assertNotNull(rows.get(1).findViewById(ViewIds.iv_sendPicture));
        assertEquals(View.GONE, rows.get(1).findViewById(ViewIds.timestamp).getVisibility());
        // A video length of 7 is shown as 00:07.
        assertEquals("00:07", text(rows.get(2), ViewIds.chatting_length_iv));
        assertEquals("Riverside Middle School", text(rows.get(3), ViewIds.tv_location));
        assertEquals(View.GONE, rows.get(3).findViewById(ViewIds.pb_sending).getVisibility());
        assertEquals(View.GONE, rows.get(3).findViewById(ViewIds.msg_status).getVisibility());
        // The parent receives the picked location as the first body, with the picker's address in
        // addr.
        JSONObject sent = new JSONObject(waitForMessage(parent, "1001").getString("body"))
                .getJSONArray("bodies").getJSONObject(0);
        assertEquals("Riverside Middle School", sent.getString("addr"));
    }

    @Test
    public void theNotificationCountsSendersAndMessagesUntilAScreenResumes() throws Exception {
        Activity main = Screens.login("teacher", "teacher123");
        // Two parents send, so the notification has to count more than one sender.
        Im wang = Im.login("parent", "parent123");
        Im zhang = Im.login("parent2", "parent123");
        // The surrogate pair is one emoji character, which the notification title shows as
        // [emoji].
        wang.send("1001", "chat", "Good morning \uD83D\uDE00");
        Screens.waitFor(() -> !notifications(main).isEmpty());
        assertEquals("Wang Fang: Good morning [emoji]", Shadows.shadowOf(notifications(main).get(0)).getContentTitle());
        wang.send("1001", "chat", "About the trip");
        zhang.send("1001", "chat", "Me too");
        // After three messages from two senders, the content text reads 2 and 3, and the title
        // names the latest sender and text.
        Screens.waitFor(() -> "2 contacts sent 3 messages".equals(
                Shadows.shadowOf(notifications(main).get(0)).getContentText()));
        assertEquals("Zhang Wei: Me too", Shadows.shadowOf(notifications(main).get(0)).getContentTitle());

        // A screen coming to the front clears it; in Wang Fang's chat only others' messages notify.
        leave(main);
        // main goes to the back, and the chat is started from the notification's intent with
        // userId set to 2001 so that Wang Fang's chat is in front.
        Activity chat = Screens.start(Shadows.shadowOf(notifications(main).get(0).contentIntent).getSavedIntent()
                .putExtra("userId", "2001"));
        // Bringing a screen to the front clears the notification and resets its counts.
        assertTrue(notifications(main).isEmpty());
        // Wang Fang's message lands in the open chat, while only Zhang Wei's raises a
        // notification, counted from zero as 1 and 1.
        wang.send("1001", "chat", "Thanks");
        zhang.send("1001", "chat", "Bye");
        Screens.waitFor(() -> !notifications(main).isEmpty());
        assertEquals("Zhang Wei: Bye", Shadows.shadowOf(notifications(main).get(0)).getContentTitle());
        assertEquals("1 contacts sent 1 messages", Shadows.shadowOf(notifications(main).get(0)).getContentText());
        // Row 2 holds Thanks because Wang Fang's two earlier messages come before it.
        assertEquals("Thanks", text(rows((ListView) chat.findViewById(ViewIds.pass_chat_load_more_list)).get(2),
                ViewIds.tv_chatcontent));
    }

    // ---------------------------------------------------------------------------------------------

    /** Taps the conversation that shows the text and opens its chat. */
    static Activity openRow(Activity main, ListView conversations, String text) {
        // The position comes from getPositionForView and is not assumed, so a list with headers or
        // a changed order still gets the right click.
        View row = waitForRow(conversations, text);
        conversations.performItemClick(row, conversations.getPositionForView(row), 0);
        return open(main);
    }

    /**
     * Opens the screen the chat asked for a result, taps the item with the label and hands the
     * result back to the chat.
     */
    static Activity answer(Activity chat, String label) {
        // Takes the activity the chat most recently started for a result, which is the dialog or
        // menu the last click opened.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        Activity screen = Screens.start(asked.intent);
        // A one-slot array lets find, which returns nothing, hand back the match.
        View[] item = new View[1];
        find(screen.getWindow().getDecorView(), label, item);
        // The label is the assertion message, so a missing item names what was looked for.
        assertNotNull(label, item[0]);
        item[0].performClick();
        // The screen's own result code and intent are passed back, so the chat's result handling
        // runs as if the screen had finished.
        Shadows.shadowOf(chat).receiveResult(asked.intent, Shadows.shadowOf(screen).getResultCode(),
                Shadows.shadowOf(screen).getResultIntent());
        // The always-true wait gives the chat a round of Screens.waitFor to act on the result
        // before the caller checks anything.
        Screens.waitFor(() -> true);
        return screen;
    }

    /** A sent message of this user's that failed to go out. */
    static EMMessage failed(String to, String text) {
        // createSendMessage makes an outgoing message, so the row is drawn as the teacher's own.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        message.setReceipt(to);
        // Setting the status to FAIL by hand makes the failure mark show without any real failed
        // send.
        message.status = EMMessage.Status.FAIL;
        return message;
    }

    /** The text of a message the relay handed over. */
    static String textOf(JSONObject message) throws Exception {
        // Needs the relay's message shape, a body field holding JSON text whose bodies array has a
        // msg in its first element, and throws on anything else.
        return new JSONObject(message.getString("body")).getJSONArray("bodies").getJSONObject(0).getString("msg");
    }

    /** How many messages of the conversation the IM keeps in the teacher's database. */
    static long storedMessages(Context context, String conversation) {
        // The IM database file is opened read-only and closed by try-with-resources, so counting
        // cannot change what the app stores.
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                context.getDatabasePath("1001_emmsg.db").getPath(), null,
                android.database.sqlite.SQLiteDatabase.OPEN_READONLY)) {
            // Counts the rows of the chat table whose participant column equals the conversation
            // id.
            return android.database.DatabaseUtils.queryNumEntries(db, "chat", "participant = ?",
                    new String[] {conversation});
        }
    }

    /** Brings a stopped activity back to the front. */
    static void resume(Activity activity) {
        android.app.Instrumentation instrumentation =
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // The calls run in lifecycle order, restart then start then resume, so onResume sees the
        // state a real return to the front would give.
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
    }

    /** Sends the activity to the back: paused, then stopped. */
    static void leave(Activity activity) {
        android.app.Instrumentation instrumentation =
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // The activity is paused before it is stopped, the order a real move to the back follows.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
    }

    /** Opens the screen the activity started, which sends the activity to the back (paused, stopped). */
    static Activity open(Activity from) {
        // from is stopped before the next screen comes up, so its onPause and onStop run as when
        // the user leaves it.
        leave(from);
        return Screens.follow(from);
    }

    /** Types into the chat input a key at a time, as the keyboard does, and lets the input buttons swap. */
    static void type(Activity chat, String text) {
        EditText input = (EditText) chat.findViewById(ViewIds.pass_chat_send_message_editText);
        for (char key : text.toCharArray()) {
            // Each character is inserted at the cursor, which then moves past it, so the text is
            // built up in order and text watchers see one change per key.
            input.getText().insert(input.getSelectionStart(), String.valueOf(key));
        }
        Screens.waitFor(() -> true);
    }

    /** The list's rows as laid out on a tall screen. */
    static List<View> rows(ListView list) {
        // Pending main-thread work, such as adapter updates, is run first so the rows reflect the
        // latest data.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // ListView creates children only for rows that fit, so the exact 1080 by 4000 measure and
        // layout give every row a child view while the list is short enough to fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Waits for the row that shows the text somewhere in it. */
    static View waitForRow(ListView list, String text) {
        View[] found = new View[1];
        Screens.waitFor(() -> {
            // rows lays the list out again on every pass, so the search sees rows added since the
            // last check.
            for (View row : rows(list)) {
                if (shows(row, text)) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The shown view whose text is the label. */
    static void find(View view, String label, View[] found) {
        // Hidden views and everything under them are skipped, so a label inside a gone panel is
        // never picked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The match has to be exact, and a later match in depth-first order replaces an earlier
        // one.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(label)) {
            found[0] = view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                find(((android.view.ViewGroup) view).getChildAt(i), label, found);
            }
        }
    }

    /** Whether a shown text in the view holds the text. */
    static boolean shows(View view, String text) {
        // Unlike find, this matches a substring and stops at the first hit, and it also skips
        // hidden subtrees.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits for the user's next message from the sender; the others waiting are dropped. */
    static JSONObject waitForMessage(Im user, String from) {
        JSONObject[] found = new JSONObject[1];
        Screens.waitFor(() -> {
            try {
                // Each pass fetches again and takes the first message whose from equals the
                // sender, and any other fetched message is not kept.
                JSONArray fetched = user.fetch();
                for (int i = 0; i < fetched.length() && found[0] == null; i++) {
                    if (from.equals(fetched.getJSONObject(i).getString("from"))) {
                        found[0] = fetched.getJSONObject(i);
                    }
                }
            } catch (Exception e) {
                // Checked exceptions from fetching and parsing are rethrown as AssertionError,
                // which fails the test with the cause attached.
                throw new AssertionError(e);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Reads every notification posted so far through Robolectric's shadow of the
     * NotificationManager.
     */
    static List<Notification> notifications(Context context) {
        return Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    /** Another user's IM login at the server's relay, as their own device would hold it. */
    static final class Im {
        final String uid;
        final String token;
        final String nick;

        private Im(String uid, String token, String nick) {
            this.uid = uid;
            this.token = token;
            this.nick = nick;
        }

        /**
         * Logs the user in on the server as another device, uses the uid and tokenId to fetch that
         * account's IM credentials, then logs in to the relay with them to get the imToken that
         * send and fetch need.
         */
        static Im login(String userName, String password) throws Exception {
            JSONObject account = Screens.logInElsewhere(userName, password);
            String uid = account.getString("uid");
            JSONObject im = new JSONObject(Screens.post("account/im/" + uid,
                    "accessToken=" + account.getString("tokenId"))).getJSONObject("data");
            JSONObject login = new JSONObject(Screens.post("im/login",
                    "username=" + im.getString("imAccount") + "&password=" + im.getString("imAccountPwd")));
            return new Im(uid, login.getString("imToken"), account.getString("nickName"));
        }

        /** Sends a text as the IM does: the body JSON with the sender's nick name. */
        void send(String to, String chatType, String text) throws Exception {
            // A text is sent as a txt body, so the relay sees the same shape whichever overload is
            // called.
            send(to, chatType, new JSONObject().put("type", "txt").put("msg", text));
        }

        void send(String to, String chatType, JSONObject content) throws Exception {
            // The body mirrors an IM message: one content in bodies, the sender's nick in ext and
            // the current time.
            JSONObject body = new JSONObject()
                    .put("bodies", new JSONArray().put(content))
                    .put("ext", new JSONObject().put("nickName", nick))
                    .put("time", System.currentTimeMillis());
            // The message id joins the uid and System.nanoTime, which differs from one call to the
            // next; only the body is URL-encoded.
            Screens.post("im/send", "imToken=" + token + "&to=" + to + "&chatType=" + chatType
                    + "&msgId=" + uid + "-" + System.nanoTime()
                    + "&body=" + URLEncoder.encode(body.toString(), "UTF-8"));
        }

        /** The messages waiting for this user. */
        JSONArray fetch() throws Exception {
            // Returns the data array of the relay's answer for this user's token.
            return new JSONObject(Screens.post("im/fetch", "imToken=" + token)).getJSONArray("data");
        }
    }
}
