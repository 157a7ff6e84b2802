/*
 * Stand-in for the Easemob IM SDK's EMGroup (com.easemob.chat, not served by any registry): a chat group of the
 * in-process IM, with its members' user names.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMGroup {

    private final String groupId;
    private final String groupName;
    private final String nick;
    private final List<String> members;

    EMGroup(String groupId, String groupName, String nick, List<String> members) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.nick = nick;
        this.members = Collections.unmodifiableList(new ArrayList<String>(members));
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /** The name this user gave the group, or null. */
    public String getNick() {
        return nick;
    }

    public List<String> getMembers() {
        return members;
    }
}
