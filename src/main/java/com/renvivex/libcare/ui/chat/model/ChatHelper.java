/*
 * Resolves chat members and builds the conversation list for the chat screens from the EaseMob
 * SDK, the PassSession caches and locally stored ConversationState rows. isExcluded reads the id
 * and role arrays that loadExcludeConfig loads once from resources, so every method that filters
 * members calls loadExcludeConfig first. Names and photos come from the session friend map, then
 * from the user-info map; in the list builders, an unknown single-chat id gets the
 * ChatContact.EMPTY placeholder and a background fetch, and UserInfoSubscriber later stores the
 * real contact. ConversationState rows hold drafts (type 1) and mentions (type 2) per user and
 * chat; getConversations merges them with SDK conversations and groups, and handleMentions writes
 * mention rows while unread messages are scanned.
 */
package com.renvivex.libcare.ui.chat.model;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.renvivex.libcare.ArrayResourceIds;
import com.renvivex.libcare.PassApplication;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.accountinfo.AccountInfoClient;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.models.ChatContact;
import com.renvivex.libcare.models.NoticeInfo2;
import com.renvivex.libcare.util.CommonUtils;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.libcare.comparators.MemberNameComparator;
import com.renvivex.pass.dao.ConversationState;
import com.renvivex.pass.dao.ConversationStateDao;
import com.renvivex.pass.dao.Friend;

