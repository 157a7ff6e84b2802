/*
 * onCreate reads the chat type and id, opens the SDK conversation for them, builds the views and
 * then sends messages queued with status CREATE. Every new message goes through sendMessage, which
 * addresses it by chat type and id, adds the sender's nick name, hands it to the SDK with a
 * SendCallback on the adapter and refreshes the list. Results from the pickers, the recorder, the
 * confirmation dialog and the context menu return through onActivityResult and are dispatched by
 * request code. The same id keys the conversation, the draft and the mention state in ChatHelper.
 */
package com.renvivex.libcare.ui.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.ui.BaseMainActivity;
import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.libcare.ui.chat.member.AtMemberDialogFragment;
import com.renvivex.libcare.ui.chat.member.OnMemberSelectedListener;
import com.renvivex.libcare.ui.chat.model.ChatHelper;
import com.renvivex.libcare.ui.chat.model.ChatMember;
import com.renvivex.libcare.ui.chat.recording.RecorderActivity;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.pass.dao.PassUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The chat screen of one conversation: a single chat (extra chatType 1, the default, with userId)
 * or a group chat (chatType 2 with groupId). It shows the conversation from the IM SDK, marks it
 * read, and sends text, pictures, recorded videos and picked locations; in a group, typing "@"
 * picks a member to mention. The input left unsent is kept as the chat's draft. With extra
 * back_to_main, going back opens the main screen.
 */
public abstract class ChatActivity2 extends GroupChatActivity2 implements OnMemberSelectedListener {
    /**
     * Values of the chatType extra; every check compares against CHATTYPE_GROUP, so any other
     * value is handled as a single chat.
     */
    static final int CHATTYPE_SINGLE = 1;
    static final int CHATTYPE_GROUP = 2;

    /**
     * onActivityResult tells the started screens apart by these request codes, so each one must
     * stay distinct.
     */
    static final int REQUEST_CODE_EMPTY_HISTORY = 2;
    /**
     * The context menu reports its choice through the result code itself, not RESULT_OK.
     */
    static final int REQUEST_CODE_CONTEXT_MENU = 3;
    /**
     * The code selectLocation starts the location picker with.
     */
    static final int REQUEST_CODE_MAP = 4;
    /**
     * Its result carries the message's list position as extra position.
     */
    static final int REQUEST_CODE_RESEND = 5;
    /**
     * Its result carries the recorded file's path as extra path.
     */
    static final int REQUEST_CODE_VIDEO = 14;
    /**
     * Its result carries the picked file paths as the serializable extra intent_selected_picture.
     */
    static final int REQUEST_CODE_PICTURE = 19;

    /**
     * The other user's id in a single chat, the group id in a group chat.
     */
    protected String userId;
    protected int chatType;
    /**
     * Read from extra back_to_main; when it is set, onBackPressed opens the main screen before
     * this one closes.
     */
    private boolean backToMain;

