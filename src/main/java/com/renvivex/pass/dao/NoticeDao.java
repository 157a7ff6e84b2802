/*
 * Maps Notice objects to and from the fourteen-column NOTICE SQLite table for greenDAO's
 * AbstractDao. bindValues writes an entity, the two readEntity methods load one from a cursor row,
 * and updateKeyAfterInsert stores the new row id in the entity. When built with a DaoSession, it
 * also passes that session to every Notice the base class attaches. The column order in
 * createTable, the Property ordinals, the bind indexes (ordinal + 1) and the cursor offsets must
 * stay in step.
 */
package com.renvivex.pass.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "NOTICE".
 */
public class NoticeDao extends AbstractDao<Notice, Long> {

    public static final String TABLENAME = "NOTICE";

    /**
     * Properties of entity Notice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 13 in createTable's column order; the third argument names the
         * entity field, the last names the SQL column, and only Id is flagged as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NoticeId = new Property(1, String.class, "noticeId", false, "NOTICE_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Summary = new Property(3, String.class, "summary", false, "SUMMARY");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Body = new Property(5, String.class, "body", false, "BODY");
        public final static Property ThumbnailPic = new Property(6, String.class, "thumbnailPic", false, "THUMBNAIL_PIC");
        public final static Property ClassId = new Property(7, String.class, "classId", false, "CLASS_ID");
        public final static Property ReceiverId = new Property(8, String.class, "receiverId", false, "RECEIVER_ID");
        public final static Property PublishDate = new Property(9, java.util.Date.class, "publishDate", false, "PUBLISH_DATE");
        public final static Property UnreadCount = new Property(10, Integer.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property NoticeType = new Property(11, Integer.class, "noticeType", false, "NOTICE_TYPE");
        public final static Property HasRead = new Property(12, Boolean.class, "hasRead", false, "HAS_READ");
        /**
         * ALARM_ID is declared in createTable as a plain INTEGER column with no foreign key
         * clause, so the value is whatever Long the entity holds.
         */
        public final static Property AlarmId = new Property(13, Long.class, "alarmId", false, "ALARM_ID");
    }

    /**
     * Kept only to hand to entities in attachEntity; it stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;

    public NoticeDao(DaoConfig config) {
        super(config);
    }

    public NoticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Stored here because the base constructor's copy is not used by attachEntity below.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the table is only created when absent, so repeated calls do not
        // fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here fixes every ordinal; inserting a column in the middle would shift each
        // later bind index and cursor offset.
        db.execSQL("CREATE TABLE " + constraint + "'NOTICE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NOTICE_ID' TEXT," + // 1: noticeId
                "'TITLE' TEXT," + // 2: title
                "'SUMMARY' TEXT," + // 3: summary
                "'CONTENT' TEXT," + // 4: content
                "'BODY' TEXT," + // 5: body
                "'THUMBNAIL_PIC' TEXT," + // 6: thumbnailPic
                "'CLASS_ID' TEXT," + // 7: classId
                "'RECEIVER_ID' TEXT," + // 8: receiverId
                "'PUBLISH_DATE' INTEGER," + // 9: publishDate
                "'UNREAD_COUNT' INTEGER," + // 10: unreadCount
                "'NOTICE_TYPE' INTEGER," + // 11: noticeType
                "'HAS_READ' INTEGER," + // 12: hasRead
                "'ALARM_ID' INTEGER);"); // 13: alarmId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NOTICE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Notice entity) {
        // Clears values left from a previous entity on a reused statement; each null field below
        // is skipped and so is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays NULL, so SQLite assigns a new row id for the INTEGER PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String noticeId = entity.getNoticeId();
        if (noticeId != null) {
            stmt.bindString(2, noticeId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(4, summary);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(6, body);
        }

        String thumbnailPic = entity.getThumbnailPic();
        if (thumbnailPic != null) {
            stmt.bindString(7, thumbnailPic);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(8, classId);
        }

        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindString(9, receiverId);
        }

        java.util.Date publishDate = entity.getPublishDate();
        if (publishDate != null) {
            // Dates go in as epoch milliseconds; a publish date 1500 ms after the epoch is stored
            // as 1500.
            stmt.bindLong(10, publishDate.getTime());
        }

        Integer unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            // Integer values are widened to long for binding and read back with getInt.
            stmt.bindLong(11, unreadCount);
        }

        Integer noticeType = entity.getNoticeType();
        if (noticeType != null) {
            stmt.bindLong(12, noticeType);
        }

        Boolean hasRead = entity.getHasRead();
        if (hasRead != null) {
            // Stored as 1 or 0; reading treats any nonzero value as true.
            stmt.bindLong(13, hasRead ? 1l: 0l);
        }

        Long alarmId = entity.getAlarmId();
        if (alarmId != null) {
            // Bound at index 14, the last column; a null alarmId leaves ALARM_ID as NULL.
            stmt.bindLong(14, alarmId);
        }
    }

    @Override
    protected void attachEntity(Notice entity) {
        // The base attach step runs first, then the entity receives the session; when this DAO was
        // built without one, null is passed.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Notice readEntity(Cursor cursor, int offset) {
        // Builds the Notice through its fourteen-argument constructor in ordinal order; a NULL
        // column gives a null field, hasRead is true for any nonzero value, and publishDate is
        // rebuilt from milliseconds.
        Notice entity = new Notice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // noticeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // summary
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // body
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumbnailPic
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // classId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // receiverId
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // publishDate
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // unreadCount
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // noticeType
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // hasRead
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) // alarmId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Notice entity, int offset) {
        // Refreshes an existing Notice in place from the row, overwriting all fourteen fields,
        // including with null where a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNoticeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSummary(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBody(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumbnailPic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClassId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReceiverId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPublishDate(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setUnreadCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setNoticeType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setHasRead(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setAlarmId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Notice entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Notice entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Always true; Notice is mutable, as the setters used by readEntity and
        // updateKeyAfterInsert show.
        return true;
    }

}
