/*
 * Maps FamilyGeneralScore objects to rows of one SQLite table with a 13-column layout, and back.
 * Properties gives each field a fixed position, createTable declares the columns in that order,
 * bindValues writes a field to bind index position plus one, and both readEntity methods read it
 * from cursor column offset plus position, so the three must change together. Dates are stored as
 * millisecond counts in INTEGER columns, and any null field maps to SQL NULL and back to null.
 * After an insert, the row id the database assigns becomes the entity's id.
 */
package com.renvivex.pass.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FAMILY_GENERAL_SCORE".
*/
public class FamilyGeneralScoreDao extends AbstractDao<FamilyGeneralScore, Long> {

    /**
     * Table name the base class uses when it builds its SQL; it must match the name written in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "FAMILY_GENERAL_SCORE";

    /**
     * Properties of entity FamilyGeneralScore.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used by readEntity and, plus one, by
         * bindValues; the true flag marks id as the primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExamId = new Property(1, String.class, "examId", false, "EXAM_ID");
        /**
         * Declared as java.util.Date but stored as an INTEGER column holding milliseconds, as are
         * publishDate at position 5.
         */
        public final static Property ExamDate = new Property(2, java.util.Date.class, "examDate", false, "EXAM_DATE");
        public final static Property TotalScore = new Property(3, Integer.class, "totalScore", false, "TOTAL_SCORE");
        public final static Property ExamName = new Property(4, String.class, "examName", false, "EXAM_NAME");
        public final static Property PublishDate = new Property(5, java.util.Date.class, "publishDate", false, "PUBLISH_DATE");
        public final static Property ClassId = new Property(6, String.class, "classId", false, "CLASS_ID");
        public final static Property ClassName = new Property(7, String.class, "className", false, "CLASS_NAME");
        public final static Property Type = new Property(8, Integer.class, "type", false, "TYPE");
        public final static Property ReceiverId = new Property(9, String.class, "receiverId", false, "RECEIVER_ID");
        public final static Property GradeRank = new Property(10, Integer.class, "gradeRank", false, "GRADE_RANK");
        public final static Property StudentName = new Property(11, String.class, "studentName", false, "STUDENT_NAME");
        public final static Property ClassRank = new Property(12, Integer.class, "classRank", false, "CLASS_RANK");
    }

    /**
     * Builds the access object without a session, so it is not owned by any DaoSession.
     */
    public FamilyGeneralScoreDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor DaoSession uses, with that session as owner.
     */
    public FamilyGeneralScoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false it fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the row id and fills it when it is
        // inserted as NULL; no other column has a constraint, so every other field may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "'FAMILY_GENERAL_SCORE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'EXAM_ID' TEXT," + // 1: examId
                "'EXAM_DATE' INTEGER," + // 2: examDate
                "'TOTAL_SCORE' INTEGER," + // 3: totalScore
                "'EXAM_NAME' TEXT," + // 4: examName
                "'PUBLISH_DATE' INTEGER," + // 5: publishDate
                "'CLASS_ID' TEXT," + // 6: classId
                "'CLASS_NAME' TEXT," + // 7: className
                "'TYPE' INTEGER," + // 8: type
                "'RECEIVER_ID' TEXT," + // 9: receiverId
                "'GRADE_RANK' INTEGER," + // 10: gradeRank
                "'STUDENT_NAME' TEXT," + // 11: studentName
                "'CLASS_RANK' INTEGER);"); // 12: classRank
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws from execSQL; true makes
        // that case a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FAMILY_GENERAL_SCORE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FamilyGeneralScore entity) {
        // The statement is reused between entities, so clearing first leaves any null field
        // unbound, which SQLite reads as NULL, instead of carrying over the previous entity's
        // value.
        stmt.clearBindings();
 
        // A null id leaves position 1 NULL, so on insert SQLite assigns a row id, which
        // updateKeyAfterInsert then copies into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String examId = entity.getExamId();
        if (examId != null) {
            stmt.bindString(2, examId);
        }
 
        java.util.Date examDate = entity.getExamDate();
        if (examDate != null) {
            // Stores milliseconds since the epoch; a Date whose getTime is 1500 is written as
            // 1500, and readEntity rebuilds an equal Date from it.
            stmt.bindLong(3, examDate.getTime());
        }
 
        Integer totalScore = entity.getTotalScore();
        if (totalScore != null) {
            // The Integer is widened to long for binding and read back with getInt.
            stmt.bindLong(4, totalScore);
        }
 
        String examName = entity.getExamName();
        if (examName != null) {
            stmt.bindString(5, examName);
        }
 
        java.util.Date publishDate = entity.getPublishDate();
        if (publishDate != null) {
            stmt.bindLong(6, publishDate.getTime());
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(7, classId);
        }
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(8, className);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }
 
        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindString(10, receiverId);
        }
 
        Integer gradeRank = entity.getGradeRank();
        if (gradeRank != null) {
            stmt.bindLong(11, gradeRank);
        }
 
        String studentName = entity.getStudentName();
        if (studentName != null) {
            stmt.bindString(12, studentName);
        }
 
        Integer classRank = entity.getClassRank();
        if (classRank != null) {
            stmt.bindLong(13, classRank);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so the base can look up an entity already in the
        // identity scope before building a new one; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FamilyGeneralScore readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's 13 columns start in the row; with offset 0 classRank comes
        // from column 12, and with offset 5 from column 17, as when other columns come first.
        FamilyGeneralScore entity = new FamilyGeneralScore( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // examId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // examDate
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // totalScore
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // examName
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // publishDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // classId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // className
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // receiverId
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // gradeRank
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // studentName
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // classRank
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FamilyGeneralScore entity, int offset) {
        // Overwrites every field of an existing object from the row, setting fields to null for
        // NULL columns, so no value from before the read survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExamId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExamDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setTotalScore(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setExamName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPublishDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setClassId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClassName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setReceiverId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGradeRank(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setStudentName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setClassRank(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FamilyGeneralScore entity, long rowId) {
        // rowId is the id SQLite returned for the insert, for example 7; writing it back lets
        // later updates and deletes of this object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FamilyGeneralScore entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run update statements for this entity.
        return true;
    }
    
}
