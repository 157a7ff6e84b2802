/*
 * Lets the user pick a contact or group to receive content shared into the app, sends it through
 * the chat SDK and opens that chat. onCreate builds empty groups, the search view and the
 * pinned-header list. onStart checks for a logged-in user, then either re-applies a non-empty
 * search query or loads the groups in the background. A tap opens the shared confirm dialog, whose
 * confirm button calls handleShareIntent. Plain text becomes a text message; a single shared image
 * is resolved to a file path, copied and sent as an image message. sendMessageTo starts the chat
 * screen and finishes. Back always leads to the home screen.
 */
package com.renvivex.libcare.ui.chat.sendto;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.SearchView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.models.ApiResponse;
import com.renvivex.libcare.task.FileCopyTask;
import com.renvivex.libcare.task.ExecutorManager;
import com.renvivex.libcare.ui.BaseMainActivity;
import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.libcare.ui.chat.ChatActivity2;
import com.renvivex.libcare.ui.chat.model.SendToItem;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.libcare.widget.pinnedheaderlistview.PinnedHeaderListView;
import com.renvivex.pass.dao.PassUser;

import java.io.File;
import java.io.IOException;
import java.util.List;

public abstract class SendToBaseActivity extends PassTitleBaseActivity {

    /**
     * These fields are package-visible because the listener and callback classes read them
     * directly.
     */
    SearchView searchView;
    PinnedHeaderListView listView;
    SendToAdapter adapter;

    /**
     * One ApiResponse per item type, indexed by SendToItem.type; the adapter shares it, and a load
     * puts the groups that GroupsFetchAction filled in it on the UI thread.
     */
    List<ApiResponse<SendToItem>> groups;

    private static Handler handler2 = new SendToHandler();

