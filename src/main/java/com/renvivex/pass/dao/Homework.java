/*
 * Holds one homework record as a plain mutable object with one field per column of the HOMEWORK
 * table. HomeworkDao builds instances through the full constructor when it reads rows, and reads
 * them through the getters when it binds insert and update statements. No field is checked or
 * given a default, so any field may be null, the key included.
 */
package com.renvivex.pass.dao;

/**
 * Entity mapped to table "HOMEWORK".
 */
public class Homework {

    /**
     * Stays null until the object is inserted; HomeworkDao.updateKeyAfterInsert then writes the
     * SQLite row id into it through setId.
     */
    private Long id;
    private String homeworkId;
    private String title;
    private String summary;
    private String body;
    private String htmlText;
    private String thumbnailPic;
    private String className;
    private String classId;
    private String publishId;
    private String publishName;
    private String receiverId;
    /**
     * Kept here as a Date but stored as its millisecond value. A date 1500 ms after the epoch
     * becomes the integer 1500 in PUBLISH_DATE and reads back as an equal Date.
     */
    private java.util.Date publishDate;
    /**
     * Boxed rather than int, so a NULL column comes back as null instead of turning into 0.
     */
    private Integer unreadCount;
    private Integer subjectType;

    /**
     * The no-argument form leaves every field null for the caller to fill through the setters.
     */
    public Homework() {
    }

    /**
     * Parameters follow the table's column order, id first and subjectType last, which is the
     * order HomeworkDao.readEntity passes cursor values in. Swapping two parameters of the same
     * type would move data between columns without any compiler error.
     */
    public Homework(Long id, String homeworkId, String title, String summary, String body, String htmlText,
            String thumbnailPic, String className, String classId, String publishId, String publishName,
            String receiverId, java.util.Date publishDate, Integer unreadCount, Integer subjectType) {
        this.id = id;
        this.homeworkId = homeworkId;
        this.title = title;
        this.summary = summary;
        this.body = body;
        this.htmlText = htmlText;
        this.thumbnailPic = thumbnailPic;
        this.className = className;
        this.classId = classId;
        this.publishId = publishId;
        this.publishName = publishName;
        this.receiverId = receiverId;
        this.publishDate = publishDate;
        this.unreadCount = unreadCount;
        this.subjectType = subjectType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getHtmlText() {
        return htmlText;
    }

    public void setHtmlText(String htmlText) {
        this.htmlText = htmlText;
    }

    public String getThumbnailPic() {
        return thumbnailPic;
    }

    public void setThumbnailPic(String thumbnailPic) {
        this.thumbnailPic = thumbnailPic;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getPublishId() {
        return publishId;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public String getPublishName() {
        return publishName;
    }

    public void setPublishName(String publishName) {
        this.publishName = publishName;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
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

    public Integer getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(Integer subjectType) {
        this.subjectType = subjectType;
    }

}
