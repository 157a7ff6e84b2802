/*
 * Maps PassUser objects to rows of the PASS_USER SQLite table through the hooks the greenDAO
 * AbstractDao base calls to save and load entities. Each ordinal in Properties is also that
 * field's column position in createTable and its cursor offset in readKey and readEntity.
 * bindValues binds the same field at ordinal plus one because SQLite parameters start at 1. After
 * an insert the base calls updateKeyAfterInsert so the new row id reaches the entity, and
 * attachEntity passes the stored session to each entity. Adding or moving a field means changing
 * all of these together.
 */
package com.renvivex.pass.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PASS_USER".
 */
public class PassUserDao extends AbstractDao<PassUser, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PASS_USER";

    /**
     * Properties of entity PassUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (fourth argument true) in column _id. Every ordinal here
         * must equal its column's position in the CREATE TABLE statement; for example, UserName at
         * 2 is read from offset + 2 and bound at parameter index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property RealName = new Property(3, String.class, "realName", false, "REAL_NAME");
        public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        public final static Property Password = new Property(5, String.class, "password", false, "PASSWORD");
        public final static Property PhotoUri = new Property(6, String.class, "photoUri", false, "PHOTO_URI");
        public final static Property UserRole = new Property(7, String.class, "userRole", false, "USER_ROLE");
        public final static Property TokenId = new Property(8, String.class, "tokenId", false, "TOKEN_ID");
        /**
         * Stored in an INTEGER column as milliseconds since the epoch, not as text.
         */
        public final static Property LastLoginDate = new Property(9, java.util.Date.class, "lastLoginDate", false, "LAST_LOGIN_DATE");
        /**
         * Stored in an INTEGER column as 1 or 0; on read, any nonzero value becomes true.
         */
        public final static Property UserState = new Property(10, Boolean.class, "userState", false, "USER_STATE");
        public final static Property ImInfoId = new Property(11, Long.class, "imInfoId", false, "IM_INFO_ID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then hands null to each entity.
     */
    private DaoSession daoSession;

    public PassUserDao(DaoConfig config) {
        super(config);
    }

    public PassUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of making execSQL
        // throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid, so a row inserted with a
        // null id gets its key chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'PASS_USER' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'USER_ID' TEXT," + // 1: userId
                "'USER_NAME' TEXT," + // 2: userName
                "'REAL_NAME' TEXT," + // 3: realName
                "'NICK_NAME' TEXT," + // 4: nickName
                "'PASSWORD' TEXT," + // 5: password
                "'PHOTO_URI' TEXT," + // 6: photoUri
                "'USER_ROLE' TEXT," + // 7: userRole
                "'TOKEN_ID' TEXT," + // 8: tokenId
                "'LAST_LOGIN_DATE' INTEGER," + // 9: lastLoginDate
                "'USER_STATE' INTEGER," + // 10: userState
                "'IM_INFO_ID' INTEGER);"); // 11: imInfoId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is absent, and execSQL throws
        // it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PASS_USER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PassUser entity) {
        // The statement is reused from row to row, so old bindings are cleared first. Any field
        // skipped below because it is null then stays unbound and is written as NULL, not as the
        // previous row's value.
        stmt.clearBindings();

        // Parameter index is ordinal plus one: id has ordinal 0 and binds to parameter 1; imInfoId
        // has ordinal 11 and binds to 12.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(4, realName);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }

        String photoUri = entity.getPhotoUri();
        if (photoUri != null) {
            stmt.bindString(7, photoUri);
        }

        String userRole = entity.getUserRole();
        if (userRole != null) {
            stmt.bindString(8, userRole);
        }

        String tokenId = entity.getTokenId();
        if (tokenId != null) {
            stmt.bindString(9, tokenId);
        }

        java.util.Date lastLoginDate = entity.getLastLoginDate();
        if (lastLoginDate != null) {
            // getTime gives epoch milliseconds; for example, a Date 1500 ms after the epoch is
            // stored as 1500, and readEntity rebuilds it with new Date(1500).
            stmt.bindLong(10, lastLoginDate.getTime());
        }

        Boolean userState = entity.getUserState();
        if (userState != null) {
            // true binds 1 and false binds 0, matching the INTEGER column.
            stmt.bindLong(11, userState ? 1l: 0l);
        }

        Long imInfoId = entity.getImInfoId();
        if (imInfoId != null) {
            stmt.bindLong(12, imInfoId);
        }
    }

    @Override
    protected void attachEntity(PassUser entity) {
        super.attachEntity(entity);
        // Called for each entity the base attaches. It gives the entity this DAO's session through
        // __setDaoSession; the session is null if the one-argument constructor built this DAO.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so a query that puts other
        // columns first passes a larger offset. A NULL _id yields a null key rather than the 0
        // that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PassUser readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow the column order. Each column is checked with isNull
        // first, so a NULL stays null instead of turning into 0, false or an epoch-zero Date.
        PassUser entity = new PassUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // realName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // password
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // photoUri
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userRole
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tokenId
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // lastLoginDate
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // userState
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // imInfoId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PassUser entity, int offset) {
        // Refills an existing entity in place with the same mapping as the constructor form. Every
        // field is overwritten, id included, so columns that are NULL in the row become null on
        // the entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRealName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhotoUri(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserRole(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTokenId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastLoginDate(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setUserState(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setImInfoId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PassUser entity, long rowId) {
        // rowId is the key SQLite gave the new row; storing it on the entity lets later updates
        // and deletes find that row by id.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PassUser entity) {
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
        // Returning true lets the base run updates on existing PASS_USER rows.
        return true;
    }

}
