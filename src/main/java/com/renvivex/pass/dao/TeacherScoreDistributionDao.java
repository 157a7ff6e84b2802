/*
 * Maps TeacherScoreDistribution objects to a table with an integer _id key and four INTEGER count
 * columns, through AbstractDao. Properties assigns each field an ordinal and a column name.
 * createTable declares the columns in that order, bindValues writes each non-null field to slot
 * ordinal+1, and both readEntity methods read position offset+ordinal. Counts are written with
 * bindLong and read with getInt. A null count is left unbound and comes back as null, so callers
 * must handle null rather than assume 0.
 */
package com.renvivex.pass.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TEACHER_SCORE_DISTRIBUTION".
 */
public class TeacherScoreDistributionDao extends AbstractDao<TeacherScoreDistribution, Long> {

    public static final String TABLENAME = "TEACHER_SCORE_DISTRIBUTION";

    /**
     * Properties of entity TeacherScoreDistribution.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 means cursor position offset+1 and bind slot 2; RangeLevel4Count at ordinal 4
         * binds at slot 5.
         */
        public final static Property RangeLevel1Count = new Property(1, Integer.class, "rangeLevel1Count", false, "RANGE_LEVEL1_COUNT");
        public final static Property RangeLevel2Count = new Property(2, Integer.class, "rangeLevel2Count", false, "RANGE_LEVEL2_COUNT");
        public final static Property RangeLevel3Count = new Property(3, Integer.class, "rangeLevel3Count", false, "RANGE_LEVEL3_COUNT");
        public final static Property RangeLevel4Count = new Property(4, Integer.class, "rangeLevel4Count", false, "RANGE_LEVEL4_COUNT");
    }

    public TeacherScoreDistributionDao(DaoConfig config) {
        super(config);
    }

    public TeacherScoreDistributionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order defines the ordinals; an unbound _id on insert makes SQLite assign the row
        // id.
        db.execSQL("CREATE TABLE " + constraint + "'TEACHER_SCORE_DISTRIBUTION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'RANGE_LEVEL1_COUNT' INTEGER," + // 1: rangeLevel1Count
                "'RANGE_LEVEL2_COUNT' INTEGER," + // 2: rangeLevel2Count
                "'RANGE_LEVEL3_COUNT' INTEGER," + // 3: rangeLevel3Count
                "'RANGE_LEVEL4_COUNT' INTEGER);"); // 4: rangeLevel4Count
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TEACHER_SCORE_DISTRIBUTION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TeacherScoreDistribution entity) {
        // Because the statement is reused, clearing it first keeps a null count from picking up
        // the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer rangeLevel1Count = entity.getRangeLevel1Count();
        if (rangeLevel1Count != null) {
            // Each Integer count is unboxed and widened to long, so a count of 12 is stored as the
            // INTEGER 12.
            stmt.bindLong(2, rangeLevel1Count);
        }

        Integer rangeLevel2Count = entity.getRangeLevel2Count();
        if (rangeLevel2Count != null) {
            stmt.bindLong(3, rangeLevel2Count);
        }

        Integer rangeLevel3Count = entity.getRangeLevel3Count();
        if (rangeLevel3Count != null) {
            stmt.bindLong(4, rangeLevel3Count);
        }

        Integer rangeLevel4Count = entity.getRangeLevel4Count();
        if (rangeLevel4Count != null) {
            stmt.bindLong(5, rangeLevel4Count);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column so that a missing key is not mistaken for a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TeacherScoreDistribution readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull before it is read, so a NULL count becomes a null
        // Integer rather than 0.
        TeacherScoreDistribution entity = new TeacherScoreDistribution( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // rangeLevel1Count
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // rangeLevel2Count
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // rangeLevel3Count
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // rangeLevel4Count
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TeacherScoreDistribution entity, int offset) {
        // Overwrites all five fields of an existing instance from the same cursor positions the
        // two-argument readEntity uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRangeLevel1Count(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setRangeLevel2Count(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRangeLevel3Count(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRangeLevel4Count(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TeacherScoreDistribution entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so that later updates target the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TeacherScoreDistribution entity) {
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
        // Returning true tells AbstractDao that instances may be refreshed in place through the
        // three-argument readEntity.
        return true;
    }

}
