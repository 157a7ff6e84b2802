/*
 * Holds one score-detail row of the FAMILY_SCORE_DETAIL table together with two lazily loaded
 * child lists: subject scores and rank-trend entries. Plain fields pass through getters and
 * setters. The child lists rely on the DAO session that FamilyScoreDetailDao hands over through
 * __setDaoSession when it attaches the entity. On its first call, each list getter queries its
 * target DAO by this record's id, caches the result, and returns that cached list on every later
 * call. Database changes made after that first call are therefore not seen by this object.
 */
package com.renvivex.pass.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "FAMILY_SCORE_DETAIL".
 */
public class FamilyScoreDetail {

    private Long id;
    private String scoreDetailId;
    private String examName;
    private String examClass;
    private java.util.Date examDate;
    private String studentName;
    private Integer totalScore;
    private Integer classRank;
    private Integer gradeRank;
    /**
     * Key of a parent TeacherScoreDetail row; FamilyScoreDetailDao filters on this column to list
     * that parent's details.
     */
    private Long teacherScoreDetailId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Null until the first getter call loads it, and this class never reloads it afterwards.
     * Adding to or removing from the list does not change the database.
     */
    private List<SubjectScore> subjectScoreList;
    private List<FamilyRankTrend> familyRankTrendList;

    public FamilyScoreDetail() {
    }

    /**
     * Leaves the session null, so an object built this way cannot load its lists until a DAO
     * attaches it.
     */
    public FamilyScoreDetail(Long id, String scoreDetailId, String examName, String examClass, java.util.Date examDate,
            String studentName, Integer totalScore, Integer classRank, Integer gradeRank, Long teacherScoreDetailId) {
        this.id = id;
        this.scoreDetailId = scoreDetailId;
        this.examName = examName;
        this.examClass = examClass;
        this.examDate = examDate;
        this.studentName = studentName;
        this.totalScore = totalScore;
        this.classRank = classRank;
        this.gradeRank = gradeRank;
        this.teacherScoreDetailId = teacherScoreDetailId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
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

    public java.util.Date getExamDate() {
        return examDate;
    }

    public void setExamDate(java.util.Date examDate) {
        this.examDate = examDate;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

    public Integer getClassRank() {
        return classRank;
    }

    public void setClassRank(Integer classRank) {
        this.classRank = classRank;
    }

    public Integer getGradeRank() {
        return gradeRank;
    }

    public void setGradeRank(Integer gradeRank) {
        this.gradeRank = gradeRank;
    }

    public Long getTeacherScoreDetailId() {
        return teacherScoreDetailId;
    }

    public void setTeacherScoreDetailId(Long teacherScoreDetailId) {
        this.teacherScoreDetailId = teacherScoreDetailId;
    }

    /**
     * To-many relationship, resolved on first access. Changes to to-many relations are not
     * persisted; make changes to the target entity.
     */
    public List<SubjectScore> getSubjectScoreList() {
        // The null check runs outside the lock, so two threads may both run the query. The second
        // check inside synchronized keeps whichever list was stored first, so every caller then
        // gets the same list.
        if (subjectScoreList == null) {
            if (daoSession == null) {
                // Thrown when no session was attached, for example for an object built with a
                // constructor and never loaded or inserted through FamilyScoreDetailDao.
                throw new DaoException("Entity is detached from DAO context");
            }
            SubjectScoreDao targetDao = daoSession.getSubjectScoreDao();
            // The target DAO's relation query is keyed by this record's id.
            List<SubjectScore> subjectScoreListNew = targetDao._queryFamilyScoreDetail_SubjectScoreList(id);
            synchronized (this) {
                if (subjectScoreList == null) {
                    subjectScoreList = subjectScoreListNew;
                }
            }
        }
        return subjectScoreList;
    }

    /**
     * To-many relationship, resolved on first access. Changes to to-many relations are not
     * persisted; make changes to the target entity.
     */
    public List<FamilyRankTrend> getFamilyRankTrendList() {
        if (familyRankTrendList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FamilyRankTrendDao targetDao = daoSession.getFamilyRankTrendDao();
            // Same pattern as getSubjectScoreList: it reads the FAMILY_RANK_TREND rows whose
            // FAMILY_SCORE_DETAIL_ID equals this id.
            List<FamilyRankTrend> familyRankTrendListNew = targetDao._queryFamilyScoreDetail_FamilyRankTrendList(id);
            synchronized (this) {
                if (familyRankTrendList == null) {
                    familyRankTrendList = familyRankTrendListNew;
                }
            }
        }
        return familyRankTrendList;
    }

}
