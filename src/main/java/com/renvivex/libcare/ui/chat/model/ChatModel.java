package com.renvivex.libcare.ui.chat.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.easemob.chat.EMMessage;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.pass.dao.SettingInfo;

import java.util.HashSet;

/**
 * The IM notifier. Each received message is shown in one status-bar notification, with sound and
 * vibration, unless the user turned chat do-not-disturb on. The notification counts the messages
 * and their senders until an activity resumes, which clears it. Its texts, icon and click intent
 * come from the MessageDisplay.
 */
public class ChatModel {
    private static final int NOTIFICATION_ID = 341;
    private static final String CHANNEL_ID = "chat_message";

    private Context context;
    private NotificationManager notificationManager;
    private VoicePlayback voicePlayback;
    private MessageDisplay messageDisplay;

    /**
     * Senders and count of the messages notified since the last resume.
     */
    private final HashSet<String> fromUsers = new HashSet<String>();
    private int messageCount;

    /**
     * The last message handled. An activity and the application may both hand over the same
     * message; it is notified once.
     */
    private String lastMessageId;

    public void init(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        voicePlayback = new VoicePlayback(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The sound is VoicePlayback's; the channel only vibrates.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(StringResources.main_navigate_message), NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void setMessageDisplay(MessageDisplay messageDisplay) {
        this.messageDisplay = messageDisplay;
    }

    /**
     * Clears the notification and its counts.
     */
    public synchronized void onActivityResumed() {
        notificationManager.cancel(NOTIFICATION_ID);
        fromUsers.clear();
        messageCount = 0;
    }

    public synchronized void onMessageReceived(EMMessage message) {
        if (message.getMsgId().equals(lastMessageId)) {
            return;
        }
        lastMessageId = message.getMsgId();
        SettingInfo settingInfo = PassSession.getInstance().getSettingInfo();
        if (settingInfo != null && Boolean.TRUE.equals(settingInfo.getHxDnd())) {
            in.srain.cube.util.CLog.d("ChatModel", "do not disturb: %s", message.getMsgId());
            return;
        }
        fromUsers.add(message.getFrom());
        messageCount++;
        notificationManager.notify(NOTIFICATION_ID, buildNotification(message));
        voicePlayback.play();
    }

    /**
     * The ticker falls back to the title when the display gives no text, and the icon to the
     * small notification icon when it gives 0.
     */
    private Notification buildNotification(EMMessage message) {
        String title = messageDisplay.getTitle(message);
        String summary = messageDisplay.getSummary(message, fromUsers.size(), messageCount);
        String ticker = messageDisplay.getDisplayText(message);
        if (ticker == null) {
            ticker = title;
        }
        int icon = messageDisplay.getMessageType(message);
        if (icon == 0) {
            icon = DrawableResources.ic_notification_small;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), LayoutResources.chat_custom_notification_view);
        views.setImageViewResource(ViewIds.chat_notification_imageview, icon);
        views.setTextViewText(ViewIds.chat_notification_title_textview, title);
        views.setTextViewText(ViewIds.chat_notification_content_textview, summary);
        PendingIntent intent = PendingIntent.getActivity(context, NOTIFICATION_ID, messageDisplay.getIntent(message),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(summary)
                .setContent(views)
                .setContentIntent(intent)
                .setWhen(message.getMsgTime())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .build();
    }
}
