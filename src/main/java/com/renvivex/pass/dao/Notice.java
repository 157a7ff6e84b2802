/*
 * Holds one NOTICE row as a mutable object and adds a lazily loaded link to the NoticeAlarmInfo
 * selected by alarmId. Loading the link needs the DaoSession that greenDAO injects through
 * __setDaoSession. The loaded target is cached together with the key it was loaded for, and a
 * changed alarmId makes the next getNoticeAlarmInfo call load again. setNoticeAlarmInfo sets the
 * target, alarmId and the cached key together, so they agree after the call.
 */
package com.renvivex.pass.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "NOTICE".
 */
public class Notice {

    private Long id;
    private String noticeId;
    private String title;
    private String summary;
    private String content;
    private String body;
    private String thumbnailPic;
    private String classId;
    private String receiverId;
    private java.util.Date publishDate;
    private Integer unreadCount;
    private Integer noticeType;
    private Boolean hasRead;
    /**
     * Foreign key read by getNoticeAlarmInfo. Changing it through setAlarmId leaves the cached
     * target in place until the next getter call notices the mismatch.
     */
    private Long alarmId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Only valid while noticeAlarmInfo__resolvedKey equals alarmId.
     */
    private NoticeAlarmInfo noticeAlarmInfo;
    /**
     * The key the cached target was loaded for. Null means not yet resolved, and it also stays
     * null after resolving a null alarmId.
     */
    private Long noticeAlarmInfo__resolvedKey;

    public Notice() {
    }

    public Notice(Long id, String noticeId, String title, String summary, String content, String body,
            String thumbnailPic, String classId, String receiverId, java.util.Date publishDate, Integer unreadCount,
            Integer noticeType, Boolean hasRead, Long alarmId) {
        this.id = id;
        this.noticeId = noticeId;
        this.title = title;
        this.summary = summary;
        this.content = content;
        this.body = body;
        this.thumbnailPic = thumbnailPic;
        this.classId = classId;
        this.receiverId = receiverId;
        this.publishDate = publishDate;
        this.unreadCount = unreadCount;
        this.noticeType = noticeType;
        this.hasRead = hasRead;
        this.alarmId = alarmId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Without this call the entity is detached, and getNoticeAlarmInfo throws DaoException
        // whenever it has to load.
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getThumbnailPic() {
        return thumbnailPic;
    }

    public void setThumbnailPic(String thumbnailPic) {
        this.thumbnailPic = thumbnailPic;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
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

    public Integer getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(Integer noticeType) {
        this.noticeType = noticeType;
    }

    public Boolean getHasRead() {
        return hasRead;
    }

    public void setHasRead(Boolean hasRead) {
        this.hasRead = hasRead;
    }

    public Long getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(Long alarmId) {
        this.alarmId = alarmId;
    }

    /** To-one relationship, resolved on first access. */
    public NoticeAlarmInfo getNoticeAlarmInfo() {
        Long __key = this.alarmId;
        // Reloads when nothing is cached or alarmId has changed: with cached key 4 and alarmId 9,
        // it loads again. With alarmId null, the cached key stays null, so every call goes back to
        // the DAO.
        if (noticeAlarmInfo__resolvedKey == null || !noticeAlarmInfo__resolvedKey.equals(__key)) {
            // A detached entity still returns a target that is already cached; the exception is
            // reached only when a load is needed.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            NoticeAlarmInfoDao targetDao = daoSession.getNoticeAlarmInfoDao();
            NoticeAlarmInfo noticeAlarmInfoNew = targetDao.load(__key);
            // The load runs outside the lock; only the assignment is guarded, so the target and
            // its key are written as a pair.
            synchronized (this) {
                noticeAlarmInfo = noticeAlarmInfoNew;
                noticeAlarmInfo__resolvedKey = __key;
            }
        }
        return noticeAlarmInfo;
    }

    public void setNoticeAlarmInfo(NoticeAlarmInfo noticeAlarmInfo) {
        synchronized (this) {
            this.noticeAlarmInfo = noticeAlarmInfo;
            // The key comes from the target's own id. Passing a target that has not been inserted
            // yet, whose id is null, therefore sets alarmId to null.
            alarmId = noticeAlarmInfo == null ? null : noticeAlarmInfo.getId();
            noticeAlarmInfo__resolvedKey = alarmId;
        }
    }

}
