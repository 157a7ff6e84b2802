/*
 * Maps ImInfo objects to the five-column IM_INFO table through greenDAO's AbstractDao, which calls
 * these overrides when inserting, loading and updating. The Properties ordinal, the column order
 * in createTable, the cursor offset in readEntity and the bind index minus one all name the same
 * column, so all four must change together. Values are stored as given, and null fields become
 * NULL columns.
 */
package com.renvivex.pass.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "IM_INFO".
 */
public class ImInfoDao extends AbstractDao<ImInfo, Long> {

    public static final String TABLENAME = "IM_INFO";

    /**
     * Properties of entity ImInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key, mapped to column "_id"; the other four are plain TEXT
         * columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountId = new Property(1, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property ImAccount = new Property(2, String.class, "imAccount", false, "IM_ACCOUNT");
        public final static Property ImAccountPwd = new Property(3, String.class, "imAccountPwd", false, "IM_ACCOUNT_PWD");
        public final static Property ResourceId = new Property(4, String.class, "resourceId", false, "RESOURCE_ID");
    }

    public ImInfoDao(DaoConfig config) {
        super(config);
    }

    public ImInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, so it can
        // run against a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'IM_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ACCOUNT_ID' TEXT," + // 1: accountId
                "'IM_ACCOUNT' TEXT," + // 2: imAccount
                "'IM_ACCOUNT_PWD' TEXT," + // 3: imAccountPwd
                "'RESOURCE_ID' TEXT);"); // 4: resourceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'IM_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ImInfo entity) {
        // Reused statements keep earlier bindings, and null fields below are skipped. Clearing
        // first makes each skipped field NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving a null id unbound lets SQLite pick the row id for the INTEGER PRIMARY KEY
        // column.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }

        String imAccount = entity.getImAccount();
        if (imAccount != null) {
            stmt.bindString(3, imAccount);
        }

        String imAccountPwd = entity.getImAccountPwd();
        if (imAccountPwd != null) {
            // Bound at 4 for ordinal 3, because bind indices are 1-based while ordinals and cursor
            // offsets start at 0.
            stmt.bindString(4, imAccountPwd);
        }

        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(5, resourceId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ImInfo readEntity(Cursor cursor, int offset) {
        // With offset 2, accountId is read from cursor column 3 and resourceId from column 6; NULL
        // columns come back as null.
        ImInfo entity = new ImInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imAccount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imAccountPwd
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // resourceId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImInfo entity, int offset) {
        // Overwrites all five fields of an existing object, so a NULL column clears the matching
        // field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImAccountPwd(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setResourceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ImInfo entity, long rowId) {
        // Stores the row id SQLite assigned, so getKey returns it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ImInfo entity) {
        // A null entity gives a null key.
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
