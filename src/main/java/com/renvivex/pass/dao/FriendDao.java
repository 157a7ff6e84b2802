/*
 * Maps Friend objects to and from the FRIEND SQLite table for the greenDAO AbstractDao base class,
 * keyed by the Long _id column; every other column is TEXT. The base class calls bindValues to
 * fill insert and update statements, readKey and readEntity to turn cursor rows back into keys and
 * objects, and updateKeyAfterInsert to store the assigned row id. Properties, createTable,
 * bindValues and both readEntity methods share one column order, so adding or moving a column
 * means editing all of them together. Friend has no relations, so no session is kept and nothing
 * is attached to loaded objects.
 */
package com.renvivex.pass.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FRIEND".
 */
public class FriendDao extends AbstractDao<Friend, Long> {

    public static final String TABLENAME = "FRIEND";

    /**
     * Properties of entity Friend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 are the cursor offsets used when reading; the bind positions in
         * bindValues are each ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property PhoneNum = new Property(3, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property PhotoUrl = new Property(4, String.class, "photoUrl", false, "PHOTO_URL");
        public final static Property StudentName = new Property(5, String.class, "studentName", false, "STUDENT_NAME");
        public final static Property SubjectName = new Property(6, String.class, "subjectName", false, "SUBJECT_NAME");
        public final static Property UserType = new Property(7, String.class, "userType", false, "USER_TYPE");
        /**
         * FK_USER_UID holds a uid string rather than a numeric key and is a plain TEXT column.
         */
        public final static Property FkUserUid = new Property(8, String.class, "fkUserUid", false, "FK_USER_UID");
    }

    public FriendDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session goes only to the base class; this DAO keeps no copy of its own.
     */
    public FriendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS turns the call into a no-op when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring _id as INTEGER PRIMARY KEY lets SQLite pick the row id when parameter 1 is
        // bound as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'FRIEND' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UID' TEXT," + // 1: uid
                "'NICK_NAME' TEXT," + // 2: nickName
                "'PHONE_NUM' TEXT," + // 3: phoneNum
                "'PHOTO_URL' TEXT," + // 4: photoUrl
                "'STUDENT_NAME' TEXT," + // 5: studentName
                "'SUBJECT_NAME' TEXT," + // 6: subjectName
                "'USER_TYPE' TEXT," + // 7: userType
                "'FK_USER_UID' TEXT);"); // 8: fkUserUid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FRIEND'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Friend entity) {
        // The statement is reused, so bindings left from the previous Friend are cleared; any null
        // field below is then written as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Skipping a null id leaves the key for SQLite to assign on insert.
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }

        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(4, phoneNum);
        }

        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(5, photoUrl);
        }

        String studentName = entity.getStudentName();
        if (studentName != null) {
            stmt.bindString(6, studentName);
        }

        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(7, subjectName);
        }

        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(8, userType);
        }

        String fkUserUid = entity.getFkUserUid();
        if (fkUserUid != null) {
            // Position 9 is the last column and matches ordinal 8.
            stmt.bindString(9, fkUserUid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from this entity's first column at index offset; a NULL column gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Friend readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL TEXT column becomes a null String,
        // not an empty one.
        Friend entity = new Friend( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phoneNum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // photoUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // studentName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // subjectName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // fkUserUid
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Friend entity, int offset) {
        // Overwrites every field of the given object, including setting to null each field whose
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoneNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhotoUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStudentName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubjectName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFkUserUid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Friend entity, long rowId) {
        // Copies the row id SQLite assigned into the Friend, so after an insert with a null id the
        // object carries its new key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Friend entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update Friend rows in place.
        return true;
    }

}