    /**
     * The SDK conversation for userId, opened in onCreate; unread resets, deletes and queued sends
     * all go through it.
     */
    EMConversation conversation;
    ChatAdapter adapter;
    ListView listView;
    EditText inputText;
    /**
     * Shown while the input is empty (the more button), and while it is not (the send button).
     */
    View emptyInputView;
    View filledInputView;
    View moreLayout;
    final Handler handler = new Handler();
    /**
     * Posted once to the handler at the end of initViews.
     */
    final ChatInputWatcher inputWatcher = new ChatInputWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.pass_chat_main);
        Intent intent = getIntent();
        chatType = intent.getIntExtra("chatType", CHATTYPE_SINGLE);
        userId = intent.getStringExtra(chatType == CHATTYPE_GROUP ? "groupId" : "userId");
        backToMain = intent.getBooleanExtra("back_to_main", false);
        // The second argument tells the SDK whether the id names a group.
        conversation = EMChatManager.getInstance().getConversation(userId, chatType == CHATTYPE_GROUP);
        initViews();
        // Runs after initViews because the SendCallbacks it creates need the adapter built there.
        sendQueuedMessages();
    }

    private void initViews() {
        ((TextView) findViewById(ViewIds.tv_title)).setText(getChatTitle());
        listView = (ListView) findViewById(ViewIds.pass_chat_load_more_list);
        adapter = createChatAdapter();
        listView.setAdapter(adapter);
        // Normal transcript mode keeps the list at the bottom when items arrive while it is
        // already scrolled there; the selection starts on the newest message.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listView.setSelection(adapter.getCount() - 1);

        inputText = (EditText) findViewById(ViewIds.pass_chat_send_message_editText);
        emptyInputView = findViewById(ViewIds.pass_chat_more_button);
        filledInputView = findViewById(ViewIds.pass_chat_send_button);
        moreLayout = findViewById(ViewIds.pass_chat_more_layout);
        View.OnClickListener clickListener = new ChatClickListener(this);
        // One ChatClickListener, built with this screen, handles every button in this list.
        int[] buttons = {ViewIds.pass_chat_send_button, ViewIds.pass_chat_more_button,
                ViewIds.pass_chat_picture_button, ViewIds.pass_chat_location_button, ViewIds.pass_chat_video_button,
                ViewIds.chat_remove_history_imageView, ViewIds.chat_to_group_imageView};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(clickListener);
        }
        // A group chat has its members screen, a single chat the clear-history button.
        findViewById(chatType == CHATTYPE_GROUP ? ViewIds.chat_remove_history_imageView
                : ViewIds.chat_to_group_imageView).setVisibility(View.GONE);

        // The stored draft goes back in with the cursor at its end, before InputTextWatcher is
        // attached, so restoring it fires no watcher callback.
        String draft = ChatHelper.loadDraft(userId);
        if (draft != null) {
            inputText.setText(draft);
            inputText.setSelection(draft.length());
        }
        inputText.addTextChangedListener(new InputTextWatcher(this));
        // Posted rather than run at once, so it runs after onCreate returns and the restored text
        // is already in place.
        handler.post(inputWatcher);
    }

    /**
     * The group's name, or the user's display name; the id when neither is known.
     */
    private String getChatTitle() {
        if (chatType == CHATTYPE_GROUP) {
            EMGroup group = ChatHelper.findGroup(userId);
            if (group != null) {
                // The group's nick takes precedence over its name: a null nick with the name
                // "Class 3" gives "Class 3".
                return group.getNick() != null ? group.getNick() : group.getGroupName();
            }
            return userId;
        }
        ChatMember member = ChatHelper.getChatMember(userId);
        return member != null ? member.displayName : userId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen marks the whole conversation read, drops any pending mention
        // for it and reloads the list.
        conversation.resetUnreadMsgCount();
        ChatHelper.clearMention(userId);
        adapter.refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved on every pause, even when the input is empty, so a sent message (which clears the
        // input) replaces the older draft.
        ChatHelper.saveDraft(userId, inputText.getText().toString());
    }

    /**
     * A message of this conversation shows at once and is read; others go to the notifier.
     */
    @Override
    protected void onNewMessage(EMMessage message) {
        // A group message's chat id is its recipient and a single message's is its sender; a
        // message from user A to group G matches this screen only when userId is G.
        String chatId = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getFrom();
        if (!userId.equals(chatId)) {
            super.onNewMessage(message);
            return;
        }
        // The conversation is on screen, so the new message counts as read at once.
        conversation.resetUnreadMsgCount();
        ChatHelper.clearMention(userId);
        adapter.refresh();
    }

    /**
     * While the user types, the more panel closes and the newest message stays in view.
     */
    void updateInputView() {
        moreLayout.setVisibility(View.GONE);
        listView.setSelection(adapter.getCount() - 1);
    }

    void toggleMoreLayout() {
        // The keyboard is hidden on each toggle, whether the panel opens or closes.
        PassUtils.hideKeyboard(this);
        moreLayout.setVisibility(moreLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the member picker of the group; the chosen member's nick name is mentioned.
     */
    void showAtMembers() {
        // The same dialog instance is shared; while it is already added, another request shows
        // nothing.
        AtMemberDialogFragment dialog = AtMemberDialogFragment.getInstance();
        if (dialog.isAdded()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("group_id", userId);
        dialog.setArguments(args);
        dialog.setOnMemberSelectedListener(this);
        dialog.show(getSupportFragmentManager(), "at_member");
    }

    /**
     * The nick name goes in after the "@" just typed, ended by U+2005, where ChatHelper's
     * mention check splits the text.
     */
    @Override
    public void onMemberSelected(ChatMember member) {
        // getSelectionStart is -1 without a selection, and the name then goes at the end. Text "hi
        // @" with the cursor at 4 and nick "Ann" becomes "hi @Ann" followed by U+2005.
        int cursor = inputText.getSelectionStart();
        inputText.getText().insert(cursor < 0 ? inputText.length() : cursor, member.nickName + "\u2005");
    }

    void showClearHistoryAlert() {
        // Only OK ends with RESULT_OK and an intent, and onActivityResult then clears the
        // conversation.
        Intent intent = new Intent(this, getAlertDialogClass());
        intent.putExtra("msg", getString(StringResources.chat_confirm_empty_chat_history));
        intent.putExtra("cancel", true);
        startActivityForResult(intent, REQUEST_CODE_EMPTY_HISTORY);
    }

    void sendText() {
        String text = inputText.getText().toString();
        // Only null or zero-length text is skipped; whitespace-only text is still sent.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        sendMessage(message);
        // The input is cleared only after the message is handed over.
        inputText.setText("");
    }

    private void sendPicture(String path) {
        File file = new File(path);
        // A missing file shows a toast and sends nothing; when several pictures are picked, each
        // one is checked on its own.
        if (!file.exists()) {
            Toast.makeText(this, StringResources.pass_picture_no_file_found, Toast.LENGTH_SHORT).show();
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        message.addBody(new ImageMessageBody(file));
        sendMessage(message);
    }

    /**
     * The clip goes with its length in seconds and a thumbnail saved beside it.
     */
    private void sendVideo(String path) {
        File video = new File(path);
        if (!video.exists()) {
            Toast.makeText(this, StringResources.chat_file_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        // The thumbnail path is the video path plus .jpg, so /x/clip.mp4 gives /x/clip.mp4.jpg.
        // This path goes into the message even when no thumbnail could be made or written.
        String thumbPath = path + ".jpg";
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        if (thumb != null) {
            try (FileOutputStream out = new FileOutputStream(thumbPath)) {
                thumb.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                in.srain.cube.util.CLog.e("ChatActivity2", "thumbnail: " + e);
            }
        }
        // Stays 0 when the duration is absent or unreadable.
        int length = 0;
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is in milliseconds and is cut to whole seconds: "65432" gives
            // 65.
            length = duration != null ? (int) (Long.parseLong(duration) / 1000) : 0;
        } catch (RuntimeException | IOException e) {
            in.srain.cube.util.CLog.e("ChatActivity2", "video length: " + e);
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VIDEO);
        // The size in bytes is read from the file.
        message.addBody(new VideoMessageBody(video, thumbPath, length, video.length()));
        sendMessage(message);
    }

    private void sendLocation(double latitude, double longitude, String address) {
        // Without an address a toast shows and nothing is sent, even when coordinates came back.
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, StringResources.chat_error_unable_to_locate_your_position, Toast.LENGTH_SHORT).show();
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.LOCATION);
        message.addBody(new LocationMessageBody(address, latitude, longitude));
        sendMessage(message);
    }

    /**
     * Addresses a new message to this chat, with the user's nick name, and sends it.
     */
    private void sendMessage(EMMessage message) {
        if (chatType == CHATTYPE_GROUP) {
            // Only group chats set the chat type; a single chat keeps the message's own.
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // The recipient is the other user or the group, whichever userId holds.
        message.setReceipt(userId);
        PassUser user = PassSession.getInstance().getPassUser();
        // The nickName attribute is added only when the session has a user with a nick name.
        if (user != null && user.getNickName() != null) {
            message.setAttribute("nickName", user.getNickName());
        }
        // Each send gets its own SendCallback built with the adapter, and the list is refreshed
        // right away rather than only from the callback.
        EMChatManager.getInstance().sendMessage(message, new SendCallback(adapter));
        adapter.refresh();
    }

    /**
     * The share screen only queues its message (status CREATE) in the conversation; it is sent
     * here.
     */
    private void sendQueuedMessages() {
        // Only outgoing messages still in CREATE are sent here; received messages and those
        // already sent or failed are left alone.
        for (EMMessage message : conversation.getAllMessages()) {
            if (message.direct == EMMessage.Direct.SEND && message.status == EMMessage.Status.CREATE) {
                EMChatManager.getInstance().sendMessage(message, new SendCallback(adapter));
            }
        }
    }

    private void resend(EMMessage message) {
        // Set back to CREATE, the status of a new queued message, before the SDK sends it again.
        message.status = EMMessage.Status.CREATE;
        EMChatManager.getInstance().sendMessage(message, new SendCallback(adapter));
        adapter.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled before the RESULT_OK check below, which would otherwise drop the menu's custom
        // result codes.
        if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
            onContextMenuResult(resultCode, data);
            return;
        }
        // Every other result needs RESULT_OK and an intent, so a cancelled picker or dialog ends
        // here; the confirmation's OK passes because it returns an intent.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_EMPTY_HISTORY:
                EMChatManager.getInstance().clearConversation(userId);
                adapter.refresh();
                break;
            case REQUEST_CODE_RESEND:
                // The position is the one the dialog was started with, handed back unchanged.
                resend(adapter.getItem(data.getIntExtra("position", -1)));
                break;
            case REQUEST_CODE_MAP:
                // Missing coordinates default to 0; the address alone decides whether anything is
                // sent.
                sendLocation(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0),
                        data.getStringExtra("address"));
                break;
            case REQUEST_CODE_VIDEO:
                sendVideo(data.getStringExtra("path"));
                break;
            case REQUEST_CODE_PICTURE:
                // Each entry is cast to a path string and sent as its own message.
                ArrayList<?> paths = (ArrayList<?>) data.getSerializableExtra("intent_selected_picture");
                if (paths != null) {
                    for (Object path : paths) {
                        sendPicture((String) path);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void onContextMenuResult(int resultCode, Intent data) {
        // A menu closed without an intent does nothing.
        if (data == null) {
            return;
        }
        // The position extra picks the message from the adapter.
        EMMessage message = adapter.getItem(data.getIntExtra("position", -1));
        switch (resultCode) {
            case ContextMenuActivity.RESULT_CODE_COPY:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copy reads the body as a TextMessageBody, so it applies to text messages.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ((TextMessageBody) message.getBody()).getMessage()));
                break;
            case ContextMenuActivity.RESULT_CODE_DELETE:
                // The message is removed by id from the conversation, and then the list is
                // reloaded.
                conversation.removeMessage(message.getMsgId());
                adapter.refresh();
                break;
            case ContextMenuActivity.RESULT_CODE_RESEND:
                resend(message);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The main screen starts before super finishes this one, so back leads there rather than
        // to whatever opened the chat.
        if (backToMain) {
            startActivity(new Intent(this, getMainActivityClass()));
        }
        super.onBackPressed();
    }

    @Override
    public void back(View view) {
        // Follows the same path as the system back key, including back_to_main.
        onBackPressed();
    }

    /**
     * The confirmation dialog started by showClearHistoryAlert.
     */
    protected abstract Class<? extends AlertDialogActivity> getAlertDialogClass();

    /**
     * The group members screen; it takes the group id as extra "username".
     */
    protected abstract Class<? extends PassTitleBaseActivity> getMembersActivityClass();

    /**
     * Opened on back when back_to_main is set.
     */
    protected abstract Class<? extends BaseMainActivity> getMainActivityClass();

    protected abstract Class<? extends RecorderActivity> getRecorderActivityClass();

    /**
     * Called once, in initViews; that one adapter serves every refresh and every SendCallback.
     */
    protected abstract ChatAdapter createChatAdapter();

    /**
     * Starts the location picker for a result under REQUEST_CODE_MAP, with extras latitude,
     * longitude (doubles) and address.
     */
    protected abstract void selectLocation();
}
