/*
 * Chooses an intent by message type. Pictures and videos fall through to a shared tail that acks a
 * received, unacked message as read and then starts the viewer. Locations start their map intent
 * themselves and return, and any other type does nothing.
 */
package com.renvivex.libcare.ui.chat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.exceptions.EaseMobException;

/**
 * Opens what a message holds: a picture in the viewer, a video in the player (both acked read
 * when received), a location in a map application, when one is installed. The load tasks install
 * their own listeners; this one serves rows whose picture was cached, and locations.
 */
class MediaClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final EMMessage message;

    MediaClickListener(ChatAdapter adapter, EMMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (message.getType()) {
            case IMAGE:
                intent = new Intent(adapter.activity, adapter.getImageViewerClass());
                intent.putExtra("msg_id", message.getMsgId());
                intent.putExtra("user_id", adapter.userId);
                intent.putExtra("chat_type", adapter.chatType);
                break;
            case VIDEO:
                VideoMessageBody videoBody = (VideoMessageBody) message.getBody();
                intent = new Intent(adapter.activity, adapter.getShowVideoClass());
                // ShowVideoActivity reads these three extras to play the local file, or to
                // download the remote one first.
                intent.putExtra("localpath", videoBody.getLocalUrl());
                intent.putExtra("secret", videoBody.getSecret());
                intent.putExtra("remotepath", videoBody.getRemoteUrl());
                break;
            case LOCATION:
                LocationMessageBody location = (LocationMessageBody) message.getBody();
                // Example: latitude 31.2 and longitude 121.5 give "31.2,121.5", used as both the
                // geo point and the query.
                String point = location.getLatitude() + "," + location.getLongitude();
                // The encoded address becomes the query's label in parentheses, so spaces or
                // brackets in it cannot break the URI.
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(location.getAddress()) + ")"));
                // With no app to handle it, startActivity would throw ActivityNotFoundException,
                // so the tap is then ignored.
                if (intent.resolveActivity(adapter.activity.getPackageManager()) != null) {
                    adapter.activity.startActivity(intent);
                }
                return;
            default:
                return;
        }
        // The flag is set before the call, so later taps skip the ack whether or not it succeeded;
        // a failed ack is only logged and the viewer still opens.
        if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked) {
            message.isAcked = true;
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (EaseMobException e) {
                in.srain.cube.util.CLog.e("ChatAdapter", "ack failed: " + e);
            }
        }
        adapter.activity.startActivity(intent);
    }
}
