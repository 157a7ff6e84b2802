/*
 * Parcelable creator that rebuilds ChatMember objects through ChatMember's Parcel constructor and
 * makes typed arrays; the raw interface methods delegate to the typed ones.
 */
package com.renvivex.libcare.ui.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatMemberCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newChatMemberArray(size);
    }

    public ChatMember fromParcel(Parcel in) {
        return new ChatMember(in);
    }

    public ChatMember[] newChatMemberArray(int size) {
        return new ChatMember[size];
    }
}
