/*
 * Maps ConversationState objects to and from the CONVERSATION_STATE SQLite table for the greenDAO
 * base DAO, which calls these hooks when it inserts, loads, updates or refreshes rows. Column
 * order is shared by the Properties ordinals, the CREATE TABLE text, the 1-based bind positions
 * and the 0-based cursor offsets, so a new or moved column must change all four together. The one
 * non-primitive value, modifyDate, goes in as milliseconds and comes back as a new Date.
 */
package com.renvivex.pass.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CONVERSATION_STATE".
 */
public class ConversationStateDao extends AbstractDao<ConversationState, Long> {

    public static final String TABLENAME = "CONVERSATION_STATE";

    /**
     * Properties of entity ConversationState.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both cursor offset 0 and bind position 1; every later property is shifted
         * the same way.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property ChatId = new Property(2, String.class, "chatId", false, "CHAT_ID");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        /**
         * Declared as Date but kept in an INTEGER column; bindValues and readEntity do the
         * conversion.
         */
        public final static Property ModifyDate = new Property(5, java.util.Date.class, "modifyDate", false, "MODIFY_DATE");
    }

    public ConversationStateDao(DaoConfig config) {
        super(config);
    }

    public ConversationStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Fails if the table exists and ifNotExists is false.
        db.execSQL("CREATE TABLE " + constraint + "'CONVERSATION_STATE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'USER_ID' TEXT," + // 1: userId
                "'CHAT_ID' TEXT," + // 2: chatId
                "'TYPE' INTEGER," + // 3: type
                "'CONTENT' TEXT," + // 4: content
                "'MODIFY_DATE' INTEGER);"); // 5: modifyDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONVERSATION_STATE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ConversationState entity) {
        // Clearing first matters because the statement is reused: without it, a value bound for a
        // previous entity would stay at the position of a field that is null now, instead of NULL.
        stmt.clearBindings();

        // Leaving id unbound lets SQLite assign the next rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(3, chatId);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        java.util.Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            // Example: a Date whose getTime() is 1500 stores 1500, and readEntity turns 1500 back
            // into an equal Date.
            stmt.bindLong(6, modifyDate.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, the first of this entity's columns in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ConversationState readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's six columns begin in the row, so with offset 2 the id is
        // column 2 and modifyDate is column 7. A NULL column gives a null field.
        ConversationState entity = new ConversationState( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chatId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // modifyDate
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConversationState entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChatId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // A NULL column gives null here and does not become a Date of 0 milliseconds.
        entity.setModifyDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ConversationState entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so the rowid itself, which makes the insert's row id
        // the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ConversationState entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
