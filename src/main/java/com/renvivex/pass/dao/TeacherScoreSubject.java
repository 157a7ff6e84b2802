/*
 * Holds one subject's score figures as a row of TEACHER_SCORE_SUBJECT, with a getter and setter
 * for each column. TeacherScoreSubjectDao builds it from a cursor and then, through attachEntity,
 * gives it the DaoSession it needs to load the linked TeacherScoreDistribution. That link is held
 * twice: as the foreign key teacherScoreDistributionId and as a cached object together with the
 * key it was loaded for. getTeacherScoreDistribution reloads whenever those two keys differ.
 * setTeacherScoreDistribution sets the object, the key and the cache key in one step.
 */
package com.renvivex.pass.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "TEACHER_SCORE_SUBJECT".
 */
public class TeacherScoreSubject {

    private Long id;
    private String subjectName;
    private Integer subjectCode;
    private Integer averageScore;
    private Double excellentRate;
    private Double passRate;
    private Double scoringRate;
    private Float STDEV;
    /**
     * Foreign keys stored as plain column values; nothing here checks that a matching detail or
     * distribution row exists.
     */
    private Long teacherScoreDetailId;
    private Long teacherScoreDistributionId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Cached target of the to-one link; it is valid only while
     * teacherScoreDistribution__resolvedKey equals teacherScoreDistributionId.
     */
    private TeacherScoreDistribution teacherScoreDistribution;
    /**
     * Key the cached distribution was loaded for; null means nothing has been resolved yet, so the
     * next get goes to the DAO.
     */
    private Long teacherScoreDistribution__resolvedKey;

    public TeacherScoreSubject() {
    }

    /**
     * Argument order follows the table's column order, which readEntity in the DAO relies on when
     * it passes cursor columns 0 to 9.
     */
    public TeacherScoreSubject(Long id, String subjectName, Integer subjectCode, Integer averageScore,
            Double excellentRate, Double passRate, Double scoringRate, Float STDEV, Long teacherScoreDetailId,
            Long teacherScoreDistributionId) {
        this.id = id;
        this.subjectName = subjectName;
        this.subjectCode = subjectCode;
        this.averageScore = averageScore;
        this.excellentRate = excellentRate;
        this.passRate = passRate;
        this.scoringRate = scoringRate;
        this.STDEV = STDEV;
        this.teacherScoreDetailId = teacherScoreDetailId;
        this.teacherScoreDistributionId = teacherScoreDistributionId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Set by the DAO's attachEntity; without it the lazy getter below throws instead of
        // loading.
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public Integer getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(Integer subjectCode) {
        this.subjectCode = subjectCode;
    }

    public Integer getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(Integer averageScore) {
        this.averageScore = averageScore;
    }

    public Double getExcellentRate() {
        return excellentRate;
    }

    public void setExcellentRate(Double excellentRate) {
        this.excellentRate = excellentRate;
    }

    public Double getPassRate() {
        return passRate;
    }

    public void setPassRate(Double passRate) {
        this.passRate = passRate;
    }

    public Double getScoringRate() {
        return scoringRate;
    }

    public void setScoringRate(Double scoringRate) {
        this.scoringRate = scoringRate;
    }

    public Float getSTDEV() {
        return STDEV;
    }

    public void setSTDEV(Float STDEV) {
        this.STDEV = STDEV;
    }

    public Long getTeacherScoreDetailId() {
        return teacherScoreDetailId;
    }

    public void setTeacherScoreDetailId(Long teacherScoreDetailId) {
        this.teacherScoreDetailId = teacherScoreDetailId;
    }

    public Long getTeacherScoreDistributionId() {
        return teacherScoreDistributionId;
    }

    public void setTeacherScoreDistributionId(Long teacherScoreDistributionId) {
        this.teacherScoreDistributionId = teacherScoreDistributionId;
    }

    /** To-one relationship, resolved on first access. */
    public TeacherScoreDistribution getTeacherScoreDistribution() {
        // Reads the current foreign key once, so the load and the cache key below both use the
        // same value even if the setter runs meanwhile.
        Long __key = this.teacherScoreDistributionId;
        // Example: loaded for key 5, then setTeacherScoreDistributionId(7) makes 5 differ from 7,
        // so the next call loads 7. While the resolved key is null, including after setting a null
        // distribution, every call goes to the DAO again.
        if (teacherScoreDistribution__resolvedKey == null || !teacherScoreDistribution__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TeacherScoreDistributionDao targetDao = daoSession.getTeacherScoreDistributionDao();
            TeacherScoreDistribution teacherScoreDistributionNew = targetDao.load(__key);
            // Only the pair assignment is locked, so the object and its key change together; the
            // load itself runs outside the lock.
            synchronized (this) {
                teacherScoreDistribution = teacherScoreDistributionNew;
                teacherScoreDistribution__resolvedKey = __key;
            }
        }
        return teacherScoreDistribution;
    }

    public void setTeacherScoreDistribution(TeacherScoreDistribution teacherScoreDistribution) {
        synchronized (this) {
            this.teacherScoreDistribution = teacherScoreDistribution;
            // An unsaved distribution with a null id leaves the foreign key null. Copying the same
            // id into the resolved key stops the next get from reloading it.
            teacherScoreDistributionId = teacherScoreDistribution == null ? null : teacherScoreDistribution.getId();
            teacherScoreDistribution__resolvedKey = teacherScoreDistributionId;
        }
    }

}
