/*
 * Holds one row of the FRIEND table. The row stores a uid, nickname, phone number, photo address,
 * student and subject names, a user type, and the uid in FK_USER_UID. It is a plain mutable
 * holder; every field is a nullable String or Long, and nothing is validated.
 */
package com.renvivex.pass.dao;

/**
 * Entity mapped to table "FRIEND".
 */
public class Friend {

    private Long id;
    private String uid;
    private String nickName;
    private String phoneNum;
    private String photoUrl;
    private String studentName;
    private String subjectName;
    private String userType;
    /**
     * A uid string stored in FK_USER_UID. FriendDao imposes no constraint on it, so any value,
     * including null, is accepted.
     */
    private String fkUserUid;

    /**
     * Leaves every field null; the setters or FriendDao's readEntity can fill such an object.
     */
    public Friend() {
    }

    /**
     * Assigns all nine fields in declaration order. Most parameters are Strings, so swapped
     * arguments compile without error.
     */
    public Friend(Long id, String uid, String nickName, String phoneNum, String photoUrl, String studentName,
            String subjectName, String userType, String fkUserUid) {
        this.id = id;
        this.uid = uid;
        this.nickName = nickName;
        this.phoneNum = phoneNum;
        this.photoUrl = photoUrl;
        this.studentName = studentName;
        this.subjectName = subjectName;
        this.userType = userType;
        this.fkUserUid = fkUserUid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getFkUserUid() {
        return fkUserUid;
    }

    public void setFkUserUid(String fkUserUid) {
        this.fkUserUid = fkUserUid;
    }

}
