/*
 * Stand-in for the Easemob IM SDK's EMGroupManager (com.easemob.chat, not served by any registry): the logged-in
 * user's groups, kept in the IM's database (table emgroup of <user>_emmsg.db) and in memory. With the replacement
 * server, its im/login reply replaces the stored groups at each login; the "FromServer" calls answer from the
 * database, which holds what the server said at login (or, without a server, whatever was stored).
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {

    private static final EMGroupManager INSTANCE = new EMGroupManager();

    private final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    /** The group from memory (see loadAllGroups), or null. */
    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<EMGroup>(groups.values());
    }

    public synchronized EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        for (EMGroup group : store().loadGroups()) {
            if (group.getGroupId().equals(groupId)) {
                return group;
            }
        }
        throw new EaseMobException("no group " + groupId);
    }

    public synchronized List<EMGroup> getGroupsFromServer() throws EaseMobException {
        return store().loadGroups();
    }

    public synchronized void createOrUpdateLocalGroup(EMGroup group) {
        groups.put(group.getGroupId(), group);
        MessageStore store = EMChatManager.getInstance().store;
        if (store != null) {
            store.saveGroup(group);
        }
    }

    /** Replaces the groups in memory by the stored ones; with nobody logged in, memory is just emptied. */
    public synchronized void loadAllGroups() {
        groups.clear();
        MessageStore store = EMChatManager.getInstance().store;
        if (store != null) {
            for (EMGroup group : store.loadGroups()) {
                groups.put(group.getGroupId(), group);
            }
        }
    }

    /** Replaces the stored and in-memory groups by these (the server's list at login). */
    synchronized void replaceGroups(List<EMGroup> list) {
        groups.clear();
        MessageStore store = EMChatManager.getInstance().store;
        if (store != null) {
            store.getWritableDatabase().delete("emgroup", null, null);
        }
        for (EMGroup group : list) {
            createOrUpdateLocalGroup(group);
        }
    }

    synchronized void clear() {
        groups.clear();
    }

    private MessageStore store() throws EaseMobException {
        MessageStore store = EMChatManager.getInstance().store;
        if (store == null) {
            throw new EaseMobException("not logged in");
        }
        return store;
    }
}
