/*
 * Captures the generic type List<Friend> at runtime so Gson can turn a JSON array into Friend
 * objects.
 */
package com.renvivex.libcare.task;

import com.renvivex.pass.dao.Friend;

import java.util.List;

class FriendListType extends com.google.gson.reflect.TypeToken<List<Friend>> {

    final LoadFriendsTask task;

    FriendListType(LoadFriendsTask task) {
        super();
        this.task = task;
    }
}
