/*
 * Maps TeacherScoreDetail objects to the five-column TEACHER_SCORE_DETAIL table through
 * AbstractDao. It also hands its DaoSession to each entity it attaches, which lets the entity's
 * to-many getters query related DAOs. Properties ordinals, the createTable column order, the
 * bindValues slots (ordinal+1) and the cursor positions (offset+ordinal) must stay in step. Every
 * column except the integer _id key is TEXT, and a null field is left unbound and stored as NULL.
 */
package com.renvivex.pass.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TEACHER_SCORE_DETAIL".
 */
public class TeacherScoreDetailDao extends AbstractDao<TeacherScoreDetail, Long> {

    public static final String TABLENAME = "TEACHER_SCORE_DETAIL";

    /**
     * Properties of entity TeacherScoreDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 means bind slot 2 and cursor position offset+1; the other properties follow
         * the same plus-one rule for binding.
         */
        public final static Property ScoreDetailId = new Property(1, String.class, "scoreDetailId", false, "SCORE_DETAIL_ID");
        public final static Property ExamName = new Property(2, String.class, "examName", false, "EXAM_NAME");
        public final static Property ExamClass = new Property(3, String.class, "examClass", false, "EXAM_CLASS");
        public final static Property ReceiverId = new Property(4, String.class, "receiverId", false, "RECEIVER_ID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attached entities then throw from their relation getters.
     */
    private DaoSession daoSession;

    public TeacherScoreDetailDao(DaoConfig config) {
        super(config);
    }

    public TeacherScoreDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Keeping the session here is what attachEntity later passes to each entity.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The _id INTEGER PRIMARY KEY column lets SQLite assign a key when bindValues leaves slot
        // 1 unbound.
        db.execSQL("CREATE TABLE " + constraint + "'TEACHER_SCORE_DETAIL' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SCORE_DETAIL_ID' TEXT," + // 1: scoreDetailId
                "'EXAM_NAME' TEXT," + // 2: examName
                "'EXAM_CLASS' TEXT," + // 3: examClass
                "'RECEIVER_ID' TEXT);"); // 4: receiverId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TEACHER_SCORE_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TeacherScoreDetail entity) {
        // Because the statement is reused, clearing it first keeps a null field from inheriting
        // the previous entity's bound value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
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

        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindString(5, receiverId);
        }
    }

    @Override
    protected void attachEntity(TeacherScoreDetail entity) {
        // The base attach runs first, and then the entity receives the session that its
        // getFamilyScoreDetailList and getTeacherScoreSubjectList calls require.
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
    public TeacherScoreDetail readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order id, scoreDetailId, examName, examClass,
        // receiverId, which matches ordinals 0 to 4; NULL columns become null fields.
        TeacherScoreDetail entity = new TeacherScoreDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // scoreDetailId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // examName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // examClass
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // receiverId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TeacherScoreDetail entity, int offset) {
        // Refreshes an existing instance in place but leaves its cached relation lists untouched,
        // so those lists can become stale.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScoreDetailId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExamName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExamClass(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReceiverId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TeacherScoreDetail entity, long rowId) {
        // Writing the assigned row id back lets the entity's relation getters query by the correct
        // id after an insert.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TeacherScoreDetail entity) {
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
        return true;
    }

}
