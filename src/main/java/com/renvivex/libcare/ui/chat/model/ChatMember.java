package com.renvivex.libcare.ui.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member of a group chat as ChatHelper builds it from the friends and the user info map. The
 * four fields are written to the parcel in declaration order and read back in the same order.
 */
public class ChatMember implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ChatMemberCreator();

    public String userId;
    public String nickName;
    public String displayName;
    public String photoUrl;

    public ChatMember() {
    }

    ChatMember(Parcel in) {
        userId = in.readString();
        nickName = in.readString();
        displayName = in.readString();
        photoUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(displayName);
        dest.writeString(photoUrl);
    }
}
