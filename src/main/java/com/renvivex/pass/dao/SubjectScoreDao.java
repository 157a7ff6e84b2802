/*
 * Maps SubjectScore objects to the SUBJECT_SCORE table for the greenDAO AbstractDao base and adds
 * a lookup of all rows with a given FAMILY_SCORE_DETAIL_ID. Each Properties ordinal is the field's
 * column position in createTable, its cursor offset in readEntity and, plus one, its parameter
 * index in bindValues, so these must change together. When a row is inserted with a null id,
 * SQLite picks the key, and updateKeyAfterInsert copies it back. The lookup's query is built once
 * under a lock, cached in a field, and then used through a per-thread copy on each call.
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
 * DAO for table "SUBJECT_SCORE".
 */
public class SubjectScoreDao extends AbstractDao<SubjectScore, Long> {

    public static final String TABLENAME = "SUBJECT_SCORE";

    /**
     * Properties of entity SubjectScore.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, the primary key, is in _id. For example, Score at ordinal 3 is read from
         * offset + 3 and bound at parameter index 4; FamilyScoreDetailId at 8 is read from offset
         * + 8 and bound at 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SubjectName = new Property(1, String.class, "subjectName", false, "SUBJECT_NAME");
        public final static Property SubjectCode = new Property(2, Integer.class, "subjectCode", false, "SUBJECT_CODE");
        public final static Property Score = new Property(3, Integer.class, "score", false, "SCORE");
        public final static Property AverageScore = new Property(4, Integer.class, "averageScore", false, "AVERAGE_SCORE");
        public final static Property ClassRank = new Property(5, Integer.class, "classRank", false, "CLASS_RANK");
        public final static Property GradeRank = new Property(6, Integer.class, "gradeRank", false, "GRADE_RANK");
        public final static Property GradeRankChange = new Property(7, Integer.class, "gradeRankChange", false, "GRADE_RANK_CHANGE");
        /**
         * The column that _queryFamilyScoreDetail_SubjectScoreList filters on.
         */
        public final static Property FamilyScoreDetailId = new Property(8, Long.class, "familyScoreDetailId", false, "FAMILY_SCORE_DETAIL_ID");
    }

    /**
     * Null until the first call of _queryFamilyScoreDetail_SubjectScoreList builds it; after that,
     * every call and every thread shares it.
     */
    private Query<SubjectScore> familyScoreDetail_SubjectScoreListQuery;

    public SubjectScoreDao(DaoConfig config) {
        super(config);
    }

    public SubjectScoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY is SQLite's rowid, so an insert without an id is assigned one;
        // all Integer fields go to INTEGER columns.
        db.execSQL("CREATE TABLE " + constraint + "'SUBJECT_SCORE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SUBJECT_NAME' TEXT," + // 1: subjectName
                "'SUBJECT_CODE' INTEGER," + // 2: subjectCode
                "'SCORE' INTEGER," + // 3: score
                "'AVERAGE_SCORE' INTEGER," + // 4: averageScore
                "'CLASS_RANK' INTEGER," + // 5: classRank
                "'GRADE_RANK' INTEGER," + // 6: gradeRank
                "'GRADE_RANK_CHANGE' INTEGER," + // 7: gradeRankChange
                "'FAMILY_SCORE_DETAIL_ID' INTEGER);"); // 8: familyScoreDetailId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS keeps SQLite from raising an error, which execSQL would throw, when the table
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SUBJECT_SCORE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SubjectScore entity) {
        // The statement is reused across rows, so bindings are cleared first. A null field skipped
        // below is then written as NULL rather than the last row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(2, subjectName);
        }

        Integer subjectCode = entity.getSubjectCode();
        if (subjectCode != null) {
            // Each Integer here is widened to long for bindLong; the value is unchanged.
            stmt.bindLong(3, subjectCode);
        }

        Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(4, score);
        }

        Integer averageScore = entity.getAverageScore();
        if (averageScore != null) {
            stmt.bindLong(5, averageScore);
        }

        Integer classRank = entity.getClassRank();
        if (classRank != null) {
            stmt.bindLong(6, classRank);
        }

        Integer gradeRank = entity.getGradeRank();
        if (gradeRank != null) {
            stmt.bindLong(7, gradeRank);
        }

        Integer gradeRankChange = entity.getGradeRankChange();
        if (gradeRankChange != null) {
            // Bound like the other Integer fields; a negative value is stored as it is.
            stmt.bindLong(8, gradeRankChange);
        }

        Long familyScoreDetailId = entity.getFamilyScoreDetailId();
        if (familyScoreDetailId != null) {
            // Ordinal 8 gives parameter index 9, the last of the nine columns.
            stmt.bindLong(9, familyScoreDetailId);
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
    public SubjectScore readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. Each isNull check keeps a NULL as null instead of the 0
        // that getInt or getLong would give.
        SubjectScore entity = new SubjectScore( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // subjectName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // subjectCode
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // score
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // averageScore
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // classRank
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // gradeRank
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // gradeRankChange
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // familyScoreDetailId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubjectScore entity, int offset) {
        // Overwrites every field of the existing entity, id included, with the same mapping as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubjectName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubjectCode(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setScore(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAverageScore(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setClassRank(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setGradeRank(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setGradeRankChange(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setFamilyScoreDetailId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SubjectScore entity, long rowId) {
        // rowId is the key SQLite assigned; placing it on the entity lets later updates find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SubjectScore entity) {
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
        // Returning true lets the base update existing SUBJECT_SCORE rows.
        return true;
    }

    /** Internal query to resolve the "subjectScoreList" to-many relationship of FamilyScoreDetail. */
    public List<SubjectScore> _queryFamilyScoreDetail_SubjectScoreList(Long familyScoreDetailId) {
        // Synchronizing on this DAO lets only one thread build and store the cached query, so two
        // first calls cannot each build their own.
        synchronized (this) {
            if (familyScoreDetail_SubjectScoreListQuery == null) {
                QueryBuilder<SubjectScore> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 as a placeholder; the real value is set per
                // call below.
                queryBuilder.where(Properties.FamilyScoreDetailId.eq(null));
                familyScoreDetail_SubjectScoreListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own instance, so setting the parameter
        // cannot change a lookup running on another thread.
        Query<SubjectScore> query = familyScoreDetail_SubjectScoreListQuery.forCurrentThread();
        query.setParameter(0, familyScoreDetailId);
        // Runs the query and returns every row whose FAMILY_SCORE_DETAIL_ID equals the argument.
        return query.list();
    }

}
