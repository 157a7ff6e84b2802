/*
 * Holds one score record with thirteen fields mapped to columns of the FAMILY_GENERAL_SCORE table.
 * The fields cover the exam's identity and dates, the total score, class and grade ranks, the
 * class, a type code and a receiver id. The class is a plain mutable holder with no logic of its
 * own; every field is a boxed or reference type, so each can be null when a value is absent. Data
 * goes in through the full constructor or the setters and comes out through the getters.
 */
package com.renvivex.pass.dao;

/**
 * Entity mapped to table "FAMILY_GENERAL_SCORE".
 */
public class FamilyGeneralScore {

    /**
     * Boxed Long so the key can stay null when none has been assigned.
     */
    private Long id;
    private String examId;
    /**
     * The getter and setter hand out the same mutable Date object, so changing a returned date
     * also changes this record.
     */
    private java.util.Date examDate;
    private Integer totalScore;
    private String examName;
    private java.util.Date publishDate;
    private String classId;
    private String className;
    /**
     * Nullable Integer with no range check in this class; any value, including null, is accepted.
     */
    private Integer type;
    private String receiverId;
    /**
     * Grade rank and class rank are independent nullable Integers; nothing here checks that they
     * are positive or consistent with each other.
     */
    private Integer gradeRank;
    private String studentName;
    private Integer classRank;

    /**
     * Leaves every field null, so callers can fill the record field by field through the setters.
     */
    public FamilyGeneralScore() {
    }

    /**
     * Assigns all thirteen fields in the order they are declared. Several adjacent parameters
     * share a type, for example classId and className are both String, so swapped arguments
     * compile without error.
     */
    public FamilyGeneralScore(Long id, String examId, java.util.Date examDate, Integer totalScore, String examName,
            java.util.Date publishDate, String classId, String className, Integer type, String receiverId,
            Integer gradeRank, String studentName, Integer classRank) {
        this.id = id;
        this.examId = examId;
        this.examDate = examDate;
        this.totalScore = totalScore;
        this.examName = examName;
        this.publishDate = publishDate;
        this.classId = classId;
        this.className = className;
        this.type = type;
        this.receiverId = receiverId;
        this.gradeRank = gradeRank;
        this.studentName = studentName;
        this.classRank = classRank;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public java.util.Date getExamDate() {
        return examDate;
    }

    public void setExamDate(java.util.Date examDate) {
        this.examDate = examDate;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public java.util.Date getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(java.util.Date publishDate) {
        this.publishDate = publishDate;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public Integer getGradeRank() {
        return gradeRank;
    }

    public void setGradeRank(Integer gradeRank) {
        this.gradeRank = gradeRank;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public Integer getClassRank() {
        return classRank;
    }

    public void setClassRank(Integer classRank) {
        this.classRank = classRank;
    }

}
