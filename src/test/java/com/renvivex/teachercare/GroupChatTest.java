/*
 * Drives the teacher app's class group chat against the test server. Each test logs in through
 * Screens, and some also log a second IM client in through ChatTest.Im to send to the app or to
 * read back what it sent. The helpers imported from ChatTest (open, rows, type, waitForRow,
 * waitForMessage, leave, resume) take the activity a click started and find list rows by their
 * text. openClassGroup is used by the first two tests to reach the group from the conversations
 * tab. Messages sent through ChatTest.Im are addressed to gc701, the group the app shows as the
 * class.
 */
package com.renvivex.teachercare;

import static com.renvivex.teachercare.ChatTest.open;
import static com.renvivex.teachercare.ChatTest.rows;
import static com.renvivex.teachercare.Screens.text;
import static com.renvivex.teachercare.ChatTest.type;
import static com.renvivex.teachercare.ChatTest.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.ui.chat.member.AtMemberDialogFragment;
import com.renvivex.teachercare.ui.chat.TeacherChatActivity;
import com.renvivex.teachercare.ui.chat.TeacherChatMembersActivity;
import com.renvivex.teachercare.ui.chat.TeacherShowCareImageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The class group chat of the seeded teacher's class Grade 7 Class 1 (IM group gc701): its
 * members and @-mentions.
 */
@RunWith(ServerTestRunner.class)
public class GroupChatTest {

    @Test
    public void classGroupChatListsItsMembersAndAMemberOpensTheirPhoto() throws Exception {
        Activity chat = openClassGroup();
        assertEquals("Grade 7 Class 1", text(chat, ViewIds.tv_title));
        // In a group chat the clear-history icon must stay hidden.
        assertEquals(View.GONE, chat.findViewById(ViewIds.chat_remove_history_imageView).getVisibility());

        // The group icon starts the members screen, and open(chat) picks up the activity chat
        // started, so the click has to come first.
        chat.findViewById(ViewIds.chat_to_group_imageView).performClick();
        Activity members = open(chat);
        assertEquals(TeacherChatMembersActivity.class, members.getClass());
        GridView grid = (GridView) members.findViewById(ViewIds.pass_chat_group_message_gridView);
        List<String> names = new ArrayList<>();
        // getView is called with no convertView, so each cell is built fresh from the adapter in
        // adapter order, whatever the GridView has laid out.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(text(grid.getAdapter().getView(i, null, grid), ViewIds.pass_chat_group_member_item_textView));
        }
        // The class's staff and parents besides the teacher, by name.
        assertEquals(Arrays.asList("Liu Yang", "Ms. Chen", "Ms. Zhao", "Wang Fang", "Zhang Wei"), names);

