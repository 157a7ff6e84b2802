/*
 * Bean holding one notice's title, summary, link, image URL, level, count, creation time and read
 * and pinned flags, each behind a plain getter and setter. Nothing is validated, and a new
 * instance reads false, zero or null for every field until it is set.
 */
package com.renvivex.libcare.models;

import java.util.Date;

public class NoticeInfo2 {
    private String title;
    private boolean read;
    /**
     * Level and count accept any int, negatives included.
     */
    private int level;
    private int count;
    private String summary;
    private String link;
    private String imageUrl;
    /**
     * The Date is stored and returned as the same object, so changing it after setCreateTime also
     * changes what getCreateTime returns.
     */
    private Date createTime;
    private boolean pinned;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
}
