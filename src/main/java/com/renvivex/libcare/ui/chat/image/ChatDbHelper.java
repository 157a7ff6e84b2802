/*
 * Opens the chat SDK's per-user message database, whose file is the given name plus "_emmsg.db" at
 * schema version 12, so that LoadImagesThread can read from it.
 */
package com.renvivex.libcare.ui.chat.image;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.umeng.analytics.MobclickAgent;
import in.srain.cube.util.CLog;

class ChatDbHelper extends SQLiteOpenHelper {
    private Context context;

    public ChatDbHelper(Context context, String name) {
        super(context, name + "_emmsg.db", null, 12);
        this.context = context;
    }

    /**
     * Runs only when the file did not exist. No tables are created; the missing file is reported
     * to analytics and logged.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        MobclickAgent.reportError(this.context, "could not find the DB file of Chat. :" + db.getPath());
        CLog.e("ChatDbHelper", "could not find the db file.");
    }

    /**
     * A version mismatch is only reported; the schema is left as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MobclickAgent.reportError(this.context, "the db version of Chat has been changed. from " + oldVersion + " to " + newVersion);
        CLog.e("ChatDbHelper", "need to upgrade the existing db file");
    }
}
