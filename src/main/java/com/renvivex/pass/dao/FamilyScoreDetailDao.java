/*
 * Maps FamilyScoreDetail objects to and from the FAMILY_SCORE_DETAIL SQLite table for the greenDAO
 * AbstractDao base class, keyed by the Long _id column. Inserts and updates go through bindValues,
 * loading goes through readKey and readEntity, and updateKeyAfterInsert copies the new row id back
 * into the entity. Unlike the simpler DAOs, it keeps the DaoSession and hands it to each entity in
 * attachEntity. That is what lets FamilyScoreDetail load its subject-score and rank-trend lists.
 * It also answers the to-many query that lists the details belonging to a teacher score detail
 * row.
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
 * DAO for table "FAMILY_SCORE_DETAIL".
 */
public class FamilyScoreDetailDao extends AbstractDao<FamilyScoreDetail, Long> {

    public static final String TABLENAME = "FAMILY_SCORE_DETAIL";

    /**
     * Properties of entity FamilyScoreDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 are the cursor offsets in readEntity and are one less than the bind
         * positions in bindValues. createTable lists the columns in the same order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ScoreDetailId = new Property(1, String.class, "scoreDetailId", false, "SCORE_DETAIL_ID");
        public final static Property ExamName = new Property(2, String.class, "examName", false, "EXAM_NAME");
        public final static Property ExamClass = new Property(3, String.class, "examClass", false, "EXAM_CLASS");
        /**
         * Declared as java.util.Date but stored in an INTEGER column as epoch milliseconds.
         */
        public final static Property ExamDate = new Property(4, java.util.Date.class, "examDate", false, "EXAM_DATE");
        public final static Property StudentName = new Property(5, String.class, "studentName", false, "STUDENT_NAME");
        public final static Property TotalScore = new Property(6, Integer.class, "totalScore", false, "TOTAL_SCORE");
        public final static Property ClassRank = new Property(7, Integer.class, "classRank", false, "CLASS_RANK");
        public final static Property GradeRank = new Property(8, Integer.class, "gradeRank", false, "GRADE_RANK");
        public final static Property TeacherScoreDetailId = new Property(9, Long.class, "teacherScoreDetailId", false, "TEACHER_SCORE_DETAIL_ID");
    }

    /**
     * Null when the one-argument constructor is used. attachEntity then passes null to each
     * entity, and that entity's list getters will throw.
     */
    private DaoSession daoSession;

    private Query<FamilyScoreDetail> teacherScoreDetail_FamilyScoreDetailListQuery;

    public FamilyScoreDetailDao(DaoConfig config) {
        super(config);
    }

    public FamilyScoreDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // EXAM_DATE is INTEGER because dates are bound as milliseconds. TEACHER_SCORE_DETAIL_ID is
        // a plain INTEGER link with no constraint.
        db.execSQL("CREATE TABLE " + constraint + "'FAMILY_SCORE_DETAIL' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SCORE_DETAIL_ID' TEXT," + // 1: scoreDetailId
                "'EXAM_NAME' TEXT," + // 2: examName
                "'EXAM_CLASS' TEXT," + // 3: examClass
                "'EXAM_DATE' INTEGER," + // 4: examDate
                "'STUDENT_NAME' TEXT," + // 5: studentName
                "'TOTAL_SCORE' INTEGER," + // 6: totalScore
                "'CLASS_RANK' INTEGER," + // 7: classRank
                "'GRADE_RANK' INTEGER," + // 8: gradeRank
                "'TEACHER_SCORE_DETAIL_ID' INTEGER);"); // 9: teacherScoreDetailId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FAMILY_SCORE_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FamilyScoreDetail entity) {
        // Clears the reused statement so that each null field below ends up as SQL NULL rather
        // than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns the key on insert.
            stmt.bindLong(1, id);
        }

        String scoreDetailId = entity.getScoreDetailId();
        if (scoreDetailId != null) {
            stmt.bindString(2, scoreDetailId);
        }

        String examName = entity.getExamName();
        if (examName != null) {
            stmt.bindString(3, examName);
        }

        String examClass = entity.getExamClass();
        if (examClass != null) {
            stmt.bindString(4, examClass);
        }

        java.util.Date examDate = entity.getExamDate();
        if (examDate != null) {
            // Dates are stored as milliseconds since the epoch. For example, a date 1000 ms after
            // the epoch is stored as 1000, and readEntity rebuilds it with new Date(1000).
            stmt.bindLong(5, examDate.getTime());
        }

        String studentName = entity.getStudentName();
        if (studentName != null) {
            stmt.bindString(6, studentName);
        }

        Integer totalScore = entity.getTotalScore();
        if (totalScore != null) {
            // The Integer score and ranks are widened to long for binding and read back with
            // getInt.
            stmt.bindLong(7, totalScore);
        }

        Integer classRank = entity.getClassRank();
        if (classRank != null) {
            stmt.bindLong(8, classRank);
        }

        Integer gradeRank = entity.getGradeRank();
        if (gradeRank != null) {
            stmt.bindLong(9, gradeRank);
        }

        Long teacherScoreDetailId = entity.getTeacherScoreDetailId();
        if (teacherScoreDetailId != null) {
            stmt.bindLong(10, teacherScoreDetailId);
        }
    }

    @Override
    protected void attachEntity(FamilyScoreDetail entity) {
        // The base class runs first, then the session is set, so each entity this DAO attaches can
        // resolve its lists.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public FamilyScoreDetail readEntity(Cursor cursor, int offset) {
        // A NULL EXAM_DATE becomes a null Date rather than the epoch, because the isNull check
        // runs before getLong.
        FamilyScoreDetail entity = new FamilyScoreDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // scoreDetailId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // examName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // examClass
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // examDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // studentName
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // totalScore
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // classRank
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // gradeRank
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // teacherScoreDetailId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FamilyScoreDetail entity, int offset) {
        // Refills an existing object field by field and writes null where a column is NULL; the
        // session reference is left untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScoreDetailId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExamName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExamClass(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExamDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setStudentName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotalScore(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setClassRank(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setGradeRank(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTeacherScoreDetailId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FamilyScoreDetail entity, long rowId) {
        // Stores the SQLite row id in the entity, so a record inserted without an id gains its
        // key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(FamilyScoreDetail entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update entities of this type in place.
        return true;
    }

    /** Internal query to resolve the "familyScoreDetailList" to-many relationship of TeacherScoreDetail. */
    public List<FamilyScoreDetail> _queryTeacherScoreDetail_FamilyScoreDetailList(Long teacherScoreDetailId) {
        // Synchronizing on the DAO makes sure the shared query is built only once. The eq(null)
        // only reserves parameter 0, which is set on each call.
        synchronized (this) {
            if (teacherScoreDetail_FamilyScoreDetailListQuery == null) {
                QueryBuilder<FamilyScoreDetail> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.TeacherScoreDetailId.eq(null));
                teacherScoreDetail_FamilyScoreDetailListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread query, so setting parameter 0 is not seen by other
        // threads sharing the cached query.
        Query<FamilyScoreDetail> query = teacherScoreDetail_FamilyScoreDetailListQuery.forCurrentThread();
        query.setParameter(0, teacherScoreDetailId);
        // Lists the rows whose TEACHER_SCORE_DETAIL_ID equals the argument; for example, 3 returns
        // the details linked to teacher row 3.
        return query.list();
    }

}
