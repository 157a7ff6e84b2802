/*
 * Builds the content of chat notifications for the ChatModel that PassApplication sets up. The
 * title comes from CommonUtils, and the summary is a string resource formatted with the counts of
 * senders and messages. The tap Intent opens the main activity class that the PassApplication
 * subclass supplies, with extras that name the conversation.
 */
package com.renvivex.libcare;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.renvivex.libcare.ui.chat.model.MessageDisplay;
import com.renvivex.libcare.util.CommonUtils;

class ChatNotificationProvider implements MessageDisplay {
    final PassApplication application;

    ChatNotificationProvider(PassApplication application){
        this.application = application;
    }

    @Override
    public String getDisplayText(EMMessage message) {
        // Supplies no display text and type 0. Anything built on this provider gets only null and
        // 0 from these two methods.
        return null;
    }

    @Override
    public int getMessageType(EMMessage message) {
        return 0;
    }

    @Override
    public String getTitle(EMMessage message) {
        return CommonUtils.getNotificationContent(PassApplication.appContext, message);
    }

    @Override
    public String getSummary(EMMessage message, int fromUsers, int messageNum) {
        // The two counts fill the format arguments in order. For example, 2 senders and 5 messages
        // format the resource with 2 and then 5.
        return application.getString(
                StringResources.chat_notification_new_message,
                fromUsers, messageNum);
    }

    @Override
    public Intent getIntent(EMMessage message) {
        // The target class comes from the PassApplication subclass, because the base class returns
        // null from getMainActivityClass.
        Intent intent = new Intent(PassApplication.appContext, application.getMainActivityClass());
        // A one-to-one chat keys the conversation by the sender id with chatType 1. Every other
        // chat type falls into the else branch and is keyed by the recipient, taken as the group
        // id, with chatType 2.
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            intent.putExtra("userId", message.getFrom());
            intent.putExtra("chatType", 1);
        } else {
            intent.putExtra("groupId", message.getTo());
            intent.putExtra("chatType", 2);
        }
        // Sends the back_to_main flag to the opened activity on every notification tap.
        intent.putExtra("back_to_main", true);
        return intent;
    }
}
