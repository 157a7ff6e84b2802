/*
 * Maps TeacherGeneralScore objects to the ten-column TEACHER_GENERAL_SCORE table through the
 * AbstractDao base class. Properties fixes each field's ordinal and column name. createTable lays
 * the columns out in that same order, bindValues writes the fields to statement slots ordinal+1,
 * and both readEntity methods read them from cursor positions offset+ordinal. Dates travel as
 * INTEGER epoch milliseconds and the average score as INTEGER. A null field is never bound, so it
 * is stored as NULL and read back as null. Reordering any one of these four places without the
 * others would shift every later column.
 */
package com.renvivex.pass.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TEACHER_GENERAL_SCORE".
 */
public class TeacherGeneralScoreDao extends AbstractDao<TeacherGeneralScore, Long> {

    public static final String TABLENAME = "TEACHER_GENERAL_SCORE";

    /**
     * Properties of entity TeacherGeneralScore.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and in cursor reads; the bind index
         * is one higher, so ReceiverId at ordinal 9 binds at slot 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExamId = new Property(1, String.class, "examId", false, "EXAM_ID");
        public final static Property ExamName = new Property(2, String.class, "examName", false, "EXAM_NAME");
        public final static Property ExamDate = new Property(3, java.util.Date.class, "examDate", false, "EXAM_DATE");
        public final static Property AverageScore = new Property(4, Integer.class, "averageScore", false, "AVERAGE_SCORE");
        public final static Property ClassId = new Property(5, String.class, "classId", false, "CLASS_ID");
        public final static Property ClassName = new Property(6, String.class, "className", false, "CLASS_NAME");
        public final static Property SubjectName = new Property(7, String.class, "subjectName", false, "SUBJECT_NAME");
        public final static Property PublishDate = new Property(8, java.util.Date.class, "publishDate", false, "PUBLISH_DATE");
        public final static Property ReceiverId = new Property(9, String.class, "receiverId", false, "RECEIVER_ID");
    }

    public TeacherGeneralScoreDao(DaoConfig config) {
        super(config);
    }

    public TeacherGeneralScoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here defines the ordinals used by Properties, bindValues and readEntity;
        // the _id INTEGER PRIMARY KEY column lets SQLite assign the key when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "'TEACHER_GENERAL_SCORE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'EXAM_ID' TEXT," + // 1: examId
                "'EXAM_NAME' TEXT," + // 2: examName
                "'EXAM_DATE' INTEGER," + // 3: examDate
                "'AVERAGE_SCORE' INTEGER," + // 4: averageScore
                "'CLASS_ID' TEXT," + // 5: classId
                "'CLASS_NAME' TEXT," + // 6: className
                "'SUBJECT_NAME' TEXT," + // 7: subjectName
                "'PUBLISH_DATE' INTEGER," + // 8: publishDate
                "'RECEIVER_ID' TEXT);"); // 9: receiverId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TEACHER_GENERAL_SCORE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TeacherGeneralScore entity) {
        // The statement is reused across entities, so clearing it first keeps a field left unbound
        // for a null value from carrying over the previous entity's value.
        stmt.clearBindings();

        // A null id stays unbound, so SQLite assigns a new row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String examId = entity.getExamId();
        if (examId != null) {
            stmt.bindString(2, examId);
        }

        String examName = entity.getExamName();
        if (examName != null) {
            stmt.bindString(3, examName);
        }

        java.util.Date examDate = entity.getExamDate();
        if (examDate != null) {
            // The Date is stored as epoch milliseconds; a date 1500 ms after the epoch is written
            // as 1500 and rebuilt with new Date(1500) on read.
            stmt.bindLong(4, examDate.getTime());
        }

        Integer averageScore = entity.getAverageScore();
        if (averageScore != null) {
            // The Integer is unboxed and widened to long; readEntity narrows it back with getInt.
            stmt.bindLong(5, averageScore);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(6, classId);
        }

        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(7, className);
        }

        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(8, subjectName);
        }

        java.util.Date publishDate = entity.getPublishDate();
        if (publishDate != null) {
            stmt.bindLong(9, publishDate.getTime());
        }

        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            // Bind slot 10 corresponds to property ordinal 9, the last of the ten columns.
            stmt.bindString(10, receiverId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset, returning null for a NULL column, so a caller can identify
        // a row without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TeacherGeneralScore readEntity(Cursor cursor, int offset) {
        // Each argument reads cursor position offset+ordinal and checks isNull first, because a
        // primitive getter cannot express a missing value.
        TeacherGeneralScore entity = new TeacherGeneralScore( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // examId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // examName
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // examDate
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // averageScore
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // classId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // className
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // subjectName
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // publishDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // receiverId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TeacherGeneralScore entity, int offset) {
        // Overwrites every field of an existing instance from the same positions the two-argument
        // readEntity uses, so a NULL column clears the matching field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExamId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExamName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExamDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setAverageScore(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setClassId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClassName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubjectName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPublishDate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setReceiverId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TeacherGeneralScore entity, long rowId) {
        // Copies the SQLite-assigned row id into the entity so that later updates and key lookups
        // find the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TeacherGeneralScore entity) {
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
        // Returning true tells AbstractDao that existing instances may be updated in place, which
        // the three-argument readEntity provides.
        return true;
    }

}
