/*
 * On a click, opens the task's target activity with the video's local path, secret and remote URL.
 * For an incoming unread video, it first sends a read receipt.
 */
package com.renvivex.libcare.task;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.VideoMessageBody;

class VideoOpenListener implements View.OnClickListener {
	final ImageLoadTask task;
	
	VideoOpenListener(ImageLoadTask t) {
		task = t;
	}
	
	@Override
	public void onClick(View v) {
		if (task.localPath != null) {
			// The message body must be a VideoMessageBody, or the cast throws ClassCastException.
			VideoMessageBody videoBody = (VideoMessageBody) task.message.getBody();
			
			Intent intent = new Intent(task.activity, task.getTargetActivityClass());
			intent.putExtra("localpath", videoBody.getLocalUrl());
			intent.putExtra("secret", videoBody.getSecret());
			intent.putExtra("remotepath", videoBody.getRemoteUrl());
			
			
			if (task.message != null && task.message.direct == Direct.RECEIVE && !task.message.isAcked) {
			    // The flag is set before the receipt is sent, so it stays set even if sending
			    // throws.
			    task.message.isAcked = true;
			    // 看了对方的视频，发送已读回执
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