    /**
     * One dialog object per activity, reused for every tap. SendToItemClickListener checks isAdded
     * before showing it again.
     */
    SendToConfirmDialog sendDialog = new SendToConfirmDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.chat_send_to_list_main);

        // Groups must exist before initList hands them to the adapter.
        initGroups();

        initSearchView();
        initList();

        hideKeyboardForCurrentFocus();
        setHeaderTitle(StringResources.chat_send_to_title);
    }

    private void initSearchView() {
        searchView = (SearchView) findViewById(ViewIds.chat_send_to_main_searchView);
        searchView.setOnClickListener(new SearchViewClickListener(this));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    private void initList() {
        listView = (PinnedHeaderListView) findViewById(ViewIds.chat_send_to_main_listView);
        // The adapter gets the same groups list this activity holds.
        adapter = new SendToAdapter(this, groups);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SendToItemClickListener(this));
        listView.setOnTouchListener(new SendToTouchListener(this));
    }

    /**
     * Reads the share from the current intent, which onNewIntent keeps up to date. ACTION_SEND
     * with "text/plain" sends EXTRA_TEXT. ACTION_SEND with an "image/" type sends the EXTRA_STREAM
     * image. ACTION_SEND_MULTIPLE and every other action or type send nothing.
     * setResult(RESULT_OK) is reached on every path.
     */
    void handleShareIntent(SendToItem item) {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // The null check on type comes before startsWith, which would throw on null.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            // Only the exact type "text/plain" is sent as text. For example, "text/html" falls to
            // the image branch, fails startsWith("image/") and sends nothing.
            if ("text/plain".equals(type)) {
                String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                message.addBody(new TextMessageBody(sharedText));
                sendMessageTo(item, message);

            } else if (type.startsWith("image/")) {
                // A share with no stream URI sends nothing.
                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri != null) {
                    sendImageFromUri(item, imageUri);
                }
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                // 多张图片暂不处理
            }
        }

        //设置结果
        setResult(RESULT_OK);
    }

    /**
     * Type 1 is the only value treated as a group, both for the message's chat type and for the
     * conversation lookup. Every other type is handled as a single chat.
     */
    private void sendMessageTo(SendToItem item, EMMessage message) {
        if (item.type == 1) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }

        // The sender's nickname is attached here, so text and image messages both carry it.
        attachNickName(message);
        message.setReceipt(item.id);

        EMConversation conversation = EMChatManager.getInstance().getConversation(item.id, item.type == 1);
        conversation.addMessage(message);

        Intent intent = new Intent(this, getChatActivityClass());
        EMGroup group = null;
        // Picks the first joined group whose id equals the item's id. The chat screen's type
        // follows this match, not item.type. For example, an item of type 1 whose id is not among
        // the joined groups opens with chatType 1 and a userId extra.
        for (EMGroup item2 : EMGroupManager.getInstance().getAllGroups()) {
            if (item2.getGroupId().equals(item.id)) {
                group = item2;
                break;
            }
        }

        if (null != group && group instanceof EMGroup) {// it is group chat
            intent.putExtra("chatType", 2);
            intent.putExtra("groupId", ((EMGroup) group).getGroupId());
        } else {// it is single chat

            intent.putExtra("chatType", 1);
            intent.putExtra("userId", item.id);
        }

        intent.putExtra("back_to_main", true);
        startActivity(intent);
        // The picker finishes right after starting the chat screen, so it is not on the back stack
        // behind that chat.
        finish();

    }

    /**
     * Turns the shared URI into a file path. A content-resolver query supplies the "_data" column
     * of the first row. When the query returns no cursor, the URI's own path is used instead. A
     * path that is missing, is the text "null", or lies inside the app's data directory gets a "no
     * file found" toast, and nothing is sent.
     */
    private void sendImageFromUri(SendToItem item, Uri uri) {

        Cursor cursor = this.getContentResolver().query(uri, null,
                null, null, null);
        if (cursor != null) {
            String picturePath = null;
            // An empty cursor, or one without a "_data" column, leaves picturePath null, which
            // leads to the toast below.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("_data");
                if (columnIndex >= 0) {
                    picturePath = cursor.getString(columnIndex);
                }
            }
            // The cursor is closed before any of the returns that follow.
            cursor.close();

            if (picturePath == null || picturePath.equals("null")
                    || isInsideAppDataDir(new File(picturePath))) {
                Toast toast = Toast.makeText(this, StringResources.pass_picture_no_file_found,
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            sendImageFile(item, picturePath, true);

        } else {
            File file = new File(uri.getPath());
            // The fallback path must name an existing file outside the app's data directory.
            if (!file.exists() || isInsideAppDataDir(file)) {
                Toast toast = Toast.makeText(this, StringResources.pass_picture_no_file_found,
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;

            }

            sendImageFile(item, file.getAbsolutePath(), true);
        }

    }

    /**
     * Compares canonical paths, so ".." segments or links cannot make a file inside the data
     * directory look outside it. The separator is appended before startsWith. For example, with a
     * data dir of /data/data/app, both /data/data/app and /data/data/app/files/a.jpg match, but
     * /data/data/app2/a.jpg does not. If canonicalising throws, the file counts as inside and is
     * refused.
     */
    private boolean isInsideAppDataDir(File file) {
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * The body first points at the original file. When sendOrigin is true, a FileCopyTask on
     * ExecutorManager copies it to a new path from PassUtils.createImageFilePath.
     * ImageUploadCallback then points the body at the copy. sendMessageTo runs without waiting for
     * the copy, so until the callback fires the body holds the original path.
     */
    private void sendImageFile(SendToItem item, String filePath, boolean sendOrigin) {
        String receipt = item.id;
        final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);

        if (item.type == 1) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }

        message.setReceipt(receipt);
        ImageMessageBody body = new ImageMessageBody(new File(filePath));

        message.addBody(body);

        if (sendOrigin) {
            File sourceFile = new File(filePath);
            File targetFile = new File(PassUtils.createImageFilePath());
            FileCopyTask task = new FileCopyTask(sourceFile, targetFile);
            task.setCallback(new ImageUploadCallback(this, body));
            ExecutorManager.getInstance().execute(task);
        }
        sendMessageTo(item, message);
    }

    /**
     * Without a session user the message goes out with no nickName attribute.
     */
    private void attachNickName(EMMessage message) {
        PassUser user = PassSession.getInstance().getPassUser();
        if (user != null) {
            message.setAttribute("nickName", user.getNickName());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    private void initGroups() {
        groups = SendToItemLoader.createGroups(this);
    }

    /**
     * Runs on every return to the activity. With no logged-in user it shows a toast and finishes.
     * A non-empty query only re-filters the list already loaded. Otherwise the groups are fetched
     * on the io scheduler, and SendToListCallback swaps them into the adapter on the main thread.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //检查
        if (null == PassSession.getInstance().getPassUser()) {
            in.srain.cube.util.CLog.e("BaseSendToListActivity", "not login");
            ToastUtil.show(this, StringResources.login_no_login);
            this.finish();
        } else if (null != searchView && !TextUtils.isEmpty(searchView.getQuery())) {
            adapter.getFilter().filter(this.searchView.getQuery());
        } else {
            bindToLifecycle(rx.Observable.create(new GroupsFetchAction(this)))
                    .subscribeOn(rx.schedulers.Schedulers.io())//异步在调度者上进行
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())//展示在Ui线程上
                    .subscribe(new SendToListCallback(this));
        }
    }

    /**
     * The system back key and processBackPressed both go to the home screen rather than the
     * previous screen.
     */
    @Override
    public void onBackPressed() {
        this.returnToHome();
    }

    @Override
    protected boolean processBackPressed() {
        this.returnToHome();
        return true;
    }

    /**
     * Finishes after starting home, so this picker is not left on the back stack.
     */
    private void returnToHome() {
        Intent intent = new Intent(this, getHomeClass());
        startActivity(intent);
        this.finish();
    }

    protected abstract Class<? extends ChatActivity2> getChatActivityClass();

    protected abstract Class<? extends BaseMainActivity> getHomeClass();
}
