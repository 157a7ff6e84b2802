/*
 * Plain data holder for one NOTICE_PUBLISHER row, filled and read by NoticePublisherDao through
 * the five-argument constructor, the setters and the getters.
 */
package com.renvivex.pass.dao;

/**
 * Entity mapped to table "NOTICE_PUBLISHER".
 */
public class NoticePublisher {

    /**
     * Null until NoticePublisherDao.updateKeyAfterInsert writes back the SQLite row id.
     */
    private Long id;
    private String publishId;
    private String publishName;
    private String publishImage;
    /**
     * Stored as an INTEGER in the STATUS column; no range of values is checked here.
     */
    private Integer status;

    public NoticePublisher() {
    }

    public NoticePublisher(Long id, String publishId, String publishName, String publishImage, Integer status) {
        this.id = id;
        this.publishId = publishId;
        this.publishName = publishName;
        this.publishImage = publishImage;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getPublishImage() {
        return publishImage;
    }

    public void setPublishImage(String publishImage) {
        this.publishImage = publishImage;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
