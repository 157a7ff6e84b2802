/*
 * Maps SettingInfo objects to the SETTING_INFO table for the greenDAO AbstractDao base. Each
 * Properties ordinal is the field's column position in createTable and its cursor offset in
 * readEntity; plus one, it is the parameter index in bindValues. When a row is inserted with a
 * null id, SQLite picks the key, and updateKeyAfterInsert copies it back to the entity. This class
 * keeps no session and does not override attachEntity.
 */
package com.renvivex.pass.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SETTING_INFO".
 */
public class SettingInfoDao extends AbstractDao<SettingInfo, Long> {

    public static final String TABLENAME = "SETTING_INFO";

    /**
     * Properties of entity SettingInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, the primary key, is in _id. Each later ordinal is its column's position; for
         * example, FontSize at 2 is read from offset + 2 and bound at index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property FontSize = new Property(2, Integer.class, "fontSize", false, "FONT_SIZE");
        /**
         * All three Boolean properties are kept in INTEGER columns as 1 or 0.
         */
        public final static Property HxDnd = new Property(3, Boolean.class, "hxDnd", false, "HX_DND");
        public final static Property NoticeDnd = new Property(4, Boolean.class, "noticeDnd", false, "NOTICE_DND");
        public final static Property PublicNumber = new Property(5, Boolean.class, "publicNumber", false, "PUBLIC_NUMBER");
    }

    public SettingInfoDao(DaoConfig config) {
        super(config);
    }

    public SettingInfoDao(DaoConfig config, DaoSession daoSession) {
        // The session is passed only to the base; this class keeps no reference to it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY is SQLite's rowid, so a row inserted without an id is given one.
        db.execSQL("CREATE TABLE " + constraint + "'SETTING_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UID' TEXT," + // 1: uid
                "'FONT_SIZE' INTEGER," + // 2: fontSize
                "'HX_DND' INTEGER," + // 3: hxDnd
                "'NOTICE_DND' INTEGER," + // 4: noticeDnd
                "'PUBLIC_NUMBER' INTEGER);"); // 5: publicNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS stops SQLite from raising an error, which execSQL would throw, when the table
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SETTING_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SettingInfo entity) {
        // Clearing matters because the statement is reused: null fields skipped below are then
        // written as NULL instead of keeping an earlier row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        Integer fontSize = entity.getFontSize();
        if (fontSize != null) {
            // The Integer is widened to long for bindLong; SQLite's INTEGER column holds it
            // unchanged.
            stmt.bindLong(3, fontSize);
        }

        Boolean hxDnd = entity.getHxDnd();
        if (hxDnd != null) {
            // true binds 1 and false binds 0.
            stmt.bindLong(4, hxDnd ? 1l: 0l);
        }

        Boolean noticeDnd = entity.getNoticeDnd();
        if (noticeDnd != null) {
            stmt.bindLong(5, noticeDnd ? 1l: 0l);
        }

        Boolean publicNumber = entity.getPublicNumber();
        if (publicNumber != null) {
            stmt.bindLong(6, publicNumber ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 when _id is NULL; offset is where this entity's columns start
        // in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SettingInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. getShort(...) != 0 turns any nonzero stored value into
        // true, so both 1 and 2 read back as true.
        SettingInfo entity = new SettingInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // fontSize
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // hxDnd
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // noticeDnd
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // publicNumber
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SettingInfo entity, int offset) {
        // Overwrites every field of the given entity, id included, using the same mapping as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFontSize(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setHxDnd(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setNoticeDnd(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setPublicNumber(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SettingInfo entity, long rowId) {
        // rowId is the key SQLite assigned; storing it on the entity lets later updates find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SettingInfo entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base update existing SETTING_INFO rows.
        return true;
    }

}
