/*
 * Stand-in for the Easemob IM SDK's EMChatOptions (com.easemob.chat, not served by any registry): the switches the
 * app sets on the in-process IM. The app shows its own notifications, so the notice switches are only kept here.
 */
package com.easemob.chat;

public class EMChatOptions {

    boolean acceptInvitationAlways;
    boolean useRoster;
    boolean notifyBySoundAndVibrate;
    boolean noticeBySound;
    boolean noticedByVibrate;
    boolean useSpeaker;
    boolean requireAck;
    boolean requireDeliveryAck;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setUseRoster(boolean value) {
        useRoster = value;
    }

    public void setNotifyBySoundAndVibrate(boolean value) {
        notifyBySoundAndVibrate = value;
    }

    public void setNoticeBySound(boolean value) {
        noticeBySound = value;
    }

    public void setNoticedByVibrate(boolean value) {
        noticedByVibrate = value;
    }

    public void setUseSpeaker(boolean value) {
        useSpeaker = value;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }
}
