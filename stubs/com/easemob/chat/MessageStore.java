/*
 * Part of the stand-in for the Easemob IM SDK (com.easemob.chat, not served by any registry): the IM's SQLite file
 * <user>_emmsg.db in the app's databases dir. Table chat keeps one row per message, with the columns the app's image
 * viewer reads (msgid, msgtime, participant, groupname and msgbody, whose JSON holds "bodies"); table emgroup keeps
 * the groups. participant is the conversation's id (the other user, or the group); groupname is the group id for a
 * group message and null otherwise.
 */
package com.easemob.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MessageStore extends SQLiteOpenHelper {

    /** The viewer opens the file with this version, so the IM writes the same one. */
    private static final int VERSION = 12;

    MessageStore(Context context, String user) {
        super(context, user + "_emmsg.db", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table chat (msgid text primary key, msgtime integer, msgdir text, status text,"
                + " isacked integer, isunread integer, participant text, groupname text, msgbody text)");
        db.execSQL("create table emgroup (groupid text primary key, groupname text, nick text, members text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There has only ever been this version.
    }

    void saveMessage(EMConversation conversation, EMMessage message) {
        ContentValues row = new ContentValues();
        row.put("msgid", message.msgId);
        row.put("msgtime", message.msgTime);
        row.put("msgdir", message.direct.name());
        row.put("status", message.status.name());
        row.put("isacked", message.isAcked ? 1 : 0);
        row.put("isunread", message.unread ? 1 : 0);
        row.put("participant", conversation.getUserName());
        row.put("groupname", conversation.isGroup() ? conversation.getUserName() : null);
        row.put("msgbody", toJson(message));
        getWritableDatabase().insertWithOnConflict("chat", null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }

    void deleteMessage(String msgId) {
        getWritableDatabase().delete("chat", "msgid = ?", new String[] {msgId});
    }

    /** Deletes every stored message of one conversation. */
    void deleteConversation(String id) {
        getWritableDatabase().delete("chat", "participant = ?", new String[] {id});
    }

    /** The stored messages of one conversation, oldest first. */
    List<EMMessage> loadMessages(String id) {
        List<EMMessage> messages = new ArrayList<EMMessage>();
        Cursor cursor = getReadableDatabase().rawQuery("select * from chat where participant = ? order by msgtime",
                new String[] {id});
        try {
            while (cursor.moveToNext()) {
                EMMessage message = fromRow(cursor);
                if (message != null) {
                    messages.add(message);
                }
            }
        } finally {
            cursor.close();
        }
        return messages;
    }

    /** The ids of the stored conversations, each with whether it is a group. */
    Map<String, Boolean> loadConversationIds() {
        Map<String, Boolean> ids = new LinkedHashMap<String, Boolean>();
        Cursor cursor = getReadableDatabase().rawQuery("select distinct participant, groupname from chat", null);
        try {
            while (cursor.moveToNext()) {
                ids.put(cursor.getString(0), !cursor.isNull(1));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    void saveGroup(EMGroup group) {
        ContentValues row = new ContentValues();
        row.put("groupid", group.getGroupId());
        row.put("groupname", group.getGroupName());
        row.put("nick", group.getNick());
        row.put("members", new JSONArray(group.getMembers()).toString());
        getWritableDatabase().insertWithOnConflict("emgroup", null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }

    List<EMGroup> loadGroups() {
        List<EMGroup> groups = new ArrayList<EMGroup>();
        Cursor cursor = getReadableDatabase().rawQuery("select * from emgroup", null);
        try {
            while (cursor.moveToNext()) {
                List<String> members = new ArrayList<String>();
                try {
                    JSONArray array = new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("members")));
                    for (int i = 0; i < array.length(); i++) {
                        members.add(array.getString(i));
                    }
                } catch (JSONException e) {
                    // A group whose member list can't be read is kept without members.
                }
                groups.add(new EMGroup(cursor.getString(cursor.getColumnIndexOrThrow("groupid")),
                        cursor.getString(cursor.getColumnIndexOrThrow("groupname")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nick")), members));
            }
        } finally {
            cursor.close();
        }
        return groups;
    }

    /** msgbody: the message as im/send carries it (EMTransport.toJson). */
    private static String toJson(EMMessage message) {
        try {
            return EMTransport.toJson(message);
        } catch (JSONException e) {
            throw new IllegalArgumentException("message " + message.msgId + " can't be written", e);
        }
    }

    /** The message of one row, or null when its body is missing or of a kind this IM doesn't know. */
    private static EMMessage fromRow(Cursor cursor) {
        try {
            JSONObject json = new JSONObject(cursor.getString(cursor.getColumnIndexOrThrow("msgbody")));
            EMMessage message = EMTransport.fromJson(json);
            if (message == null) {
                return null;
            }
            message.msgId = cursor.getString(cursor.getColumnIndexOrThrow("msgid"));
            message.msgTime = cursor.getLong(cursor.getColumnIndexOrThrow("msgtime"));
            message.direct = EMMessage.Direct.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("msgdir")));
            message.status = EMMessage.Status.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("status")));
            message.isAcked = cursor.getInt(cursor.getColumnIndexOrThrow("isacked")) != 0;
            message.unread = cursor.getInt(cursor.getColumnIndexOrThrow("isunread")) != 0;
            message.chatType = cursor.isNull(cursor.getColumnIndexOrThrow("groupname"))
                    ? EMMessage.ChatType.Chat : EMMessage.ChatType.GroupChat;
            message.from = json.optString("from", null);
            message.to = json.optString("to", null);
            return message;
        } catch (JSONException e) {
            return null;
        }
    }
}
