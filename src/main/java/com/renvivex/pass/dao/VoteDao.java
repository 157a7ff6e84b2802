/*
 * Maps Vote entities to rows of the VOTE SQLite table for the greenDAO AbstractDao base class.
 * createTable and dropTable manage the schema, bindValues writes an entity into a prepared
 * statement, and readKey and the two readEntity methods rebuild entities from a cursor. All of
 * them rely on one column order: Properties ordinal N is bind index N+1 and cursor position
 * offset+N. Booleans are stored as 0/1 integers and dates as epoch milliseconds. Null fields are
 * left unbound, so they are stored as SQL NULL and read back as null.
 */
package com.renvivex.pass.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "VOTE".
*/
public class VoteDao extends AbstractDao<Vote, Long> {

    /**
     * createTable and dropTable write the table name out themselves instead of reading this
     * constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "VOTE";

    /**
     * Properties of entity Vote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * */
    public static class Properties {
        /**
         * The first argument is the column position used by readEntity. The true flag marks Id as
         * the primary key, mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VoteId = new Property(1, String.class, "voteId", false, "VOTE_ID");
        public final static Property Body = new Property(2, String.class, "body", false, "BODY");
        public final static Property IsPublic = new Property(3, Boolean.class, "isPublic", false, "IS_PUBLIC");
        /**
         * Stored as an INTEGER column; readEntity narrows it back with a (byte) cast.
         */
        public final static Property VoteType = new Property(4, Byte.class, "voteType", false, "VOTE_TYPE");
        public final static Property ClassId = new Property(5, String.class, "classId", false, "CLASS_ID");
        /**
         * Both time columns hold Date.getTime() milliseconds, not formatted text.
         */
        public final static Property StartTime = new Property(6, java.util.Date.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(7, java.util.Date.class, "endTime", false, "END_TIME");
        public final static Property ReceivedId = new Property(8, String.class, "receivedId", false, "RECEIVED_ID");
        public final static Property Result = new Property(9, String.class, "result", false, "RESULT");
        public final static Property Finished = new Property(10, Boolean.class, "finished", false, "FINISHED");
        public final static Property VotedNum = new Property(11, Integer.class, "votedNum", false, "VOTED_NUM");
        public final static Property Total = new Property(12, Integer.class, "total", false, "TOTAL");
    };


    public VoteDao(DaoConfig config) {
        super(config);
    }
    
    public VoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, calling this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, because bindValues and
        // readEntity address columns by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "'VOTE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'VOTE_ID' TEXT," + // 1: voteId
                "'BODY' TEXT," + // 2: body
                "'IS_PUBLIC' INTEGER," + // 3: isPublic
                "'VOTE_TYPE' INTEGER," + // 4: voteType
                "'CLASS_ID' TEXT," + // 5: classId
                "'START_TIME' INTEGER," + // 6: startTime
                "'END_TIME' INTEGER," + // 7: endTime
                "'RECEIVED_ID' TEXT," + // 8: receivedId
                "'RESULT' TEXT," + // 9: result
                "'FINISHED' INTEGER," + // 10: finished
                "'VOTED_NUM' INTEGER," + // 11: votedNum
                "'TOTAL' INTEGER);"); // 12: total
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists set, dropping a missing table is a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VOTE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Vote entity) {
        // The statement is reused across entities and null fields are skipped below, so without
        // clearing, a null field would keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound; because _id is an INTEGER PRIMARY KEY, SQLite then assigns
        // a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String voteId = entity.getVoteId();
        if (voteId != null) {
            stmt.bindString(2, voteId);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(3, body);
        }
 
        Boolean isPublic = entity.getIsPublic();
        if (isPublic != null) {
            // true is stored as 1 and false as 0; readEntity treats any nonzero value as true.
            stmt.bindLong(4, isPublic ? 1l: 0l);
        }
 
        Byte voteType = entity.getVoteType();
        if (voteType != null) {
            stmt.bindLong(5, voteType);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(6, classId);
        }
 
        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            // Stored as milliseconds since the epoch and rebuilt with new Date(long) when read.
            stmt.bindLong(7, startTime.getTime());
        }
 
        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(8, endTime.getTime());
        }
 
        String receivedId = entity.getReceivedId();
        if (receivedId != null) {
            stmt.bindString(9, receivedId);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(10, result);
        }
 
        Boolean finished = entity.getFinished();
        if (finished != null) {
            stmt.bindLong(11, finished ? 1l: 0l);
        }
 
        Integer votedNum = entity.getVotedNum();
        if (votedNum != null) {
            stmt.bindLong(12, votedNum);
        }
 
        Integer total = entity.getTotal();
        if (total != null) {
            stmt.bindLong(13, total);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset+0; a NULL _id gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Vote readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, which must match the column order. Each column
        // is checked with isNull first, so a NULL column becomes a null field rather than a zero
        // or false.
        Vote entity = new Vote( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // voteId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // body
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isPublic
            cursor.isNull(offset + 4) ? null : (byte) cursor.getShort(offset + 4), // voteType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // classId
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // startTime
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // endTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // receivedId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // result
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // finished
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // votedNum
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // total
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Vote entity, int offset) {
        // Refills an existing entity in place instead of allocating a new one, using the same
        // offsets and conversions as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVoteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBody(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsPublic(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setVoteType(cursor.isNull(offset + 4) ? null : (byte) cursor.getShort(offset + 4));
        entity.setClassId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStartTime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setEndTime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setReceivedId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setResult(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFinished(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setVotedNum(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTotal(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Vote entity, long rowId) {
        // After an insert, the SQLite row id is written back into the entity so later updates and
        // deletes by key find the row; since _id is an INTEGER PRIMARY KEY, the row id is the _id
        // value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Vote entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows by key instead of only
        // inserting.
        return true;
    }
    
}
