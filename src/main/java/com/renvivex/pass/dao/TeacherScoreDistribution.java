/*
 * Holds one TEACHER_SCORE_DISTRIBUTION row: a Long key and four nullable Integer counts.
 * TeacherScoreDistributionDao fills instances from a cursor through the full constructor or the
 * setters, and reads the getters when binding; a null count is stored as NULL rather than 0.
 */
package com.renvivex.pass.dao;

/**
 * Entity mapped to table "TEACHER_SCORE_DISTRIBUTION".
 */
public class TeacherScoreDistribution {

    private Long id;
    private Integer rangeLevel1Count;
    private Integer rangeLevel2Count;
    private Integer rangeLevel3Count;
    private Integer rangeLevel4Count;

    public TeacherScoreDistribution() {
    }

    /**
     * Parameter order matches column ordinals 0 to 4, which readEntity relies on when it passes
     * cursor values by position.
     */
    public TeacherScoreDistribution(Long id, Integer rangeLevel1Count, Integer rangeLevel2Count,
            Integer rangeLevel3Count, Integer rangeLevel4Count) {
        this.id = id;
        this.rangeLevel1Count = rangeLevel1Count;
        this.rangeLevel2Count = rangeLevel2Count;
        this.rangeLevel3Count = rangeLevel3Count;
        this.rangeLevel4Count = rangeLevel4Count;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRangeLevel1Count() {
        return rangeLevel1Count;
    }

    public void setRangeLevel1Count(Integer rangeLevel1Count) {
        this.rangeLevel1Count = rangeLevel1Count;
    }

    public Integer getRangeLevel2Count() {
        return rangeLevel2Count;
    }

    public void setRangeLevel2Count(Integer rangeLevel2Count) {
        this.rangeLevel2Count = rangeLevel2Count;
    }

    public Integer getRangeLevel3Count() {
        return rangeLevel3Count;
    }

    public void setRangeLevel3Count(Integer rangeLevel3Count) {
        this.rangeLevel3Count = rangeLevel3Count;
    }

    public Integer getRangeLevel4Count() {
        return rangeLevel4Count;
    }

    public void setRangeLevel4Count(Integer rangeLevel4Count) {
        this.rangeLevel4Count = rangeLevel4Count;
    }

}
