/*
 * Holds one rank-trend row of the FAMILY_RANK_TREND table: an exam name, the grade rank for that
 * exam, and the key of the FamilyScoreDetail row it belongs to. It is a plain mutable holder, and
 * any of its fields may be null.
 */
package com.renvivex.pass.dao;

/**
 * Entity mapped to table "FAMILY_RANK_TREND".
 */
public class FamilyRankTrend {

    private Long id;
    private String examName;
    private Integer gradeRank;
    /**
     * Key of the owning FamilyScoreDetail row; FamilyRankTrendDao filters on this column to build
     * that record's trend list.
     */
    private Long familyScoreDetailId;

    public FamilyRankTrend() {
    }

    public FamilyRankTrend(Long id, String examName, Integer gradeRank, Long familyScoreDetailId) {
        this.id = id;
        this.examName = examName;
        this.gradeRank = gradeRank;
        this.familyScoreDetailId = familyScoreDetailId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public Integer getGradeRank() {
        return gradeRank;
    }

    public void setGradeRank(Integer gradeRank) {
        this.gradeRank = gradeRank;
    }

    public Long getFamilyScoreDetailId() {
        return familyScoreDetailId;
    }

    public void setFamilyScoreDetailId(Long familyScoreDetailId) {
        this.familyScoreDetailId = familyScoreDetailId;
    }

}
