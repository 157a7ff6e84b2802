package com.renvivex.libcare.ui.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One target of the share screen: a chat group or a contact. type is also the index of its
 * section: 0 assistant, 1 group, 2 teacher, 3 parent. The fields are written to the parcel in
 * declaration order and read back in the same order.
 */
public class SendToItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SendToItemCreator();

    public String id;
    public String name;
    public int type;
    public String photoUrl;
    public String displayName;

    public SendToItem() {
    }

    SendToItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readInt();
        photoUrl = in.readString();
        displayName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(photoUrl);
        dest.writeString(displayName);
    }
}
