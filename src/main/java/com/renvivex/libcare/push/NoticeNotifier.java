/*
 * Turns a push broadcast into a status-bar reminder for a stored notice. onReceive acts only when
 * the broadcast's userId matches the logged-in user, the notice is stored locally for that user
 * and its alarm is enabled. It then builds a detail Intent for the subclass's activity, wraps it
 * in a PendingIntent and shows a notification with a custom layout. The static notifiedIds list
 * maps each notice id to the same notification id across broadcasts while the process lives.
 */
package com.renvivex.libcare.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.renvivex.commons.util.StringUtils;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.ui.notice.NoticeDetailActivity;
import com.renvivex.pass.dao.Notice;
import com.renvivex.pass.dao.NoticeAlarmInfo;
import com.renvivex.pass.dao.NoticeDao;
import com.renvivex.pass.dao.PassUser;

import de.greenrobot.dao.query.QueryBuilder;
import in.srain.cube.util.CLog;

import java.util.LinkedList;
import java.util.List;

public abstract class NoticeNotifier extends BroadcastReceiver {

    /**
     * Static, because a receiver instance serves one broadcast. A notice's position here is its
     * notification id, so a second reminder for it replaces the first.
     */
    static LinkedList<String> notifiedIds = new LinkedList<String>();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String content = bundle.getString("message");
        // A message that StringUtils.isEmpty reports as empty becomes a single space, so the
        // notification still has content text.
        if (StringUtils.isEmpty(content)) {
            content = " ";
        }
        String messageId = bundle.getString("id");
        String messageReceiverId = bundle.getString("userId");
        PassUser curUser = PassSession.getInstance().getPassUser();
        // Broadcasts for another user, or when nobody is logged in, are only logged.
        if (curUser != null && curUser.getUserId().equals(messageReceiverId)) {
            CLog.d("NotificationReceiver", curUser.toString());
            NoticeDao noticeDao = DbManager.getInstance().getDaoSession().getNoticeDao();
            QueryBuilder<Notice> noticeQueryBuilder = noticeDao.queryBuilder().
                    where(NoticeDao.Properties.NoticeId.eq(messageId), NoticeDao.Properties.ReceiverId.eq(messageReceiverId));
            List<Notice> lstNotice = noticeQueryBuilder.build().list();
            // Only the first matching row is used; if the notice is not stored locally, no
            // notification is shown.
            if (lstNotice.size() != 0) {
                NoticeAlarmInfo noticeAlarmInfo = lstNotice.get(0).getNoticeAlarmInfo();
                if (noticeAlarmInfo != null && noticeAlarmInfo.getAlarmEnabled() && PassSession.getInstance().getPassUser() != null) {
                    // The notice id's hash as request code gives each notice its own
                    // PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras of an existing
                    // one.
                    PendingIntent pi = PendingIntent.getActivity(context, messageId.hashCode(), buildDetailIntent(context, messageId), PendingIntent.FLAG_UPDATE_CURRENT);
                    Notification noti = buildNotification(context, content, pi);
                    int ix = notifiedIds.indexOf(messageId);
                    NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Example: with notifiedIds [a, b], a repeat of a cancels and reposts id 0,
                    // while a new c is appended and shown as id 2.
                    if (ix >= 0) {
                        nManager.cancel(ix);
                    } else {
                        notifiedIds.add(messageId);
                        ix = notifiedIds.indexOf(messageId);
                    }
                    nManager.notify(ix, noti);
                }
            }
        } else {
            CLog.d("NotificationReceiver", "curUser is null or not the same user");
        }
    }

    private Intent buildDetailIntent(Context context, String messageId) {
        Intent intent = new Intent(context, getTargetActivity());
        Bundle extras = new Bundle();
        extras.putString("message_id", messageId);
        // The detail activity receives the notice id under message_id and the isOnlyShowDetail
        // flag set to true.
        extras.putBoolean("isOnlyShowDetail", true);
        intent.putExtras(extras);
        return intent;
    }

    private Notification buildNotification(Context context, String content, PendingIntent pi) {
        String title = context.getResources().getString(StringResources.main_navigate_message);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(DrawableResources.ic_notification_small)
                .setWhen(System.currentTimeMillis())
                .setDefaults(3)
                .setNumber(1)
                .setTicker(context.getResources().getString(StringResources.notice_list_get_new_notice))
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pi)
                .setAutoCancel(true);
        // The custom layout repeats the title and content beside the large icon; assigning it to
        // contentView after build replaces the builder's standard collapsed view.
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), LayoutResources.chat_custom_notification_view);
        mRemoteViews.setImageViewResource(ViewIds.chat_notification_imageview,
                DrawableResources.ic_notification_large);
        mRemoteViews.setTextViewText(ViewIds.chat_notification_title_textview, title);
        mRemoteViews.setTextViewText(ViewIds.chat_notification_content_textview, content);

        Notification noti = builder.build();
        noti.contentView = mRemoteViews;
        return noti;
    }

    /**
     * Subclasses choose which NoticeDetailActivity subclass the reminder opens.
     */
    protected abstract Class<? extends NoticeDetailActivity> getTargetActivity();
}
