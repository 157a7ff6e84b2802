/*
 * Lazily opens the greenDAO database "pass.db" and hands out one shared DaoMaster and one
 * DaoSession built on it, so every DAO shares that session. init must store a Context before the
 * first getInstance call, or the constructor throws.
 */
package com.renvivex.libcare.db;

import android.content.Context;

import com.renvivex.pass.dao.DaoMaster;
import com.renvivex.pass.dao.DaoSession;

public class DbManager {
    private DaoMaster daoMaster;

    private DaoSession daoSession;

    private static volatile DbManager instance = null;

    private static Context appContext;

    private DbManager() {
        // Fails fast when init has not run, because getDaoMaster needs the stored Context to open
        // the database.
        if (null == appContext) {
            throw new IllegalAccessError("should initial DbManager before calling this constructor.");
        }
    }

    public static void init(Context context) {
        appContext = context;
    }

    public static DbManager getInstance() {
        if (null == instance) {
            instance = new DbManager();
        }
        return instance;
    }

    public DaoMaster getDaoMaster() {
        if (null == daoMaster) {
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(appContext, "pass.db", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        if (null == daoSession) {
            if (null == daoMaster) {
                // Opens the database on first use so the session is built on it.
                daoMaster = getDaoMaster();
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }
}
