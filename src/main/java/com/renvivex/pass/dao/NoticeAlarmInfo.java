/*
 * Plain data holder for one row of the NOTICE_ALARM_INFO table; NoticeAlarmInfoDao builds it from
 * a cursor through the six-argument constructor or the setters, and reads the getters when binding
 * insert and update statements.
 */
package com.renvivex.pass.dao;

/**
 * Entity mapped to table "NOTICE_ALARM_INFO".
 */
public class NoticeAlarmInfo {

    /**
     * Row key; it stays null until NoticeAlarmInfoDao.updateKeyAfterInsert writes back the SQLite
     * row id, and a null id is left unbound on insert.
     */
    private Long id;
    private Boolean alarmEnabled;
    /**
     * Persisted as epoch milliseconds from getTime, so a Date of 1000 ms is stored as 1000 and
     * read back as an equal Date.
     */
    private java.util.Date alarmDate;
    private String alarmContent;
    private String noticeId;
    private String receiverId;

    public NoticeAlarmInfo() {
    }

    public NoticeAlarmInfo(Long id, Boolean alarmEnabled, java.util.Date alarmDate, String alarmContent,
            String noticeId, String receiverId) {
        this.id = id;
        this.alarmEnabled = alarmEnabled;
        this.alarmDate = alarmDate;
        this.alarmContent = alarmContent;
        this.noticeId = noticeId;
        this.receiverId = receiverId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getAlarmEnabled() {
        return alarmEnabled;
    }

    public void setAlarmEnabled(Boolean alarmEnabled) {
        this.alarmEnabled = alarmEnabled;
    }

    public java.util.Date getAlarmDate() {
        return alarmDate;
    }

    public void setAlarmDate(java.util.Date alarmDate) {
        this.alarmDate = alarmDate;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

}
