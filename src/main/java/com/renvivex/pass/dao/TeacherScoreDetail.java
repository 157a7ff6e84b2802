/*
 * Represents one TEACHER_SCORE_DETAIL row: a Long key plus string fields for a score detail id,
 * exam name, exam class and receiver id. It also exposes two to-many lists, family score details
 * and teacher score subjects, which are queried by this entity's id through a DaoSession.
 * TeacherScoreDetailDao supplies that session when it attaches the entity. Each list is loaded
 * once, on the first getter call, and is cached after that.
 */
package com.renvivex.pass.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "TEACHER_SCORE_DETAIL".
 */
public class TeacherScoreDetail {

    private Long id;
    private String scoreDetailId;
    private String examName;
    private String examClass;
    private String receiverId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Stays null until the first getFamilyScoreDetailList call, then holds the queried list from
     * then on; nothing shown here reloads it.
     */
    private List<FamilyScoreDetail> familyScoreDetailList;
    private List<TeacherScoreSubject> teacherScoreSubjectList;

    public TeacherScoreDetail() {
    }

    /**
     * Builds an entity without a session, so the relation getters throw until __setDaoSession is
     * called, for example when the entity is attached by its DAO.
     */
    public TeacherScoreDetail(Long id, String scoreDetailId, String examName, String examClass, String receiverId) {
        this.id = id;
        this.scoreDetailId = scoreDetailId;
        this.examName = examName;
        this.examClass = examClass;
        this.receiverId = receiverId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // TeacherScoreDetailDao.attachEntity calls this so that relation getters can reach the
        // other DAOs.
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getScoreDetailId() {
        return scoreDetailId;
    }

    public void setScoreDetailId(String scoreDetailId) {
        this.scoreDetailId = scoreDetailId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamClass() {
        return examClass;
    }

    public void setExamClass(String examClass) {
        this.examClass = examClass;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    /**
     * To-many relationship, resolved on first access. Changes to to-many relations are not
     * persisted; make changes to the target entity.
     */
    public List<FamilyScoreDetail> getFamilyScoreDetailList() {
        // The query runs only while the cache is empty, so the first successful call fixes the
        // list that all later calls return.
        if (familyScoreDetailList == null) {
            // Without a session the related rows cannot be queried, for example on an instance
            // built with a constructor or deserialized, since the transient field is not restored.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FamilyScoreDetailDao targetDao = daoSession.getFamilyScoreDetailDao();
            // The query runs outside the lock, so two threads may both query; the check inside the
            // synchronized block keeps whichever result is stored first.
            List<FamilyScoreDetail> familyScoreDetailListNew =
                    targetDao._queryTeacherScoreDetail_FamilyScoreDetailList(id);
            synchronized (this) {
                if (familyScoreDetailList == null) {
                    familyScoreDetailList = familyScoreDetailListNew;
                }
            }
        }
        return familyScoreDetailList;
    }

    /**
     * To-many relationship, resolved on first access. Changes to to-many relations are not
     * persisted; make changes to the target entity.
     */
    public List<TeacherScoreSubject> getTeacherScoreSubjectList() {
        // Uses the same lazy, query-once caching as getFamilyScoreDetailList, keyed by this
        // entity's id.
        if (teacherScoreSubjectList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TeacherScoreSubjectDao targetDao = daoSession.getTeacherScoreSubjectDao();
            List<TeacherScoreSubject> teacherScoreSubjectListNew =
                    targetDao._queryTeacherScoreDetail_TeacherScoreSubjectList(id);
            // A re-check under the lock ensures that a concurrent caller's stored list is never
            // replaced.
            synchronized (this) {
                if (teacherScoreSubjectList == null) {
                    teacherScoreSubjectList = teacherScoreSubjectListNew;
                }
            }
        }
        return teacherScoreSubjectList;
    }

}
