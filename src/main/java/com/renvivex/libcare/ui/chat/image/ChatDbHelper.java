package com.renvivex.libcare.ui.chat.image;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.umeng.a.b_2;
import in.srain.cube.b.a_2;

class ChatDbHelper extends SQLiteOpenHelper {
    private Context context;

    public ChatDbHelper(Context context, String name) {
        // The file name is the given name plus "_emmsg.db". Version 12 makes onUpgrade run for
        // files stored with a lower version.
        super(context, name + "_emmsg.db", null, 12);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        b_2.a(this.context, "could not find the DB file of Chat. :" + db.getPath());
        a_2.c("ChatDbHelper", "could not find the db file.");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        b_2.a(this.context, "the db version of Chat has been changed. from " + oldVersion + " to " + newVersion);
        a_2.c("ChatDbHelper", "need to upgrade the existing db file");
    }
}
