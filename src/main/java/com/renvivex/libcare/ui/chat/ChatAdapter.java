package com.renvivex.libcare.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.avatars.AvatarHelper;
import com.renvivex.libcare.task.ImageLoadTask;
import com.renvivex.libcare.task.LoadImageTask;
import com.renvivex.libcare.ui.chat.image.ImageViewerActivity;
import com.renvivex.libcare.ui.chat.model.ChatHelper;
import com.renvivex.libcare.ui.chat.model.ChatMember;
import com.renvivex.libcare.util.CommonUtils;
import com.renvivex.libcare.util.DateUtils;
import com.renvivex.libcare.util.ImageCache;
import com.renvivex.libcare.util.ImageUtils2;
import com.renvivex.pass.dao.PassUser;

import java.util.Date;

/**
 * The rows of one conversation, oldest first. Text, picture, video and location messages get a
 * row of their own, sent or received; other types show their digest in a text row. Pictures and
 * video thumbnails load through the subclass's tasks, a long press opens the context menu and a
 * failed send offers a resend. Received text and locations of a single chat are acked read as
 * they are shown, pictures and videos when they are opened.
 */
public abstract class ChatAdapter extends BaseAdapter {
    /**
     * Indexed by getItemViewType: received, then sent, for each row kind.
     */
    private static final int[] ROW_LAYOUTS = {
            LayoutResources.row_received_message, LayoutResources.row_sent_message,
            LayoutResources.row_received_picture, LayoutResources.row_sent_picture,
            LayoutResources.row_received_video, LayoutResources.row_sent_video,
            LayoutResources.row_received_location, LayoutResources.row_sent_location};

    final Activity activity;
    /**
     * The other user's id, or the group id.
     */
    final String userId;
    final int chatType;
    private final EMConversation conversation;
    private final LayoutInflater inflater;
    private final Handler handler = new ChatRefreshHandler(this);

    /**
     * What the rows show; replaced from the conversation on the UI thread only.
     */
    private EMMessage[] messages;

    /**
     * The context must be the chat activity: the rows start its sub-screens for a result.
     */
    public ChatAdapter(Context context, String userId, int chatType) {
        this.activity = (Activity) context;
        this.userId = userId;
        this.chatType = chatType;
        this.conversation = EMChatManager.getInstance().getConversation(userId,
                chatType == ChatActivity2.CHATTYPE_GROUP);
        this.inflater = LayoutInflater.from(context);
        this.messages = conversation.getAllMessages().toArray(new EMMessage[0]);
    }

    /**
     * Shows the conversation's current messages. Safe on any thread: the reload runs on the UI
     * thread.
     */
    public void refresh() {
        handler.removeMessages(ChatRefreshHandler.REFRESH);
        handler.sendEmptyMessage(ChatRefreshHandler.REFRESH);
    }

    void reload() {
        messages = conversation.getAllMessages().toArray(new EMMessage[0]);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.length;
    }

