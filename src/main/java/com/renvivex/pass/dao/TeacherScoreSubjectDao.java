/*
 * Maps TeacherScoreSubject to the TEACHER_SCORE_SUBJECT table for greenDAO's AbstractDao. Static
 * createTable and dropTable handle the schema. bindValues writes an entity into an insert or
 * update statement, and the readEntity methods read it back from a cursor. All of these keep the
 * column order 0 to 9 that Properties declares. The DAO built with a DaoSession passes that
 * session to each entity it attaches, which the entity's lazy distribution lookup needs. It also
 * keeps one shared query that lists subjects by teacherScoreDetailId, for the detail side of that
 * to-many link.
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
 * DAO for table "TEACHER_SCORE_SUBJECT".
 */
public class TeacherScoreSubjectDao extends AbstractDao<TeacherScoreSubject, Long> {

    public static final String TABLENAME = "TEACHER_SCORE_SUBJECT";

    /**
     * Properties of entity TeacherScoreSubject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 match the cursor column positions used by readKey and readEntity.
         * Statement bind positions are the ordinal plus one, so STDEV at ordinal 7 binds at 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SubjectName = new Property(1, String.class, "subjectName", false, "SUBJECT_NAME");
        public final static Property SubjectCode = new Property(2, Integer.class, "subjectCode", false, "SUBJECT_CODE");
        public final static Property AverageScore = new Property(3, Integer.class, "averageScore", false, "AVERAGE_SCORE");
        public final static Property ExcellentRate = new Property(4, Double.class, "excellentRate", false, "EXCELLENT_RATE");
        public final static Property PassRate = new Property(5, Double.class, "passRate", false, "PASS_RATE");
        public final static Property ScoringRate = new Property(6, Double.class, "scoringRate", false, "SCORING_RATE");
        public final static Property STDEV = new Property(7, Float.class, "STDEV", false, "STDEV");
        public final static Property TeacherScoreDetailId = new Property(8, Long.class, "teacherScoreDetailId", false, "TEACHER_SCORE_DETAIL_ID");
        public final static Property TeacherScoreDistributionId = new Property(9, Long.class, "teacherScoreDistributionId", false, "TEACHER_SCORE_DISTRIBUTION_ID");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity then hands entities a
     * null session, and their distribution getter throws once it needs to load.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on first use and then reused for every call, under the DAO's lock, so the SQL
     * is assembled only once.
     */
    private Query<TeacherScoreSubject> teacherScoreDetail_TeacherScoreSubjectListQuery;

    /**
     * Leaves daoSession unset; entities loaded through this DAO cannot resolve their distribution.
     */
    public TeacherScoreSubjectDao(DaoConfig config) {
        super(config);
    }

    public TeacherScoreSubjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns it on
        // insert when no id is bound. No foreign key constraints are declared for the two id
        // columns.
        db.execSQL("CREATE TABLE " + constraint + "'TEACHER_SCORE_SUBJECT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SUBJECT_NAME' TEXT," + // 1: subjectName
                "'SUBJECT_CODE' INTEGER," + // 2: subjectCode
                "'AVERAGE_SCORE' INTEGER," + // 3: averageScore
                "'EXCELLENT_RATE' REAL," + // 4: excellentRate
                "'PASS_RATE' REAL," + // 5: passRate
                "'SCORING_RATE' REAL," + // 6: scoringRate
                "'STDEV' REAL," + // 7: STDEV
                "'TEACHER_SCORE_DETAIL_ID' INTEGER," + // 8: teacherScoreDetailId
                "'TEACHER_SCORE_DISTRIBUTION_ID' INTEGER);"); // 9: teacherScoreDistributionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TEACHER_SCORE_SUBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TeacherScoreSubject entity) {
        // Clearing first matters because the statement is reused: a null field is simply not
        // bound, and only the clear makes it NULL instead of the previous entity's value.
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
            stmt.bindLong(3, subjectCode);
        }

        Integer averageScore = entity.getAverageScore();
        if (averageScore != null) {
            stmt.bindLong(4, averageScore);
        }

        Double excellentRate = entity.getExcellentRate();
        if (excellentRate != null) {
            stmt.bindDouble(5, excellentRate);
        }

        Double passRate = entity.getPassRate();
        if (passRate != null) {
            stmt.bindDouble(6, passRate);
        }

        Double scoringRate = entity.getScoringRate();
        if (scoringRate != null) {
            stmt.bindDouble(7, scoringRate);
        }

        Float STDEV = entity.getSTDEV();
        if (STDEV != null) {
            // The Float is widened to double for the REAL column; readEntity narrows it back with
            // getFloat.
            stmt.bindDouble(8, STDEV);
        }

        Long teacherScoreDetailId = entity.getTeacherScoreDetailId();
        if (teacherScoreDetailId != null) {
            stmt.bindLong(9, teacherScoreDetailId);
        }

        Long teacherScoreDistributionId = entity.getTeacherScoreDistributionId();
        if (teacherScoreDistributionId != null) {
            stmt.bindLong(10, teacherScoreDistributionId);
        }
    }

    @Override
    protected void attachEntity(TeacherScoreSubject entity) {
        // Runs the base attach first, then gives the entity this DAO's session so its lazy getter
        // can reach TeacherScoreDistributionDao.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Every column index is shifted by offset, so with offset 10 the id is read from column
        // 10.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TeacherScoreSubject readEntity(Cursor cursor, int offset) {
        // Same shift as readKey: with offset 10, teacherScoreDistributionId comes from column 19.
        // isNull is checked first so that SQL NULL becomes a null field rather than 0.
        TeacherScoreSubject entity = new TeacherScoreSubject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // subjectName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // subjectCode
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // averageScore
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // excellentRate
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // passRate
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // scoringRate
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // STDEV
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // teacherScoreDetailId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // teacherScoreDistributionId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TeacherScoreSubject entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the other readEntity;
        // any field whose column is NULL is overwritten with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubjectName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubjectCode(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setAverageScore(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setExcellentRate(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setPassRate(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setScoringRate(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setSTDEV(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setTeacherScoreDetailId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setTeacherScoreDistributionId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TeacherScoreSubject entity, long rowId) {
        // The rowid SQLite returns after insert is the _id value, so a new entity with a null id
        // gets its key here, for example 42.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TeacherScoreSubject entity) {
        // Returns null for a null entity and for one that was never inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows updates of rows already stored.
        return true;
    }

    /** Internal query to resolve the "teacherScoreSubjectList" to-many relationship of TeacherScoreDetail. */
    public List<TeacherScoreSubject> _queryTeacherScoreDetail_TeacherScoreSubjectList(Long teacherScoreDetailId) {
        // The lock covers only the check and build, so two threads cannot both build the shared
        // query.
        synchronized (this) {
            if (teacherScoreDetail_TeacherScoreSubjectListQuery == null) {
                QueryBuilder<TeacherScoreSubject> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.TeacherScoreDetailId.eq(null));
                teacherScoreDetail_TeacherScoreSubjectListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query copy, so setting parameter 0 cannot
        // change another thread's running query; a null teacherScoreDetailId is passed through
        // unchanged.
        Query<TeacherScoreSubject> query = teacherScoreDetail_TeacherScoreSubjectListQuery.forCurrentThread();
        query.setParameter(0, teacherScoreDetailId);
        return query.list();
    }

}
