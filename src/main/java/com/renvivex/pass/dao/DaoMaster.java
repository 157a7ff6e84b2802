/*
 * Ties together the DAOs of one SQLite schema at version 1. Static helpers create or drop the
 * table of every listed DAO; OpenHelper builds them when the database is first created; an
 * instance registers each DAO class over an open database and creates sessions from that registry.
 * The usual order is to open the database through an OpenHelper subclass, wrap it in a DaoMaster,
 * then call newSession. A DAO added to the schema has to appear in createAllTables, dropAllTables
 * and the constructor.
 */
package com.renvivex.pass.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to SQLiteOpenHelper, so raising it makes an existing database go through onUpgrade on
     * its next open; with DevOpenHelper that deletes all stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Passing false makes each CREATE fail on a table that already exists, so this suits an
        // empty database.
        ImInfoDao.createTable(db, ifNotExists);
        MasterClassInfoDao.createTable(db, ifNotExists);
        ClassInfoDao.createTable(db, ifNotExists);
        StudentInfoDao.createTable(db, ifNotExists);
        PassUserDao.createTable(db, ifNotExists);
        NoticePublisherDao.createTable(db, ifNotExists);
        NoticeAlarmInfoDao.createTable(db, ifNotExists);
        NoticeDao.createTable(db, ifNotExists);
        NoticeInfoDao.createTable(db, ifNotExists);
        TableVersionDao.createTable(db, ifNotExists);
        HomeworkDao.createTable(db, ifNotExists);
        TeacherGeneralScoreDao.createTable(db, ifNotExists);
        FamilyGeneralScoreDao.createTable(db, ifNotExists);
        SubjectScoreDao.createTable(db, ifNotExists);
        TeacherScoreDetailDao.createTable(db, ifNotExists);
        TeacherScoreSubjectDao.createTable(db, ifNotExists);
        TeacherScoreDistributionDao.createTable(db, ifNotExists);
        FamilyScoreDetailDao.createTable(db, ifNotExists);
        FamilyRankTrendDao.createTable(db, ifNotExists);
        FriendDao.createTable(db, ifNotExists);
        SettingInfoDao.createTable(db, ifNotExists);
        VoteDao.createTable(db, ifNotExists);
        VoteItemDao.createTable(db, ifNotExists);
        ConversationStateDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is skipped rather than stopping the remaining drops.
        ImInfoDao.dropTable(db, ifExists);
        MasterClassInfoDao.dropTable(db, ifExists);
        ClassInfoDao.dropTable(db, ifExists);
        StudentInfoDao.dropTable(db, ifExists);
        PassUserDao.dropTable(db, ifExists);
        NoticePublisherDao.dropTable(db, ifExists);
        NoticeAlarmInfoDao.dropTable(db, ifExists);
        NoticeDao.dropTable(db, ifExists);
        NoticeInfoDao.dropTable(db, ifExists);
        TableVersionDao.dropTable(db, ifExists);
        HomeworkDao.dropTable(db, ifExists);
        TeacherGeneralScoreDao.dropTable(db, ifExists);
        FamilyGeneralScoreDao.dropTable(db, ifExists);
        SubjectScoreDao.dropTable(db, ifExists);
        TeacherScoreDetailDao.dropTable(db, ifExists);
        TeacherScoreSubjectDao.dropTable(db, ifExists);
        TeacherScoreDistributionDao.dropTable(db, ifExists);
        FamilyScoreDetailDao.dropTable(db, ifExists);
        FamilyRankTrendDao.dropTable(db, ifExists);
        FriendDao.dropTable(db, ifExists);
        SettingInfoDao.dropTable(db, ifExists);
        VoteDao.dropTable(db, ifExists);
        VoteItemDao.dropTable(db, ifExists);
        ConversationStateDao.dropTable(db, ifExists);
    }

    /**
     * Abstract because it has no onUpgrade; a subclass must decide how an older database reaches
     * SCHEMA_VERSION.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            // Every helper opens the database at SCHEMA_VERSION, which is what triggers onCreate
            // or onUpgrade.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a database with no schema yet, so creating tables without IF
            // NOT EXISTS is expected to succeed.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion
                    + " by dropping all tables");
            // Drops with IF EXISTS so a table that never existed in the old version does not abort
            // the upgrade.
            dropAllTables(db, true);
            // Rebuilds the now empty schema so the database matches the current version.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each call records a config for that DAO class in daoConfigMap, which every session made
        // by this master shares.
        registerDaoClass(ImInfoDao.class);
        registerDaoClass(MasterClassInfoDao.class);
        registerDaoClass(ClassInfoDao.class);
        registerDaoClass(StudentInfoDao.class);
        registerDaoClass(PassUserDao.class);
        registerDaoClass(NoticePublisherDao.class);
        registerDaoClass(NoticeAlarmInfoDao.class);
        registerDaoClass(NoticeDao.class);
        registerDaoClass(NoticeInfoDao.class);
        registerDaoClass(TableVersionDao.class);
        registerDaoClass(HomeworkDao.class);
        registerDaoClass(TeacherGeneralScoreDao.class);
        registerDaoClass(FamilyGeneralScoreDao.class);
        registerDaoClass(SubjectScoreDao.class);
        registerDaoClass(TeacherScoreDetailDao.class);
        registerDaoClass(TeacherScoreSubjectDao.class);
        registerDaoClass(TeacherScoreDistributionDao.class);
        registerDaoClass(FamilyScoreDetailDao.class);
        registerDaoClass(FamilyRankTrendDao.class);
        registerDaoClass(FriendDao.class);
        registerDaoClass(SettingInfoDao.class);
        registerDaoClass(VoteDao.class);
        registerDaoClass(VoteItemDao.class);
        registerDaoClass(ConversationStateDao.class);
    }

    public DaoSession newSession() {
        // Session scope makes the session keep one object per loaded key, so loading the same row
        // twice in one session gives the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose another identity scope, for example none, for the same shared
        // configs.
        return new DaoSession(db, type, daoConfigMap);
    }

}
