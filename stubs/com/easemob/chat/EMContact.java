/*
 * Stand-in for the Easemob IM SDK's EMContact (com.easemob.chat, not served by any registry): a chat user's name and
 * nick, for subclasses to fill.
 */
package com.easemob.chat;

public class EMContact {

    protected String username;
    protected String nick;

    public EMContact() {
    }

    public String getUsername() {
        return username;
    }
}
