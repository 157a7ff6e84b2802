/*
 * Maps Homework objects to and from the HOMEWORK table on top of greenDAO's AbstractDao, which
 * runs inserts, loads and updates and calls the overrides here. Four things refer to the same
 * column by position: the Properties ordinal, the column order in createTable, the cursor offset
 * in readEntity and the bind index minus one in bindValues. A new column has to be added at the
 * same place in all four. Dates are stored as epoch milliseconds and Integer fields as SQLite
 * integers, and null fields round-trip as NULL.
 */
package com.renvivex.pass.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HOMEWORK".
 */
public class HomeworkDao extends AbstractDao<Homework, Long> {

    /**
     * createTable and dropTable quote this same name in their SQL; changing one without the others
     * would point them at different tables.
     */
    public static final String TABLENAME = "HOMEWORK";

    /**
     * Properties of entity Homework.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column's ordinal, Java type, entity field name, primary-key flag
         * and column name. Only Id is marked as the key, and it maps to the column "_id" rather
         * than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HomeworkId = new Property(1, String.class, "homeworkId", false, "HOMEWORK_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Summary = new Property(3, String.class, "summary", false, "SUMMARY");
        public final static Property Body = new Property(4, String.class, "body", false, "BODY");
        public final static Property HtmlText = new Property(5, String.class, "htmlText", false, "HTML_TEXT");
        public final static Property ThumbnailPic = new Property(6, String.class, "thumbnailPic", false, "THUMBNAIL_PIC");
        public final static Property ClassName = new Property(7, String.class, "className", false, "CLASS_NAME");
        public final static Property ClassId = new Property(8, String.class, "classId", false, "CLASS_ID");
        public final static Property PublishId = new Property(9, String.class, "publishId", false, "PUBLISH_ID");
        public final static Property PublishName = new Property(10, String.class, "publishName", false, "PUBLISH_NAME");
        public final static Property ReceiverId = new Property(11, String.class, "receiverId", false, "RECEIVER_ID");
        /**
         * Declared as Date, but the column is INTEGER and holds milliseconds since the epoch.
         */
        public final static Property PublishDate = new Property(12, java.util.Date.class, "publishDate", false, "PUBLISH_DATE");
        public final static Property UnreadCount = new Property(13, Integer.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property SubjectType = new Property(14, Integer.class, "subjectType", false, "SUBJECT_TYPE");
    }

    public HomeworkDao(DaoConfig config) {
        super(config);
    }

    public HomeworkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes "CREATE TABLE IF NOT EXISTS 'HOMEWORK'
        // (...)" and does nothing if the table is already there. When false, SQLite raises an
        // error on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'HOMEWORK' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'HOMEWORK_ID' TEXT," + // 1: homeworkId
                "'TITLE' TEXT," + // 2: title
                "'SUMMARY' TEXT," + // 3: summary
                "'BODY' TEXT," + // 4: body
                "'HTML_TEXT' TEXT," + // 5: htmlText
                "'THUMBNAIL_PIC' TEXT," + // 6: thumbnailPic
                "'CLASS_NAME' TEXT," + // 7: className
                "'CLASS_ID' TEXT," + // 8: classId
                "'PUBLISH_ID' TEXT," + // 9: publishId
                "'PUBLISH_NAME' TEXT," + // 10: publishName
                "'RECEIVER_ID' TEXT," + // 11: receiverId
                "'PUBLISH_DATE' INTEGER," + // 12: publishDate
                "'UNREAD_COUNT' INTEGER," + // 13: unreadCount
                "'SUBJECT_TYPE' INTEGER);"); // 14: subjectType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails with an SQLite error; with true, it
        // is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOMEWORK'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Homework entity) {
        // The statement may be reused, and each null field below is skipped rather than bound, so
        // earlier values are cleared first. Without this, a null title would be written as the
        // previous row's title.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so it is NULL and SQLite assigns the row id on insert.
        if (id != null) {
            // Bind indices are 1-based, one more than the Properties ordinal: id (ordinal 0) binds
            // at 1, and subjectType (ordinal 14) binds at 15.
            stmt.bindLong(1, id);
        }

        String homeworkId = entity.getHomeworkId();
        if (homeworkId != null) {
            stmt.bindString(2, homeworkId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(4, summary);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(5, body);
        }

        String htmlText = entity.getHtmlText();
        if (htmlText != null) {
            stmt.bindString(6, htmlText);
        }

        String thumbnailPic = entity.getThumbnailPic();
        if (thumbnailPic != null) {
            stmt.bindString(7, thumbnailPic);
        }

        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(8, className);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(9, classId);
        }

        String publishId = entity.getPublishId();
        if (publishId != null) {
            stmt.bindString(10, publishId);
        }

        String publishName = entity.getPublishName();
        if (publishName != null) {
            stmt.bindString(11, publishName);
        }

        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindString(12, receiverId);
        }

        java.util.Date publishDate = entity.getPublishDate();
        if (publishDate != null) {
            // Bound as getTime(), the millisecond count, to match the INTEGER column.
            stmt.bindLong(13, publishDate.getTime());
        }

        Integer unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            // The Integer widens to long for bindLong; readEntity narrows it back with getInt.
            stmt.bindLong(14, unreadCount);
        }

        Integer subjectType = entity.getSubjectType();
        if (subjectType != null) {
            stmt.bindLong(15, subjectType);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which is the first of this entity's columns starting at
        // offset; NULL yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Homework readEntity(Cursor cursor, int offset) {
        // Builds a new entity from fifteen consecutive columns beginning at offset, so with offset
        // 3 the title comes from column 5. Each NULL column becomes null, and PUBLISH_DATE is
        // rebuilt as a Date from its millisecond value.
        Homework entity = new Homework( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // homeworkId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // summary
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // body
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // htmlText
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumbnailPic
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // className
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // classId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // publishId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // publishName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // receiverId
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // publishDate
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // unreadCount
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14) // subjectType
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Homework entity, int offset) {
        // Uses the same column mapping as the constructor-based readEntity, but overwrites every
        // field of an existing object. A column that is NULL in the row resets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHomeworkId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSummary(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBody(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHtmlText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumbnailPic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClassName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setClassId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPublishId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPublishName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReceiverId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPublishDate(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setUnreadCount(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setSubjectType(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Homework entity, long rowId) {
        // Called after an insert with the row id SQLite produced. Because getKey returns this id,
        // later updates or deletes of this object target that row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Homework entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // True because every column has a setter, so the framework may write keys and reloaded
        // values into existing Homework objects.
        return true;
    }

}
