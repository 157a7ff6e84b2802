/*
 * Maps NoticeAlarmInfo objects to and from the NOTICE_ALARM_INFO SQLite table for greenDAO's
 * AbstractDao, which calls bindValues to write a row, readKey and the readEntity methods to load
 * one, and updateKeyAfterInsert to copy the new row id into the entity. Four things describe the
 * same six columns: the column order in createTable, the Property ordinals, the bind indexes
 * (ordinal + 1) and the cursor offsets (offset + ordinal). A column change must be made in all
 * four.
 */
package com.renvivex.pass.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "NOTICE_ALARM_INFO".
 */
public class NoticeAlarmInfoDao extends AbstractDao<NoticeAlarmInfo, Long> {

    public static final String TABLENAME = "NOTICE_ALARM_INFO";

    /**
     * Properties of entity NoticeAlarmInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, matching createTable and the readEntity
         * offsets; true marks the key, which maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AlarmEnabled = new Property(1, Boolean.class, "alarmEnabled", false, "ALARM_ENABLED");
        public final static Property AlarmDate = new Property(2, java.util.Date.class, "alarmDate", false, "ALARM_DATE");
        public final static Property AlarmContent = new Property(3, String.class, "alarmContent", false, "ALARM_CONTENT");
        public final static Property NoticeId = new Property(4, String.class, "noticeId", false, "NOTICE_ID");
        public final static Property ReceiverId = new Property(5, String.class, "receiverId", false, "RECEIVER_ID");
    }

    public NoticeAlarmInfoDao(DaoConfig config) {
        super(config);
    }

    public NoticeAlarmInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'NOTICE_ALARM_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ALARM_ENABLED' INTEGER," + // 1: alarmEnabled
                "'ALARM_DATE' INTEGER," + // 2: alarmDate
                "'ALARM_CONTENT' TEXT," + // 3: alarmContent
                "'NOTICE_ID' TEXT," + // 4: noticeId
                "'RECEIVER_ID' TEXT);"); // 5: receiverId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NOTICE_ALARM_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NoticeAlarmInfo entity) {
        // The same statement can be reused for several entities, so earlier bindings are cleared
        // first; each null field below is then skipped and is stored as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays NULL, which lets SQLite assign the row id for the INTEGER PRIMARY KEY
        // column.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Boolean alarmEnabled = entity.getAlarmEnabled();
        if (alarmEnabled != null) {
            // Booleans are stored as 1 or 0; readEntity treats any nonzero value as true.
            stmt.bindLong(2, alarmEnabled ? 1l: 0l);
        }

        java.util.Date alarmDate = entity.getAlarmDate();
        if (alarmDate != null) {
            stmt.bindLong(3, alarmDate.getTime());
        }

        String alarmContent = entity.getAlarmContent();
        if (alarmContent != null) {
            stmt.bindString(4, alarmContent);
        }

        String noticeId = entity.getNoticeId();
        if (noticeId != null) {
            stmt.bindString(5, noticeId);
        }

        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindString(6, receiverId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so the key is read
        // at offset + 0 even when other columns come before it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public NoticeAlarmInfo readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, and a NULL column gives a null field, so
        // a row holding only _id = 5 yields an entity whose other five fields are null.
        NoticeAlarmInfo entity = new NoticeAlarmInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // alarmEnabled
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // alarmDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // alarmContent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // noticeId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // receiverId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NoticeAlarmInfo entity, int offset) {
        // Overwrites every field of an existing entity from the row, setting a field to null
        // wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlarmEnabled(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setAlarmDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setAlarmContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNoticeId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReceiverId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NoticeAlarmInfo entity, long rowId) {
        // Copies the row id SQLite assigned on insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(NoticeAlarmInfo entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Always true; the entity is mutable, as the setters used by readEntity and
        // updateKeyAfterInsert show.
        return true;
    }

}
