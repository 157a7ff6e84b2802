/*
 * Maps NoticePublisher objects to and from the five-column NOTICE_PUBLISHER SQLite table for
 * greenDAO's AbstractDao, which calls bindValues to write, readKey and the readEntity methods to
 * load, and updateKeyAfterInsert to record the new row id. The createTable column order, the
 * Property ordinals, the 1-based bind indexes and the cursor offsets must stay aligned.
 */
package com.renvivex.pass.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "NOTICE_PUBLISHER".
 */
public class NoticePublisherDao extends AbstractDao<NoticePublisher, Long> {

    public static final String TABLENAME = "NOTICE_PUBLISHER";

    /**
     * Properties of entity NoticePublisher.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used by createTable and readEntity; only Id is
         * the key, on _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PublishId = new Property(1, String.class, "publishId", false, "PUBLISH_ID");
        public final static Property PublishName = new Property(2, String.class, "publishName", false, "PUBLISH_NAME");
        public final static Property PublishImage = new Property(3, String.class, "publishImage", false, "PUBLISH_IMAGE");
        public final static Property Status = new Property(4, Integer.class, "status", false, "STATUS");
    }

    public NoticePublisherDao(DaoConfig config) {
        super(config);
    }

    public NoticePublisherDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the table is created only when absent, so repeated setup does not
        // fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'NOTICE_PUBLISHER' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PUBLISH_ID' TEXT," + // 1: publishId
                "'PUBLISH_NAME' TEXT," + // 2: publishName
                "'PUBLISH_IMAGE' TEXT," + // 3: publishImage
                "'STATUS' INTEGER);"); // 4: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NOTICE_PUBLISHER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NoticePublisher entity) {
        // Clears values left from a previous entity so that each null field skipped below is
        // stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays NULL, which makes SQLite assign the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String publishId = entity.getPublishId();
        if (publishId != null) {
            stmt.bindString(2, publishId);
        }

        String publishName = entity.getPublishName();
        if (publishName != null) {
            stmt.bindString(3, publishName);
        }

        String publishImage = entity.getPublishImage();
        if (publishImage != null) {
            stmt.bindString(4, publishImage);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            // status is widened to long for binding and read back with getInt.
            stmt.bindLong(5, status);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is read at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public NoticePublisher readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, and NULL gives a null field; a row with
        // only _id = 3 yields a publisher whose other four fields are null.
        NoticePublisher entity = new NoticePublisher( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // publishId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // publishName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // publishImage
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // status
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NoticePublisher entity, int offset) {
        // Overwrites all five fields of an existing entity, including with null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPublishId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPublishName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPublishImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NoticePublisher entity, long rowId) {
        // Stores the SQLite-assigned row id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(NoticePublisher entity) {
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
        // Always true; NoticePublisher is mutable through the setters used above.
        return true;
    }

}
