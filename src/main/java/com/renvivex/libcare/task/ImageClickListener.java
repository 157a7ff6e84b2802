/*
 * Handles a tap on a chat image by opening the task's viewer activity with the message id, the
 * peer or group id and the chat type. A received message that has not been acked is marked read
 * first. Nothing happens until the task has a local path, which is set while it decodes.
 */
package com.renvivex.libcare.task;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

class ImageClickListener implements View.OnClickListener {

    final LoadImageTask task;

    ImageClickListener(LoadImageTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        if (task.localPath != null) {
            Intent intent = new Intent(task.activity, task.getViewerClass());
            intent.putExtra("msg_id", task.message.getMsgId());
            in.srain.cube.util.CLog.d("LoadImageTask", "ShowMultiImageActivity msgId=%s, from=%s, to=%s", new Object[]{task.message.getMsgId(), task.message.getFrom(), task.message.getTo()});
            // A received message uses the sender as peer in one-to-one chat but the recipient, the
            // group id, in group chat; a sent message always uses the recipient.
            if (task.message.direct == EMMessage.Direct.RECEIVE) {
                if (task.message.getChatType() == EMMessage.ChatType.GroupChat) {
                    intent.putExtra("user_id", task.message.getTo());
                } else {
                    intent.putExtra("user_id", task.message.getFrom());
                }
            } else {
                intent.putExtra("user_id", task.message.getTo());
            }
            if (task.message.getChatType() == EMMessage.ChatType.GroupChat) {
                // The viewer gets 2 for group chat and 1 for any other chat type.
                intent.putExtra("chat_type", 2);
            } else {
                intent.putExtra("chat_type", 1);
            }
            if (task.message != null && task.message.direct == EMMessage.Direct.RECEIVE && !task.message.isAcked) {
                // The flag is set before the server call, so a failed ack is not retried on later
                // taps.
                task.message.isAcked = true;
                try {
                    EMChatManager.getInstance().ackMessageRead(task.message.getFrom(), task.message.getMsgId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            task.activity.startActivity(intent);
        }
    }
}