import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChatHelper {
    /**
     * Null until loadExcludeConfig fills it from a string-array resource; after that it is never
     * reloaded.
     */
    private static String[] excludedUserIds;
    private static String[] excludedUserRoles;

    /**
     * Asks the server for the current group, replaces the local copy with it, then drops excluded
     * ids. On an EaseMobException the stack trace is printed and the list gathered so far is
     * returned, which is empty when the server call itself fails.
     */
    public static List<String> loadGroupMemberIds(String groupId) {
        loadExcludeConfig();
        List<String> memberIds = new ArrayList<>();
        try {
            EMGroup group = EMGroupManager.getInstance().getGroupFromServer(groupId);
            EMGroupManager.getInstance().createOrUpdateLocalGroup(group);
            for (String userId : group.getMembers()) {
                if (!isExcluded(userId)) {
                    memberIds.add(userId);
                }
            }
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
        return memberIds;
    }

    /**
     * Applies the same exclusion filter as loadGroupMemberIds, but reads the group the SDK already
     * holds without a server call, so the group must already be held locally.
     */
    public static List<String> getGroupMemberIds(String groupId) {
        loadExcludeConfig();
        List<String> memberIds = new ArrayList<>();
        EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
        for (String userId : group.getMembers()) {
            if (!isExcluded(userId)) {
                memberIds.add(userId);
            }
        }
        return memberIds;
    }

    /**
     * Loads each array only while it is still null; isExcluded iterates both arrays, so this must
     * run before any exclusion check.
     */
    private static void loadExcludeConfig() {
        if (excludedUserIds == null) {
            excludedUserIds = PassApplication.getInstance().getResources().getStringArray(ArrayResourceIds.ExcludeUserIds);
        }
        if (excludedUserRoles == null) {
            excludedUserRoles = PassApplication.getInstance().getResources().getStringArray(ArrayResourceIds.ExcludeUserRoles);
        }
    }

    /**
     * A user is excluded when the id exactly equals an entry in the id list, or when the user is a
     * friend whose user type contains any excluded role as a substring. Example: with roles
     * {"svc"}, a friend typed "svc_bot" is excluded, while a non-friend is kept unless its id is
     * listed, since roles are read only from friend records.
     */
    private static boolean isExcluded(String userId) {
        PassSession session = PassSession.getInstance();
        Friend friend = session.getFriends().get(userId);
        if (friend != null) {
            for (String role : excludedUserRoles) {
                if (friend.getUserType() != null && friend.getUserType().contains(role)) {
                    return true;
                }
            }
        }
        for (String id : excludedUserIds) {
            if (id.equals(userId)) {
                return true;
            }
        }
        return false;
    }

    public static List<ChatMember> getGroupChatMembers(String groupId) {
        return buildChatMembers(groupId, false);
    }

    /**
     * Builds display records for a locally held group, dropping excluded ids and, when excludeSelf
     * is set, the current user. Friends get display names through PassUtils.buildDisplayName, and
     * other known contacts reuse their nickname. Ids found in neither map are logged and left out,
     * so the result can be shorter than the member list; the result is sorted with
     * MemberNameComparator.
     */
    public static List<ChatMember> buildChatMembers(String groupId, boolean excludeSelf) {
        loadExcludeConfig();
        EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
        List<String> usernames = group.getMembers();
        ArrayList<ChatMember> result = new ArrayList<>();
        PassSession session = PassSession.getInstance();
        String selfUserId = session.getUserId();
        HashMap<String, Friend> friendHashMap = session.getFriends();
        HashMap<String, ChatContact> userInfoMap = session.getUserInfoMap();
        for (String userId : usernames) {
            if (isExcluded(userId)) {
                in.srain.cube.util.CLog.d("ChatHelper", "exclude:%s", userId);
                continue;
            }
            Friend friend = friendHashMap.get(userId);
            if (friend != null) {
                // The self check compares against the friend's uid, so it applies only on this
                // friend branch.
                if (excludeSelf && selfUserId.equals(friend.getUid())) {
                    continue;
                }
                ChatMember info = new ChatMember();
                info.userId = friend.getUid();
                info.nickName = friend.getNickName();
                info.displayName = PassUtils.buildDisplayName(friend);
                info.photoUrl = friend.getPhotoUrl();
                result.add(info);
            } else {
                ChatContact userInfo = userInfoMap.get(userId);
                if (userInfo != null) {
                    ChatMember info = new ChatMember();
                    info.userId = userInfo.getUserId();
                    info.nickName = userInfo.getNickName();
                    // Contacts have no separate display name, so the nickname fills both fields.
                    info.displayName = info.nickName;
                    info.photoUrl = userInfo.getPhotoUrl();
                    result.add(info);
                } else {
                    in.srain.cube.util.CLog.d("ChatHelper", "not find:%s", userId);
                }
            }
        }
        Collections.sort(result, new MemberNameComparator());
        return result;
    }

    /**
     * Single-user form of the lookup in buildChatMembers, without exclusion: friend data first,
     * then the user-info map, and null when the id is in neither.
     */
    public static ChatMember getChatMember(String userId) {
        PassSession session = PassSession.getInstance();
        HashMap<String, Friend> friendHashMap = session.getFriends();
        HashMap<String, ChatContact> userInfoMap = session.getUserInfoMap();
        Friend friend = friendHashMap.get(userId);
        ChatMember info = null;
        if (friend != null) {
            info = new ChatMember();
            info.userId = friend.getUid();
            info.nickName = friend.getNickName();
            info.displayName = PassUtils.buildDisplayName(friend);
            info.photoUrl = friend.getPhotoUrl();
        } else {
            ChatContact userInfo = userInfoMap.get(userId);
            if (userInfo != null) {
                info = new ChatMember();
                info.userId = userInfo.getUserId();
                info.nickName = userInfo.getNickName();
                info.displayName = userInfo.getNickName();
                info.photoUrl = userInfo.getPhotoUrl();
            }
        }
        return info;
    }

    public static boolean handleMentions(EMMessage message) {
        if (message.getType() == EMMessage.Type.TXT) {
            TextMessageBody body = (TextMessageBody) message.getBody();
            String[] parts = body.getMessage().split("\u2005");
            if (parts.length > 0) {
                for (int i = 0; i < parts.length; i++) {
                    int index = parts[i].lastIndexOf('@');
                    if (index >= 0) {
                        String nickName = parts[i].substring(index + 1);
                        if (PassSession.getInstance().getPassUser().getNickName().equals(nickName)) {
                            recordConversation(message);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Linear search of the session's groups by id; it returns null when the id is absent, and
     * toConversationItem then treats the chat as a single chat.
     */
    public static EMGroup findGroup(String id) {
        for (EMGroup group : PassSession.getInstance().getGroups()) {
            if (group.getGroupId().equals(id)) {
                return group;
            }
        }
        return null;
    }

    /**
     * Group mentions are keyed by the group id and single chats by the sender id. A type-2 row is
     * inserted only if none exists for this chat and user, so repeated mentions keep a single row.
     * The new-message listener and the list loaders call this on their own threads: one at a time.
     */
    private static synchronized void recordConversation(EMMessage msg) {
        String userId = PassSession.getInstance().getUserId();
        ConversationStateDao dao = DbManager.getInstance().getDaoSession().getConversationStateDao();
        String chatId = null;
        if (msg.getChatType() == EMMessage.ChatType.GroupChat) {
            chatId = msg.getTo();
        } else {
            chatId = msg.getFrom();
        }
        ConversationState cs = dao.queryBuilder().where(
                ConversationStateDao.Properties.ChatId.eq(chatId),
                ConversationStateDao.Properties.UserId.eq(userId),
                ConversationStateDao.Properties.Type.eq(2) // 键值2为Mention
        ).build().unique();
        if (cs == null) {
            cs = new ConversationState();
            cs.setUserId(userId);
            cs.setChatId(chatId);
            cs.setType(2);
            dao.insertOrReplace(cs);
        }
    }

    /**
     * The draft (type-1 state) the current user left in this chat, or null.
     */
    public static String loadDraft(String chatId) {
        ConversationState cs = findConversationState(chatId, 1);
        return cs == null ? null : cs.getContent();
    }

    /**
     * Keeps a non-empty draft as the chat's type-1 state, dated now; an empty one deletes that
     * state.
     */
    public static void saveDraft(String chatId, String content) {
        ConversationStateDao dao = DbManager.getInstance().getDaoSession().getConversationStateDao();
        ConversationState cs = findConversationState(chatId, 1);
        if (content == null || content.length() == 0) {
            if (cs != null) {
                dao.delete(cs);
            }
            return;
        }
        // A new row gets its user, chat and type here; an existing row keeps them and only its
        // content and modify date change, so insertOrReplace updates it in place.
        if (cs == null) {
            cs = new ConversationState();
            cs.setUserId(PassSession.getInstance().getUserId());
            cs.setChatId(chatId);
            cs.setType(1);
        }
        cs.setContent(content);
        cs.setModifyDate(new Date());
        dao.insertOrReplace(cs);
    }

    /**
     * Deletes the chat's type-2 (mention) state once the user has opened the chat.
     */
    public static void clearMention(String chatId) {
        ConversationState cs = findConversationState(chatId, 2);
        if (cs != null) {
            DbManager.getInstance().getDaoSession().getConversationStateDao().delete(cs);
        }
    }

    /**
     * Filters by chat, current user and type; limit(1) keeps unique() from seeing more than one
     * row.
     */
    private static ConversationState findConversationState(String chatId, int type) {
        ConversationStateDao dao = DbManager.getInstance().getDaoSession().getConversationStateDao();
        return dao.queryBuilder().where(
                ConversationStateDao.Properties.ChatId.eq(chatId),
                ConversationStateDao.Properties.UserId.eq(PassSession.getInstance().getUserId()),
                ConversationStateDao.Properties.Type.eq(type)
        ).limit(1).build().unique();
    }

    /**
     * Assembles the list in three passes that share the ids set, so each chat id yields one item.
     * SDK conversations come first, then session groups with no conversation, then stored states
     * for chats in neither. The merged list is sorted newest first, with undated items last.
     */
    public static List<NoticeInfo2> getConversations() {
        // The map is keyed only by chat id, so when a chat has both a draft row and a mention row,
        // the row the query lists last overwrites the other here.
        Map<String, ConversationState> states = loadConversationStates();
        Set<String> ids = new HashSet<>();
        PassSession session = PassSession.getInstance();
        Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
        List<NoticeInfo2> items = new ArrayList<>();
        for (EMConversation conversation : conversations.values()) {
            String userName = conversation.getUserName();
            // 经确认，这里的userName有可能是groupId也有可能是userId
            ConversationState state = states.get(userName);
            NoticeInfo2 restoredItem = null;
            if (state != null && state.getType() == 1) {
                // 类型为1的本地会话状态优先于服务器的会话
                restoredItem = stateToConversationItem(state, conversation.isGroup());
            }
            // Group conversations stay even with no messages, while an empty single chat is listed
            // only when it has a draft. checkMentions may add a type-2 row for this chat, but the
            // states map was read before that, so it does not see the new row.
            if (conversation.getMsgCount() != 0 || conversation.isGroup()) {
                // 有消息或者是群聊，添加到conversation列表
                checkMentions(conversation);
                NoticeInfo2 item;
                if (restoredItem == null) {
                    item = toConversationItem(conversation);
                } else {
                    item = restoredItem;
                    // 仍然按照实际的未读计算
                    item.setLevel(conversation.getUnreadMsgCount());
                }
                items.add(item);
                ids.add(userName);
            } else if (restoredItem != null) {
                items.add(restoredItem);
                ids.add(userName);
            }
        }
        // Groups the SDK has no conversation for still appear, built from their draft when one
        // exists, otherwise as an empty group item.
        for (EMGroup group : session.getGroups()) {
            String id = group.getGroupId();
            if (!ids.contains(id)) {
                ConversationState state = states.get(id);
                NoticeInfo2 item = null;
                if (state != null && state.getType() == 1) {
                    item = stateToConversationItem(state, true);
                }
                if (item == null) {
                    item = groupToConversationItem(group);
                }
                items.add(item);
                ids.add(id);
            }
        }
        // Leftover rows of either type belong to chats in neither list; they are built as single
        // chats, since group is passed as false.
        for (ConversationState state : states.values()) {
            String chatId = state.getChatId();
            if (!ids.contains(chatId)) {
                NoticeInfo2 item = stateToConversationItem(state, false);
                items.add(item);
                ids.add(chatId);
            }
        }
        sortConversations(items);
        return items;
    }

    /**
     * Scans only the newest unreadCount messages, newest first, and stops at the first mention.
     * Indices count from the loaded messages, which may be fewer than getMsgCount. For example,
     * with 50 stored, unread 3 and only 20 loaded, indices 19, 18 and 17 are scanned.
     */
    private static void checkMentions(EMConversation conversation) {
        int unreadCount = conversation.getUnreadMsgCount();
        if (unreadCount > 0) {
            List<EMMessage> msgs = conversation.getAllMessages();
            int total = msgs.size();
            for (int i = 0; i < unreadCount; i++) {
                int index = total - i - 1;
                // Skips indices below zero when unreadCount exceeds the loaded messages; for
                // example, unread 5 with 3 loaded checks only indices 2, 1 and 0.
                if (index >= 0) {
                    if (handleMentions(msgs.get(index))) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Turns one SDK conversation into a list item. The title is the conversation's user name, and
     * findGroup decides whether that is a group id or a user id. Groups show their nick, else
     * their group name; single chats take image and name from a friend, then from a known contact,
     * else a fetch is started. When messages exist, the summary is the last message's digest,
     * prefixed with "nickname:" for groups, and the time is that message's time.
     */
    private static NoticeInfo2 toConversationItem(EMConversation conversation) {
        NoticeInfo2 item = new NoticeInfo2();
        String userName = conversation.getUserName();
        PassSession session = PassSession.getInstance();
        Map<String, Friend> friends = session.getFriends();
        Map<String, ChatContact> userInfoMap = session.getUserInfoMap();
        item.setTitle(userName);
        EMGroup group = findGroup(userName);
        boolean isGroup = group != null;
        // The read field carries the group flag, as in groupToConversationItem and
        // stateToConversationItem.
        item.setRead(isGroup);
        if (isGroup) {
            item.setLink(group.getNick() != null ? group.getNick() : group.getGroupName());
        } else {
            Friend friend = friends.get(userName);
            if (friend != null) {
                item.setImageUrl(friend.getPhotoUrl());
                item.setLink(PassUtils.buildDisplayName(friend));
            } else {
                // 可能是用户
                ChatContact userInfo = userInfoMap.get(userName);
                if (userInfo != null) {
                    item.setImageUrl(userInfo.getPhotoUrl());
                    item.setLink(userInfo.getNickName());
                } else {
                    // 先放入占位，防止重复查询
                    userInfoMap.put(userName, ChatContact.EMPTY);
                    // Until UserInfoSubscriber replaces the placeholder, later lookups find it and
                    // skip the fetch; this item keeps no link or image.
                    fetchUserInfo(userName);
                }
            }
        }

        item.setCount(conversation.getMsgCount());
        if (conversation.getMsgCount() > 0) {
            // 有消息
            EMMessage msg = conversation.getLastMessage();
            if (isGroup) {
                String username = msg.getFrom();
                Friend friend = friends.get(username);
                String nickName = null;
                if (friend != null) {
                    nickName = friend.getNickName();
                } else {
                    ChatContact contact = userInfoMap.get(username);
                    if (contact != null) {
                        nickName = contact.getNickName();
                    } else {
                        // For a sender not known locally, the message's own "nickName" attribute
                        // is used, or an empty string; with that missing and a digest "hello", the
                        // summary is ":hello".
                        nickName = msg.getStringAttribute("nickName", "");
                    }
                }
                // 群聊消息，显示谁发的
                item.setSummary(nickName + ":" + CommonUtils.getMessageDigest(msg, PassApplication.getInstance()));
            } else {
                // 单聊消息
                item.setSummary(CommonUtils.getMessageDigest(msg, PassApplication.getInstance()));
            }
            // Pinned marks a last message that this user sent and whose status is FAIL.
            item.setPinned(msg.direct == EMMessage.Direct.SEND && msg.status == EMMessage.Status.FAIL);
            item.setCreateTime(new Date(msg.getMsgTime()));
        } else {
            // 没有消息，置空
            item.setSummary("");
            item.setPinned(false);
        }
        item.setLevel(conversation.getUnreadMsgCount());
        return item;
    }

    /**
     * Fetches the account with the session token, subscribing on a new thread and observing on the
     * io scheduler. UserInfoSubscriber stores the contact and posts StatusEvent(1), while
     * ErrorLogSubscriber only logs, which leaves the placeholder in place.
     */
    private static void fetchUserInfo(String userId) {
        PassSession session = PassSession.getInstance();
        AccountInfoClient.fetchAccountInfo(userId, session.getPassUser().getTokenId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .subscribe(new UserInfoSubscriber(), new ErrorLogSubscriber());
    }

    /**
     * Item for a group that has no SDK conversation: zero count and unread, an empty summary, and
     * no create time set.
     */
    private static NoticeInfo2 groupToConversationItem(EMGroup group) {
        NoticeInfo2 item = new NoticeInfo2();
        item.setTitle(group.getGroupId());
        item.setLink(group.getNick() != null ? group.getNick() : group.getGroupName());
        item.setLevel(0);
        item.setCount(0);
        item.setRead(true);
        item.setSummary("");
        return item;
    }

    /**
     * Summary and time come from the state, while count is fixed at 1 and unread level at 0. For a
     * group missing from the session groups, the name stays empty.
     */
    private static NoticeInfo2 stateToConversationItem(ConversationState state, boolean group) {
        String name = "";
        String photoUrl = "";
        String chatId = state.getChatId();

        if (group) {
            EMGroup group1 = findGroup(chatId);
            if (group1 != null) {
                name = group1.getNick() != null ? group1.getNick() : group1.getGroupName();
            }
        } else {
            PassSession session = PassSession.getInstance();
            HashMap<String, Friend> friendHashMap = session.getFriends();

            Friend friend = friendHashMap.get(chatId);
            if (friend != null) {
                photoUrl = friend.getPhotoUrl();
                name = PassUtils.buildDisplayName(friend);
            } else {
                HashMap<String, ChatContact> userInfoMap = session.getUserInfoMap();
                ChatContact userInfo = userInfoMap.get(chatId);
                if (userInfo != null) {
                    photoUrl = userInfo.getPhotoUrl();
                    name = userInfo.getNickName();
                } else {
                    // 先放入占位，防止重复查询
                    userInfoMap.put(chatId, ChatContact.EMPTY);
                    fetchUserInfo(chatId);
                }
            }
        }
        NoticeInfo2 item = new NoticeInfo2();
        item.setRead(group);
        item.setLink(name);
        item.setImageUrl(photoUrl);
        // The modify date places the item in the sorted list; saveDraft refreshes it on each save.
        item.setCreateTime(state.getModifyDate());
        item.setCount(1);
        item.setLevel(0);
        item.setTitle(chatId);
        item.setSummary(state.getContent());
        return item;
    }

    /**
     * Loads every state row of the current user, of both types, into a map keyed by chat id.
     */
    private static Map<String, ConversationState> loadConversationStates() {
        HashMap<String, ConversationState> stateMap = new HashMap<>();
        String userId = PassSession.getInstance().getUserId();
        ConversationStateDao dao = DbManager.getInstance().getDaoSession().getConversationStateDao();
        List<ConversationState> states = dao.queryBuilder().where(ConversationStateDao.Properties.UserId.eq(userId)).build().list();
        for (ConversationState state : states) {
            stateMap.put(state.getChatId(), state);
        }
        return stateMap;
    }

    /**
     * Uses ConversationDateComparator, which puts the newest first and undated items last.
     */
    private static void sortConversations(List<NoticeInfo2> items) {
        Collections.sort(items, new ConversationDateComparator());
    }
}
