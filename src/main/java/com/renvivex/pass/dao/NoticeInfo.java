/*
 * Plain data holder for one NOTICE_INFO row; NoticeInfoDao builds it from a cursor through the
 * six-argument constructor or the setters, and reads the getters when binding statements.
 */
package com.renvivex.pass.dao;

/**
 * Entity mapped to table "NOTICE_INFO".
 */
public class NoticeInfo {

    /**
     * Null until NoticeInfoDao.updateKeyAfterInsert sets the SQLite row id after an insert.
     */
    private Long id;
    /**
     * Stored in the TYPE column as an INTEGER; no range of allowed values is checked here.
     */
    private Integer type;
    private String summary;
    /**
     * Persisted as epoch milliseconds, so the stored number converts directly back to an equal
     * Date.
     */
    private java.util.Date publishDate;
    private Integer unreadCount;
    private String receiverId;

    public NoticeInfo() {
    }

    public NoticeInfo(Long id, Integer type, String summary, java.util.Date publishDate, Integer unreadCount,
            String receiverId) {
        this.id = id;
        this.type = type;
        this.summary = summary;
        this.publishDate = publishDate;
        this.unreadCount = unreadCount;
        this.receiverId = receiverId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public java.util.Date getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(java.util.Date publishDate) {
        this.publishDate = publishDate;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

}
