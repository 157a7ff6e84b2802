/*
 * Loads the image list for the viewer off the main thread. It opens the current user's chat
 * database, reads every message of one conversation, keeps the messages whose first body is an
 * image, and hands the list back to the activity. It reports to ImageViewerHandler with codes 1
 * (started), 3 (nothing found or a parse failure, so finish) and 4 (items ready). The activity's
 * items and currentIndex are written from this thread before code 4 is sent.
 */
package com.renvivex.libcare.ui.chat.image;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.renvivex.commons.thread.CrashSafeThread;
import com.renvivex.libcare.util.ImageUtils2;
import com.renvivex.libcare.PassSession;
import com.renvivex.pass.dao.PassUser;

import in.srain.cube.util.CLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadImagesThread extends CrashSafeThread {
    String userId;
    String msgId;
    int chatType;
    final ImageViewerActivity activity;

    public LoadImagesThread(ImageViewerActivity activity, String userId, String msgId, int chatType) {
        this.activity = activity;
        this.userId = userId;
        this.msgId = msgId;
        this.chatType = chatType;
    }

    @Override
    public void run() {
        super.run();
        // Sent first, so the dialog exists before code 3 or 4 is handled.
        activity.handler.sendEmptyMessage(1);
        PassUser passUser = PassSession.getInstance().getPassUser();
        // The database file is chosen by the logged-in user's id.
        ChatDbHelper dbHelper = new ChatDbHelper(activity, passUser.getUserId());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor;
        // chat type 2 is a group chat
        if (2 == chatType) {
            cursor = db.rawQuery("select * from chat where groupname = ? order by msgtime desc ", new String[]{userId});
        } else {
            // One-to-one chat: messages with this participant that belong to no group.
            cursor = db.rawQuery("select * from chat where participant = ? and groupname is null order by msgtime desc ", new String[] { userId });
        }

        // Rows come newest first, so starting at the last row and moving back reads oldest to
        // newest. Messages at times 1, 2 and 3 are read as 1, 2, 3, and items ends up in
        // chronological order. An empty result finishes the viewer.
        if (!cursor.moveToLast()) {
            cursor.close();
            activity.handler.sendEmptyMessage(3);
        } else {
            String data;
            String idStr;
            List<ImageItem> items = new ArrayList<ImageItem>();
            try {
                do {
                    data = cursor.getString(cursor.getColumnIndex("msgbody"));
                    idStr = cursor.getString(cursor.getColumnIndex("msgid"));

                    ImageItem item = parseImageItem(data);
                    if (item != null) {
                        items.add(item);
                        // The index counts image items only: if the opening message is the fifth
                        // message but the second image, currentIndex becomes 1.
                        if (idStr.equals(msgId)) {
                            activity.currentIndex = items.size() - 1;
                        }
                    }
                } while (cursor.moveToPrevious());
            } catch (JSONException e) {
                e.printStackTrace();
                activity.handler.sendEmptyMessage(3);
                return;
            } finally {
                cursor.close();
            }

            CLog.d("ShowMultiImageActivity", "image list size=%d, current=%d", items.size(), activity.currentIndex);
            // The shared list is replaced only after the loop succeeds, so a failed load leaves
            // its earlier contents untouched.
            activity.items.clear();
            activity.items.addAll(items);
            activity.handler.sendEmptyMessage(4);
        }
    }

    /**
     * Only the first body is inspected. A missing "bodies" array or "type" throws JSONException,
     * which aborts the load in run.
     */
    private ImageItem parseImageItem(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        JSONArray bodies = json.getJSONArray("bodies");

        if (bodies.length() >= 1) {
            JSONObject item = bodies.getJSONObject(0);
            String type = item.getString("type");
            if (type.equals("img")) {
                ImageItem image = new ImageItem();
                String url = item.optString("localurl");
                image.uri = Uri.fromFile(new File(url));
                image.remotePath = item.optString("url");
                image.thumbnailUrl = ImageUtils2.getThumbImageFilePath(item.optString("thumb"));
                image.secret = item.optString("secret");
                return image;
            }
        }
        return null;
    }
}
