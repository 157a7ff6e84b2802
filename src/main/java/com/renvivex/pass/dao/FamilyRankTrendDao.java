/*
 * Maps FamilyRankTrend objects to and from the FAMILY_RANK_TREND SQLite table for the greenDAO
 * AbstractDao base class, keyed by the Long _id column. The base class drives the work: bindValues
 * fills insert and update statements, readKey and the two readEntity methods turn cursor rows back
 * into keys or objects, and updateKeyAfterInsert writes the new row id into the entity.
 * Properties, createTable, bindValues and readEntity share one column order, so a column change
 * must be made in all four. The class also serves the lazily loaded trend list of
 * FamilyScoreDetail through a cached, parameterised query.
 */
package com.renvivex.pass.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "FAMILY_RANK_TREND".
 */
public class FamilyRankTrendDao extends AbstractDao<FamilyRankTrend, Long> {

    public static final String TABLENAME = "FAMILY_RANK_TREND";

    /**
     * Properties of entity FamilyRankTrend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the cursor offsets used by readKey and readEntity. The bind
         * positions in bindValues are these ordinals plus one, because SQLite parameters start at
         * 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExamName = new Property(1, String.class, "examName", false, "EXAM_NAME");
        public final static Property GradeRank = new Property(2, Integer.class, "gradeRank", false, "GRADE_RANK");
        public final static Property FamilyScoreDetailId = new Property(3, Long.class, "familyScoreDetailId", false, "FAMILY_SCORE_DETAIL_ID");
    }

    /**
     * Built once on first use and then reused; the synchronized block in the query method guards
     * its creation.
     */
    private Query<FamilyRankTrend> familyScoreDetail_FamilyRankTrendListQuery;

    public FamilyRankTrendDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session only to the base class. No copy is kept, because FamilyRankTrend has no
     * relation getters that need one.
     */
    public FamilyRankTrendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so SQLite picks the row id when the bound id is NULL. The
        // link column is a plain INTEGER with no constraint.
        db.execSQL("CREATE TABLE " + constraint + "'FAMILY_RANK_TREND' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'EXAM_NAME' TEXT," + // 1: examName
                "'GRADE_RANK' INTEGER," + // 2: gradeRank
                "'FAMILY_SCORE_DETAIL_ID' INTEGER);"); // 3: familyScoreDetailId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FAMILY_RANK_TREND'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FamilyRankTrend entity) {
        // The statement is reused across entities, so old bindings are cleared first; any field
        // skipped below because it is null is then written as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String examName = entity.getExamName();
        if (examName != null) {
            stmt.bindString(2, examName);
        }

        Integer gradeRank = entity.getGradeRank();
        if (gradeRank != null) {
            // The Integer rank is widened to long for binding, and readEntity reads it back with
            // getInt.
            stmt.bindLong(3, gradeRank);
        }

        Long familyScoreDetailId = entity.getFamilyScoreDetailId();
        if (familyScoreDetailId != null) {
            stmt.bindLong(4, familyScoreDetailId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the same reader work on a row in which this entity's columns do not start at
        // index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public FamilyRankTrend readEntity(Cursor cursor, int offset) {
        FamilyRankTrend entity = new FamilyRankTrend( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // examName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // gradeRank
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // familyScoreDetailId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FamilyRankTrend entity, int offset) {
        // Overwrites every field of an existing object and sets a field to null where its column
        // is NULL, so no stale values remain.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExamName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGradeRank(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFamilyScoreDetailId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FamilyRankTrend entity, long rowId) {
        // After an insert, the SQLite row id becomes the entity's id, so a record inserted with a
        // null id learns its key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(FamilyRankTrend entity) {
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

    /** Internal query to resolve the "familyRankTrendList" to-many relationship of FamilyScoreDetail. */
    public List<FamilyRankTrend> _queryFamilyScoreDetail_FamilyRankTrendList(Long familyScoreDetailId) {
        // Builds the query lazily under the DAO lock so that only one instance is created. The
        // eq(null) only reserves parameter 0, which is replaced on every call.
        synchronized (this) {
            if (familyScoreDetail_FamilyRankTrendListQuery == null) {
                QueryBuilder<FamilyRankTrend> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.FamilyScoreDetailId.eq(null));
                familyScoreDetail_FamilyRankTrendListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query object tied to the calling thread, so setting parameter
        // 0 here does not disturb other threads using the cached query.
        Query<FamilyRankTrend> query = familyScoreDetail_FamilyRankTrendListQuery.forCurrentThread();
        query.setParameter(0, familyScoreDetailId);
        // Returns each row whose FAMILY_SCORE_DETAIL_ID equals the argument; for example, an
        // argument of 5 lists the trend rows linked to detail row 5.
        return query.list();
    }

}