        // The position comes from the collected names rather than a fixed index, so a change in
        // member order does not break the click.
        grid.performItemClick(null, names.indexOf("Liu Yang"), 0);
        Activity photo = open(members);
        assertEquals(TeacherShowCareImageActivity.class, photo.getClass());
        // The photo screen's title puts the member's name first, then the child they are the
        // parent of, in parentheses.
        assertEquals("Liu Yang(Liu Qing's parent)", text(photo, ViewIds.tv_title));
    }

    @Test
    public void typingAtInTheGroupPicksAMemberWhoseMentionReachesTheGroup() throws Exception {
        Activity chat = openClassGroup();
        // This login plays the parent's side, and waitForMessage later reads from it what the app
        // sent, with id 1001.
        ChatTest.Im parent = ChatTest.Im.login("parent", "parent123");
        // A trailing @ in the input is what opens the member picker checked below.
        type(chat, "Thanks @");

        // getInstance returns the shared picker, so isAdded shows whether typing the @ opened it.
        AtMemberDialogFragment picker = AtMemberDialogFragment.getInstance();
        assertTrue(picker.isAdded());
        ListView list = (ListView) picker.getDialog().findViewById(ViewIds.chat_at_member_listView);
        View row = waitForRow(list, "Wang Fang");
        list.performItemClick(row, list.getPositionForView(row), 0);
        // Choosing a member closes the picker, and the input is read only after it has gone.
        Screens.waitFor(() -> !picker.isAdded());

        EditText input = (EditText) chat.findViewById(ViewIds.pass_chat_send_message_editText);
        // The picked name is inserted after the @ and closed with a U+2005 space, and any further
        // typing follows that space.
        assertEquals("Thanks @Wang Fang\u2005", input.getText().toString());
        type(chat, "see you");
        chat.findViewById(ViewIds.pass_chat_send_button).performClick();
        // A single row in the chat list shows the message was added locally before the server side
        // is checked.
        Screens.waitFor(() -> rows((ListView) chat.findViewById(ViewIds.pass_chat_load_more_list)).size() == 1);

        // The message body is itself a JSON string. Its first entry in bodies holds the text
        // exactly as typed, with the mention and U+2005 included, and the message is sent to the
        // group with the groupchat type.
        JSONObject message = ChatTest.waitForMessage(parent, "1001");
        assertEquals("gc701", message.getString("to"));
        assertEquals("groupchat", message.getString("chatType"));
        assertEquals("Thanks @Wang Fang\u2005see you", new JSONObject(message.getString("body"))
                .getJSONArray("bodies").getJSONObject(0).getString("msg"));
    }

    @Test
    public void aMentionOfTheTeacherMarksTheGroupUntilItIsOpened() throws Exception {
        Activity main = Screens.login("teacher", "teacher123");
        ChatTest.Im parent = ChatTest.Im.login("parent2", "parent123");
        // The parent sends before the teacher opens the contacts tab, so the message arrives
        // unread. It ends with @, the teacher's nickname and U+2005.
        parent.send("gc701", "groupchat", "Mr. Li, the trip? @Mr. Li\u2005");

        main.findViewById(ViewIds.pass_main_contact_button).performClick();
        ListView conversations = (ListView) main.findViewById(ViewIds.pass_contact_listView);
        // The label comes from the stored states and the summary from the list: both settle with the last reload.
        View row = waitForRow(conversations, "[You were mentioned]Zhang Wei:Mr. Li, the trip? @Mr. Li\u2005");
        // The row's name is the group's, while the summary puts the sender's name before the text.
        assertEquals("Grade 7 Class 1", text(row, ViewIds.name));

        conversations.performItemClick(row, conversations.getPositionForView(row), 0);
        Activity chat = open(main);
        // The first row is the mentioning message. Its user-id line is visible and shows the
        // sender's name and child.
        View received = rows((ListView) chat.findViewById(ViewIds.pass_chat_load_more_list)).get(0);
        assertEquals("Zhang Wei(Zhang Yu's parent)", text(received, ViewIds.tv_userid));
        assertEquals(View.VISIBLE, received.findViewById(ViewIds.tv_userid).getVisibility());

        // After the chat is left and main resumes, the list reloads, and once the group has been
        // opened the summary loses the mention label.
        ChatTest.leave(chat);
        ChatTest.resume(main);
        Screens.waitFor(() -> text(waitForRow(conversations, "Grade 7 Class 1"), ViewIds.message)
                .equals("Zhang Wei:Mr. Li, the trip? @Mr. Li\u2005"));
    }

    @Test
    public void onlyTheTeachersOwnNickNameAfterAnAtIsAMention() throws Exception {
        Activity main = Screens.login("teacher", "teacher123");
        ChatTest.Im parent = ChatTest.Im.login("parent", "parent123");
        // In the group message, @ is followed by a nickname that only begins like the teacher's,
        // and the teacher's name appears later without any @.
        parent.send("gc701", "groupchat", "Ask @Mr. Lin\u2005or Mr. Li");
        // In the one-to-one message, @ is followed by the teacher's name with no U+2005 after it,
        // and this still counts as a mention.
        parent.send("1001", "chat", "Are you free? @Mr. Li");

        main.findViewById(ViewIds.pass_main_contact_button).performClick();
        ListView conversations = (ListView) main.findViewById(ViewIds.pass_contact_listView);
        waitForRow(conversations, "[You were mentioned]Are you free? @Mr. Li");
        // The group row shows only the sender and text, with no mention label.
        assertEquals("Wang Fang:Ask @Mr. Lin\u2005or Mr. Li",
                text(waitForRow(conversations, "Ask @Mr. Lin"), ViewIds.message));
    }

    /** Logs the teacher in and opens the class group from the conversations tab. */
    static Activity openClassGroup() {
        Activity main = Screens.login("teacher", "teacher123");
        // The session's friend list has to be loaded before the tab is opened; only then is the
        // group row looked up by the class name.
        Screens.waitFor(() -> !PassSession.getInstance().getFriends().isEmpty());
        main.findViewById(ViewIds.pass_main_contact_button).performClick();
        ListView conversations = (ListView) main.findViewById(ViewIds.pass_contact_listView);
        View row = waitForRow(conversations, "Grade 7 Class 1");
        conversations.performItemClick(row, conversations.getPositionForView(row), 0);
        Activity chat = open(main);
        assertEquals(TeacherChatActivity.class, chat.getClass());
        return chat;
    }
}
