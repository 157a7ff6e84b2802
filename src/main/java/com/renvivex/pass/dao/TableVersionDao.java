/*
 * Maps TableVersion objects to a one-column SQLite table for the AbstractDao base class; its only
 * column, _id, is the integer primary key. createTable and dropTable run raw DDL on the database
 * they are given, and the remaining overrides convert between an entity and a statement or cursor
 * row. Inserting an entity whose id is null leaves that key unbound, so SQLite assigns the row id,
 * and updateKeyAfterInsert then writes it back into the entity.
 */
package com.renvivex.pass.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TABLE_VERSION".
 */
public class TableVersionDao extends AbstractDao<TableVersion, Long> {

    public static final String TABLENAME = "TABLE_VERSION";

    /**
     * Properties of entity TableVersion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor position relative to offset and is one less than the statement
         * bind index; the true flag marks it as the primary key stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public TableVersionDao(DaoConfig config) {
        super(config);
    }

    public TableVersionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_VERSION' (" + //
                "'_id' INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_VERSION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TableVersion entity) {
        // Statements are reused across entities, so clearing first stops a previous entity's id
        // from staying bound when this entity's id is null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column is reported as null rather than read as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TableVersion readEntity(Cursor cursor, int offset) {
        TableVersion entity = new TableVersion();
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TableVersion entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TableVersion entity, long rowId) {
        // Storing rowId keeps the entity's key equal to the row SQLite assigned; an entity
        // inserted with a null id that lands as row 7 then returns 7 from getId().
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TableVersion entity) {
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
