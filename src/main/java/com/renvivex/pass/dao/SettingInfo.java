/*
 * Holds one SETTING_INFO row for SettingInfoDao. Every field is a boxed type, so null stands for a
 * NULL column. The constructor takes values in the table's column order, which
 * SettingInfoDao.readEntity relies on.
 */
package com.renvivex.pass.dao;

/**
 * Entity mapped to table "SETTING_INFO".
 */
public class SettingInfo {

    /**
     * Null until assigned; after an insert, SettingInfoDao.updateKeyAfterInsert sets it to the new
     * row id.
     */
    private Long id;
    private String uid;
    /**
     * Written to an INTEGER column as is; this class applies no range check.
     */
    private Integer fontSize;
    /**
     * Stored as 1 or 0 in column HX_DND; noticeDnd and publicNumber are stored the same way.
     */
    private Boolean hxDnd;
    private Boolean noticeDnd;
    private Boolean publicNumber;

    public SettingInfo() {
    }

    /**
     * Parameter order is the column order and must stay in step with SettingInfoDao.readEntity.
     */
    public SettingInfo(Long id, String uid, Integer fontSize, Boolean hxDnd, Boolean noticeDnd, Boolean publicNumber) {
        this.id = id;
        this.uid = uid;
        this.fontSize = fontSize;
        this.hxDnd = hxDnd;
        this.noticeDnd = noticeDnd;
        this.publicNumber = publicNumber;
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

    public Integer getFontSize() {
        return fontSize;
    }

    public void setFontSize(Integer fontSize) {
        this.fontSize = fontSize;
    }

    public Boolean getHxDnd() {
        return hxDnd;
    }

    public void setHxDnd(Boolean hxDnd) {
        this.hxDnd = hxDnd;
    }

    public Boolean getNoticeDnd() {
        return noticeDnd;
    }

    public void setNoticeDnd(Boolean noticeDnd) {
        this.noticeDnd = noticeDnd;
    }

    public Boolean getPublicNumber() {
        return publicNumber;
    }

    public void setPublicNumber(Boolean publicNumber) {
        this.publicNumber = publicNumber;
    }

}
