/*
 * Parcelable creator that rebuilds SendToItem objects from a Parcel and allocates SendToItem
 * arrays; the Object-returning interface methods delegate to the typed helpers.
 */
package com.renvivex.libcare.ui.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SendToItemCreator implements Parcelable.Creator {
  @Override
  public Object createFromParcel(Parcel source) {
    return this.fromParcel(source);
  }

  public SendToItem fromParcel(Parcel parcel) {
    return new SendToItem(parcel);
  }

  @Override
  public Object[] newArray(int size) {
    return this.newItemArray(size);
  }

  public SendToItem[] newItemArray(int size) {
    return new SendToItem[size];
  }
}
