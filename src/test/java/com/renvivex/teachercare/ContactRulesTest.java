package com.renvivex.teachercare;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.ui.chat.model.ChatHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.net.URLEncoder;
import java.util.Arrays;

/**
 * The rules under the contacts screens: role groups and name order of the address book, what its
 * search matches, and how the conversations tab merges conversations, groups, drafts and mentions.
 */
@RunWith(ServerTestRunner.class)
public class ContactRulesTest {

    @Test
    public void chineseNamesSortByPinyinAfterLatinOnesAndSearchMatchesNameSubjectOrChildIgnoringCase()
            throws Exception {
        rename("parent4", "孙丽");
        rename("parent5", "周杰");
        rename("parent6", "吴敏");
        Activity book = ContactsTest.openAddressBook(Screens.login("teacher", "teacher123"));
        ListView list = book.findViewById(ViewIds.pass_address_listView);

        // Pinyin order is sun, wu, zhou; code point order would be 吴 (wu), 周 (zhou), 孙 (sun).
        assertEquals(Arrays.asList("Assistants", "Ms. Zhao(Assistant)",
                "Parents", "Liu Yang(Liu Qing's parent)", "Wang Fang(Wang Xiaoming's parent)",
                "Zhang Wei(Zhang Yu's parent)", "孙丽(Sun Hao's parent)", "吴敏(Wu Tong's parent)",
                "周杰(Zhou Yi's parent)",
                "Teachers", "Ms. Chen(Chinese teacher)"), ContactsTest.bookRows(list));

        ContactsTest.search(book, ViewIds.pass_address_searchView, list, "吴");
        assertEquals(Arrays.asList("Assistants", "Parents", "吴敏(Wu Tong's parent)", "Teachers"),
                ContactsTest.bookRows(list));
        ContactsTest.search(book, ViewIds.pass_address_searchView, list, "SUN HAO");
        assertEquals(Arrays.asList("Assistants", "Parents", "孙丽(Sun Hao's parent)", "Teachers"),
                ContactsTest.bookRows(list));
        ContactsTest.search(book, ViewIds.pass_address_searchView, list, "chinese");
        assertEquals(Arrays.asList("Assistants", "Parents", "Teachers", "Ms. Chen(Chinese teacher)"),
                ContactsTest.bookRows(list));
    }

    @Test
    public void conversationsMergeDraftsMentionsAndIdleGroupsNewestFirst() throws Exception {
        Activity main = Screens.login("teacher", "teacher123");
        main.findViewById(ViewIds.pass_main_contact_button).performClick();
        ListView list = main.findViewById(ViewIds.pass_contact_listView);
        long now = System.currentTimeMillis();
        ContactsTest.sendAs("parent2", "1001", "chat", "Is the trip on Saturday?", now - 3000);
        ContactsTest.sendAs("parent3", "1001", "chat", "Liu Qing is ill today", now - 2000);
        Screens.waitFor(() -> list.getAdapter().getCount() == 4);

        // A draft left in the chat with Zhang Wei stands for that conversation, dated when saved,
        // with the conversation's unread count.
        ChatHelper.saveDraft("2002", "See you on Friday");
        // A group message that names the teacher marks the group.
        ContactsTest.sendAs("parent", "gc701", "groupchat", "@Mr. Li\u2005please call me",
                System.currentTimeMillis() + 1);
        // The label comes from the stored states and the row from the list: both settle with the last reload.
        Screens.waitFor(() -> ContactsTest.conversationRows(list).get(0)
                .equals("Grade 7 Class 1|1|[You were mentioned]Wang Fang:@Mr. Li\u2005please call me"));

        assertEquals(Arrays.asList(
                "Grade 7 Class 1|1|[You were mentioned]Wang Fang:@Mr. Li\u2005please call me",
                "Zhang Wei(Zhang Yu's parent)|1|[Draft]See you on Friday",
                "Liu Yang(Liu Qing's parent)|1|Liu Qing is ill today",
                "Grade 7 Class 2||"), ContactsTest.conversationRows(list));

        // A group's row opens the group chat.
        list.performItemClick(ContactsTest.row(list, 0), 0, 0);
        Intent chat = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals("gc701", chat.getStringExtra("groupId"));
        assertEquals("Grade 7 Class 1", ContactsTest.chatTitle(Screens.start(chat)));
    }

    /** The parent changes their nick name from another device. */
    private static void rename(String userName, String nickName) throws Exception {
        org.json.JSONObject login = Screens.logInElsewhere(userName, "parent123");
        Screens.post("account/" + login.getString("uid"), "accessToken=" + login.getString("tokenId")
                + "&nickName=" + URLEncoder.encode(nickName, "UTF-8"));
    }
}
