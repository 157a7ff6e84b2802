package com.renvivex.libcare;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;
import com.renvivex.libcare.event.StatusEvent;
import com.renvivex.libcare.ui.chat.model.ChatHelper;

/**
 * The application's new-message listener. It records a mention of the user, hands the message to
 * the ChatModel when no activity is in front (an activity in front hands it over itself), and
 * posts StatusEvent(1) so the conversation list reloads.
 */
class NewMessageListener implements EMEventListener {
    final PassApplication application;

    NewMessageListener(PassApplication application) {
        this.application = application;
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewMessage:
                EMMessage message = (EMMessage) event.getData();
                PassSession session = PassSession.getInstance();
                if (session.getPassUser() != null && session.getPassUser().getNickName() != null) {
                    ChatHelper.handleMentions(message);
                }
                if (session.getCurrentActivity() == null) {
                    application.getChatModel().onMessageReceived(message);
                }
                de.greenrobot.event.EventBus.getDefault().post(new StatusEvent(1));
                break;
            default:
                break;
        }
    }
}
