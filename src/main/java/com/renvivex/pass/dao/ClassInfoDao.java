/*
 * Maps ClassInfo objects to and from the CLASS_INFO SQLite table for the greenDAO base DAO, which
 * calls these hooks when it inserts, loads, updates or refreshes rows. The column order is fixed
 * in four places that must stay in step: the Properties ordinals, the CREATE TABLE text, the
 * 1-based bind positions in bindValues and the 0-based cursor offsets in both readEntity methods.
 * It also builds, once and lazily, the query that lists the ClassInfo rows for one PassUser id.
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
 * DAO for table "CLASS_INFO".
 */
public class ClassInfoDao extends AbstractDao<ClassInfo, Long> {

    public static final String TABLENAME = "CLASS_INFO";

    /**
     * Properties of entity ClassInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are the ordinal, Java type, field name, whether it is the primary key, and the
         * column name; ordinal 0 is the cursor offset of _id and bind position 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClassId = new Property(1, String.class, "classId", false, "CLASS_ID");
        public final static Property ClassName = new Property(2, String.class, "className", false, "CLASS_NAME");
        public final static Property Grade = new Property(3, Integer.class, "grade", false, "GRADE");
        public final static Property Status = new Property(4, Integer.class, "status", false, "STATUS");
        public final static Property UserId = new Property(5, Long.class, "userId", false, "USER_ID");
        public final static Property PassUserId = new Property(6, Long.class, "passUserId", false, "PASS_USER_ID");
    }

    private Query<ClassInfo> passUser_ClassInfoListQuery;

    public ClassInfoDao(DaoConfig config) {
        super(config);
    }

    public ClassInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'CLASS_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CLASS_ID' TEXT," + // 1: classId
                "'CLASS_NAME' TEXT," + // 2: className
                "'GRADE' INTEGER," + // 3: grade
                "'STATUS' INTEGER," + // 4: status
                "'USER_ID' INTEGER," + // 5: userId
                "'PASS_USER_ID' INTEGER);"); // 6: passUserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CLASS_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ClassInfo entity) {
        // The statement is reused across entities, so a value bound for an earlier entity would
        // otherwise stay at a position whose field is null here; after clearing, skipped positions
        // insert as NULL.
        stmt.clearBindings();

        // A null id leaves position 1 unbound, so SQLite picks the next rowid for the INTEGER
        // PRIMARY KEY column on insert.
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

        Integer grade = entity.getGrade();
        if (grade != null) {
            // Integer values are widened to long for binding; readEntity reads them back with
            // getInt.
            stmt.bindLong(4, grade);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }

        Long passUserId = entity.getPassUserId();
        if (passUserId != null) {
            stmt.bindLong(7, passUserId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, counted from offset rather than from the
        // start of the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ClassInfo readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's seven columns start anywhere in the row. Example: with
        // offset 3, id comes from column 3 and passUserId from column 9. Each NULL column gives a
        // null field.
        ClassInfo entity = new ClassInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // classId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // className
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // grade
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // userId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // passUserId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClassInfo entity, int offset) {
        // Overwrites every field of an existing object, nulls included, with the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClassName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGrade(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setPassUserId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ClassInfo entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY it is the SQLite rowid, so the row id from the
        // insert is the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ClassInfo entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true marks ClassInfo objects as updatable to the base DAO.
        return true;
    }

    /** Internal query to resolve the "classInfoList" to-many relationship of PassUser. */
    public List<ClassInfo> _queryPassUser_ClassInfoList(Long passUserId) {
        // The lock keeps two threads from building the query at the same time; after the first
        // call the built query is reused.
        synchronized (this) {
            if (passUser_ClassInfoListQuery == null) {
                QueryBuilder<ClassInfo> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; its value is set on each call below.
                queryBuilder.where(Properties.PassUserId.eq(null));
                passUser_ClassInfoListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query owned by the calling thread, so setting its parameter
        // does not disturb the same query running on another thread.
        Query<ClassInfo> query = passUser_ClassInfoListQuery.forCurrentThread();
        query.setParameter(0, passUserId);
        return query.list();
    }

}
