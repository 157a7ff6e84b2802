/*
 * Carries one row of the TEACHER_GENERAL_SCORE table: a Long row key, exam and class identifiers
 * and names, a subject name, a receiver id, an integer average score and two dates.
 * TeacherGeneralScoreDao builds instances with the full constructor when it reads a cursor, and
 * reads the getters when it binds an insert or update. Every field may be null, and a null field
 * is stored as SQL NULL.
 */
package com.renvivex.pass.dao;

/**
 * Entity mapped to table "TEACHER_GENERAL_SCORE".
 */
public class TeacherGeneralScore {

    private Long id;
    private String examId;
    private String examName;
    /**
     * Persisted as milliseconds since the epoch via getTime(), so only millisecond precision
     * survives a round trip through the table.
     */
    private java.util.Date examDate;
    /**
     * Stored in an INTEGER column via bindLong and read back with getInt; null here means the
     * column holds NULL.
     */
    private Integer averageScore;
    private String classId;
    private String className;
    private String subjectName;
    /**
     * Stored as epoch milliseconds in the same way as examDate.
     */
    private java.util.Date publishDate;
    private String receiverId;

    public TeacherGeneralScore() {
    }

    /**
     * Argument order matches column ordinals 0 to 9 in TeacherGeneralScoreDao.Properties, and
     * readEntity relies on that order when it passes cursor values by position.
     */
    public TeacherGeneralScore(Long id, String examId, String examName, java.util.Date examDate, Integer averageScore,
            String classId, String className, String subjectName, java.util.Date publishDate, String receiverId) {
        this.id = id;
        this.examId = examId;
        this.examName = examName;
        this.examDate = examDate;
        this.averageScore = averageScore;
        this.classId = classId;
        this.className = className;
        this.subjectName = subjectName;
        this.publishDate = publishDate;
        this.receiverId = receiverId;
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

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public java.util.Date getExamDate() {
        return examDate;
    }

    public void setExamDate(java.util.Date examDate) {
        this.examDate = examDate;
    }

    public Integer getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(Integer averageScore) {
        this.averageScore = averageScore;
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

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public java.util.Date getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(java.util.Date publishDate) {
        this.publishDate = publishDate;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

}
