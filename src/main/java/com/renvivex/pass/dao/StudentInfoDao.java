/*
 * Maps StudentInfo objects to the STUDENT_INFO table for the greenDAO AbstractDao base and adds a
 * lookup of all rows with a given PASS_USER_ID. Each Properties ordinal is the column position in
 * createTable, the cursor offset in readEntity and, plus one, the bind index in bindValues, so all
 * three must change together. The lookup builds its query once and caches it in a field shared by
 * all threads. Each call then works on a per-thread copy carrying its own parameter.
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
 * DAO for table "STUDENT_INFO".
 */
public class StudentInfoDao extends AbstractDao<StudentInfo, Long> {

    public static final String TABLENAME = "STUDENT_INFO";

    /**
     * Properties of entity StudentInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, the primary key, is in _id. For example, Grade at ordinal 5 is read from
         * offset + 5 and bound at parameter index 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClassId = new Property(1, String.class, "classId", false, "CLASS_ID");
        public final static Property ClassName = new Property(2, String.class, "className", false, "CLASS_NAME");
        public final static Property StudentId = new Property(3, String.class, "studentId", false, "STUDENT_ID");
        public final static Property StudentName = new Property(4, String.class, "studentName", false, "STUDENT_NAME");
        public final static Property Grade = new Property(5, Integer.class, "grade", false, "GRADE");
        /**
         * The column that the to-many lookup filters on.
         */
        public final static Property PassUserId = new Property(6, Long.class, "passUserId", false, "PASS_USER_ID");
    }

    /**
     * Built lazily on the first call of _queryPassUser_StudentInfoList, inside a block
     * synchronized on this DAO, and reused by every later call.
     */
    private Query<StudentInfo> passUser_StudentInfoListQuery;

    public StudentInfoDao(DaoConfig config) {
        super(config);
    }

    public StudentInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY is SQLite's rowid, so an insert without an id gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "'STUDENT_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CLASS_ID' TEXT," + // 1: classId
                "'CLASS_NAME' TEXT," + // 2: className
                "'STUDENT_ID' TEXT," + // 3: studentId
                "'STUDENT_NAME' TEXT," + // 4: studentName
                "'GRADE' INTEGER," + // 5: grade
                "'PASS_USER_ID' INTEGER);"); // 6: passUserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS keeps SQLite from raising an error, which execSQL would throw, when the table
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'STUDENT_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StudentInfo entity) {
        // The statement is reused, so clearing first leaves each null field unbound, which writes
        // NULL, instead of carrying over the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(2, classId);
        }

        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(3, className);
        }

        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(4, studentId);
        }

        String studentName = entity.getStudentName();
        if (studentName != null) {
            stmt.bindString(5, studentName);
        }

        Integer grade = entity.getGrade();
        if (grade != null) {
            // The Integer grade is widened to long for bindLong.
            stmt.bindLong(6, grade);
        }

        Long passUserId = entity.getPassUserId();
        if (passUserId != null) {
            stmt.bindLong(7, passUserId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public StudentInfo readEntity(Cursor cursor, int offset) {
        // Argument order follows the columns. Each isNull check keeps a NULL as null rather than
        // turning it into 0.
        StudentInfo entity = new StudentInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // classId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // className
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // studentId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // studentName
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // grade
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // passUserId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StudentInfo entity, int offset) {
        // Overwrites every field of the existing entity, id included; NULL columns become null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClassName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStudentId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStudentName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGrade(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPassUserId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(StudentInfo entity, long rowId) {
        // Copies the key SQLite assigned onto the entity so later updates find the row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(StudentInfo entity) {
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
        // Returning true lets the base update existing STUDENT_INFO rows.
        return true;
    }

    /** Internal query to resolve the "studentInfoList" to-many relationship of PassUser. */
    public List<StudentInfo> _queryPassUser_StudentInfoList(Long passUserId) {
        // The lock lets only one thread build and store the cached query; without it, two threads
        // could both see null and each build one.
        synchronized (this) {
            if (passUser_StudentInfoListQuery == null) {
                QueryBuilder<StudentInfo> queryBuilder = queryBuilder();
                // eq(null) only reserves a placeholder as parameter 0; each call sets the real
                // value below.
                queryBuilder.where(Properties.PassUserId.eq(null));
                passUser_StudentInfoListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns an instance for the calling thread, so setting the parameter
        // here does not disturb a lookup running on another thread.
        Query<StudentInfo> query = passUser_StudentInfoListQuery.forCurrentThread();
        query.setParameter(0, passUserId);
        // Runs the query and returns all rows whose PASS_USER_ID equals the argument.
        return query.list();
    }

}
