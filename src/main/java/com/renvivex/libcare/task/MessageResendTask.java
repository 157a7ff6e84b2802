/*
 * Runnable that asks the chat manager to fetch the load task's message again asynchronously,
 * without waiting for the result.
 */
package com.renvivex.libcare.task;

import com.easemob.chat.EMChatManager;

class MessageResendTask implements Runnable {

    final LoadImageTask task;

    MessageResendTask(LoadImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EMChatManager.getInstance().asyncFetchMessage(task.message);
    }
}
