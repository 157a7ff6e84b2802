/*
 * Maps VoteItem to the VOTE_ITEM table for greenDAO's AbstractDao. createTable and dropTable
 * manage the schema; bindValues and the two readEntity methods convert between the entity and SQL
 * rows, using the five-column order 0 to 4 that Properties declares. Unlike
 * TeacherScoreSubjectDao, it keeps no DaoSession and no relation queries, so VoteItem objects are
 * never attached to a session. Updates are allowed, and the insert rowid becomes the entity's id.
 */
package com.renvivex.pass.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "VOTE_ITEM".
 */
public class VoteItemDao extends AbstractDao<VoteItem, Long> {

    public static final String TABLENAME = "VOTE_ITEM";

    /**
     * Properties of entity VoteItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 to 4 is the cursor column used by readEntity; bind positions are ordinal plus
         * one, so description binds at 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VoteId = new Property(1, Long.class, "voteId", false, "VOTE_ID");
        public final static Property Index = new Property(2, Integer.class, "index", false, "INDEX");
        public final static Property Number = new Property(3, Integer.class, "number", false, "NUMBER");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
    }

    public VoteItemDao(DaoConfig config) {
        super(config);
    }

    public VoteItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so SQLite fills it in on insert when no id is bound. VOTE_ID
        // is a plain INTEGER column with no reference constraint.
        db.execSQL("CREATE TABLE " + constraint + "'VOTE_ITEM' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'VOTE_ID' INTEGER," + // 1: voteId
                "'INDEX' INTEGER," + // 2: index
                "'NUMBER' INTEGER," + // 3: number
                "'DESCRIPTION' TEXT);"); // 4: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VOTE_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, VoteItem entity) {
        // The statement is reused between entities, so clearing makes every unbound null field
        // NULL rather than a leftover value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long voteId = entity.getVoteId();
        if (voteId != null) {
            stmt.bindLong(2, voteId);
        }

        Integer index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(3, index);
        }

        Integer number = entity.getNumber();
        if (number != null) {
            stmt.bindLong(4, number);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 3, for example, the key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public VoteItem readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so that SQL NULL becomes a null field instead
        // of 0 or an empty value.
        VoteItem entity = new VoteItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // voteId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // index
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // number
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // description
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VoteItem entity, int offset) {
        // Overwrites every field of the given entity, setting null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIndex(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setNumber(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(VoteItem entity, long rowId) {
        // The returned rowid equals the new _id, for example 7, and is stored so the entity can be
        // updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(VoteItem entity) {
        // Returns null both for a null entity and for an entity not yet inserted.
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
