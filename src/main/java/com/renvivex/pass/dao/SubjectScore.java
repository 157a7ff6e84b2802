/*
 * Holds one SUBJECT_SCORE row for SubjectScoreDao: a subject name and code, a score, an average,
 * ranks, and familyScoreDetailId. familyScoreDetailId is the value
 * SubjectScoreDao._queryFamilyScoreDetail_SubjectScoreList filters on. All fields are boxed, so
 * null stands for a NULL column. The constructor takes values in column order, which
 * SubjectScoreDao.readEntity relies on when it builds an entity from a row.
 */
package com.renvivex.pass.dao;

/**
 * Entity mapped to table "SUBJECT_SCORE".
 */
public class SubjectScore {

    /**
     * Null before insert; SubjectScoreDao.updateKeyAfterInsert sets it to the new row id.
     */
    private Long id;
    private String subjectName;
    /**
     * Stored as INTEGER in SUBJECT_CODE, separately from subjectName, which is TEXT.
     */
    private Integer subjectCode;
    /**
     * Stored in an INTEGER column as given; score, averageScore and the rank fields have no range
     * check in this class.
     */
    private Integer score;
    private Integer averageScore;
    private Integer classRank;
    private Integer gradeRank;
    /**
     * Stored as given in GRADE_RANK_CHANGE; nothing here limits its sign or range.
     */
    private Integer gradeRankChange;
    /**
     * Rows that share this value are returned together by
     * _queryFamilyScoreDetail_SubjectScoreList.
     */
    private Long familyScoreDetailId;

    public SubjectScore() {
    }

    /**
     * Parameter order is the column order and must stay in step with SubjectScoreDao.readEntity.
     */
    public SubjectScore(Long id, String subjectName, Integer subjectCode, Integer score, Integer averageScore,
            Integer classRank, Integer gradeRank, Integer gradeRankChange, Long familyScoreDetailId) {
        this.id = id;
        this.subjectName = subjectName;
        this.subjectCode = subjectCode;
        this.score = score;
        this.averageScore = averageScore;
        this.classRank = classRank;
        this.gradeRank = gradeRank;
        this.gradeRankChange = gradeRankChange;
        this.familyScoreDetailId = familyScoreDetailId;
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

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(Integer averageScore) {
        this.averageScore = averageScore;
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

    public Integer getGradeRankChange() {
        return gradeRankChange;
    }

    public void setGradeRankChange(Integer gradeRankChange) {
        this.gradeRankChange = gradeRankChange;
    }

    public Long getFamilyScoreDetailId() {
        return familyScoreDetailId;
    }

    public void setFamilyScoreDetailId(Long familyScoreDetailId) {
        this.familyScoreDetailId = familyScoreDetailId;
    }

}