    @Override
    public EMMessage getItem(int position) {
        return messages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return ROW_LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        int kind;
        switch (message.getType()) {
            case IMAGE:
                kind = 1;
                break;
            case VIDEO:
                kind = 2;
                break;
            case LOCATION:
                kind = 3;
                break;
            default:
                kind = 0;
                break;
        }
        return kind * 2 + (message.direct == EMMessage.Direct.SEND ? 1 : 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        ChatViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(ROW_LAYOUTS[getItemViewType(position)], parent, false);
            holder = new ChatViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }

        showTimestamp(holder, position, message);
        showSender(holder, message);
        View bubble = holder.contentView;
        switch (message.getType()) {
            case IMAGE:
                showImage(holder, message);
                bubble = holder.imageView;
                break;
            case VIDEO:
                showVideo(holder, message);
                bubble = holder.imageView;
                break;
            case LOCATION:
                holder.contentView.setText(((LocationMessageBody) message.getBody()).getAddress());
                holder.contentView.setOnClickListener(new MediaClickListener(this, message));
                ackRead(message);
                break;
            case TXT:
                holder.contentView.setText(((TextMessageBody) message.getBody()).getMessage());
                holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, PassSession.getInstance().getSettingInfo().getFontSize());
                ackRead(message);
                break;
            default:
                holder.contentView.setText(CommonUtils.getMessageDigest(message, activity));
                break;
        }
        bubble.setOnLongClickListener(new MessageLongClickListener(this, position));
        showStatus(holder, position, message);
        return convertView;
    }

    /**
     * The time shows above the first message and above any message not close in time to the one
     * before it.
     */
    private void showTimestamp(ChatViewHolder holder, int position, EMMessage message) {
        if (position == 0 || !DateUtils.isCloseInTime(message.getMsgTime(), getItem(position - 1).getMsgTime())) {
            holder.timestampView.setText(DateUtils.formatChatTime(new Date(message.getMsgTime())));
            holder.timestampView.setVisibility(View.VISIBLE);
        } else {
            holder.timestampView.setVisibility(View.GONE);
        }
    }

    /**
     * Own messages show the user's photo; others the sender's, as ChatHelper knows the sender,
     * else the nick name the message carries. In a group the sender's name shows too, and the
     * avatar opens a single chat with the sender.
     */
    private void showSender(ChatViewHolder holder, EMMessage message) {
        String name;
        String photoUrl;
        if (message.direct == EMMessage.Direct.SEND) {
            PassUser user = PassSession.getInstance().getPassUser();
            name = user != null ? user.getNickName() : null;
            photoUrl = user != null ? user.getPhotoUri() : null;
        } else {
            ChatMember member = ChatHelper.getChatMember(message.getFrom());
            name = member != null ? member.displayName : message.getStringAttribute("nickName", message.getFrom());
            photoUrl = member != null ? member.photoUrl : null;
        }
        Drawable letterDrawable = AvatarHelper.createLetterDrawable(name);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(letterDrawable)
                .showImageForEmptyUri(letterDrawable)
                .showImageOnFail(letterDrawable)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true).build();
        ImageLoader.getInstance().displayImage(photoUrl, holder.avatarView, options);

        boolean groupSender = chatType == ChatActivity2.CHATTYPE_GROUP && message.direct == EMMessage.Direct.RECEIVE;
        if (holder.nameView != null) {
            holder.nameView.setText(name);
            holder.nameView.setVisibility(groupSender ? View.VISIBLE : View.GONE);
        }
        holder.avatarView.setOnClickListener(groupSender ? new AvatarClickListener(this, message.getFrom()) : null);
    }

    /**
     * A cached picture shows at once; otherwise the load task decodes the local file (a received
     * picture's thumbnail) and makes the picture open the viewer.
     */
    private void showImage(ChatViewHolder holder, EMMessage message) {
        ImageMessageBody body = (ImageMessageBody) message.getBody();
        String localUrl = message.direct == EMMessage.Direct.RECEIVE && body.getThumbnailUrl() != null
                ? ImageUtils2.getThumbImageFilePath(body.getThumbnailUrl()) : body.getLocalUrl();
        Bitmap bitmap = localUrl != null ? ImageCache.getInstance().get(localUrl) : null;
        if (bitmap != null) {
            ImageUtils2.setScaledBitmap(holder.imageView, bitmap);
            holder.imageView.setOnClickListener(new MediaClickListener(this, message));
            return;
        }
        holder.imageView.setImageResource(DrawableResources.pass_default_image);
        holder.imageView.setOnClickListener(null);
        if (localUrl != null) {
            createLoadImageTask().execute(localUrl, localUrl, null, message.getChatType(), holder.imageView,
                    activity, message);
        }
    }

    /**
     * Like showImage, for the video's thumbnail; the load task fetches a missing one.
     */
    private void showVideo(ChatViewHolder holder, EMMessage message) {
        VideoMessageBody body = (VideoMessageBody) message.getBody();
        if (holder.lengthView != null) {
            holder.lengthView.setText(DateUtils.formatMinutes(body.getLength()));
        }
        String thumb = body.getLocalThumb();
        Bitmap bitmap = thumb != null ? ImageCache.getInstance().get(thumb) : null;
        if (bitmap != null) {
            holder.imageView.setImageBitmap(bitmap);
            holder.imageView.setOnClickListener(new MediaClickListener(this, message));
            return;
        }
        holder.imageView.setImageResource(DrawableResources.pass_default_image);
        holder.imageView.setOnClickListener(null);
        if (thumb != null) {
            createImageLoadTask().execute(thumb, body.getThumbnailUrl(), holder.imageView, activity, message, this);
        }
    }

    /**
     * Sending shows the progress bar, a failed send the resend button, and a sent single-chat
     * message that was read shows the read mark.
     */
    private void showStatus(ChatViewHolder holder, int position, EMMessage message) {
        if (holder.progressBar != null) {
            boolean sending = message.status == EMMessage.Status.INPROGRESS || message.status == EMMessage.Status.CREATE;
            holder.progressBar.setVisibility(sending ? View.VISIBLE : View.GONE);
        }
        if (holder.statusView != null) {
            if (message.status == EMMessage.Status.FAIL) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setOnClickListener(new ResendClickListener(this, position));
            } else {
                holder.statusView.setVisibility(View.GONE);
            }
        }
        if (holder.ackView != null) {
            boolean read = message.isAcked && chatType == ChatActivity2.CHATTYPE_SINGLE;
            holder.ackView.setVisibility(read ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sends the read ack of a received single-chat message once.
     */
    private void ackRead(EMMessage message) {
        if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked
                && chatType == ChatActivity2.CHATTYPE_SINGLE) {
            message.isAcked = true;
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (EaseMobException e) {
                in.srain.cube.util.CLog.e("ChatAdapter", "ack failed: " + e);
            }
        }
    }

    protected abstract Class<? extends AlertDialogActivity> getAlertDialogClass();

    protected abstract Class<? extends ContextMenuActivity> getContextMenuClass();

    protected abstract Class<? extends ShowVideoActivity> getShowVideoClass();

    protected abstract Class<? extends ImageViewerActivity> getImageViewerClass();

    protected abstract LoadImageTask createLoadImageTask();

    protected abstract ImageLoadTask createImageLoadTask();

    /**
     * The chat screen opened from a group sender's avatar.
     */
    protected abstract Class<? extends ChatActivity2> getChatActivityClass();
}
