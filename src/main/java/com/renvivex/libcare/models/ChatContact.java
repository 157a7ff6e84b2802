package com.renvivex.libcare.models;

/**
 * A chat user who is not among the friends: the relation of GET account/infos/{uid}, filled by
 * Gson. EMPTY stands in the user info map while the user's info is being fetched.
 */
public class ChatContact {
    public static final ChatContact EMPTY = new EmptyItem();

    @com.google.gson.annotations.Expose
    private String userId;
    @com.google.gson.annotations.Expose
    private String nickName;
    @com.google.gson.annotations.Expose
    private String photoUrl;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * The text shown for this user when nothing else is known: the nick name.
     */
    public String getDefaultText() {
        return nickName;
    }
}
