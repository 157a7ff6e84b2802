/*
 * Holds one STUDENT_INFO row for StudentInfoDao, with boxed fields so that null stands for a NULL
 * column. The constructor takes values in column order, which StudentInfoDao.readEntity relies on.
 * passUserId is the value StudentInfoDao._queryPassUser_StudentInfoList filters on.
 */
package com.renvivex.pass.dao;

/**
 * Entity mapped to table "STUDENT_INFO".
 */
public class StudentInfo {

    /**
     * Null before insert; StudentInfoDao.updateKeyAfterInsert fills it with the new row id.
     */
    private Long id;
    private String classId;
    private String className;
    private String studentId;
    private String studentName;
    /**
     * Stored as INTEGER in column GRADE; no range is enforced here.
     */
    private Integer grade;
    /**
     * Written to PASS_USER_ID. Rows whose value equals the argument given to
     * StudentInfoDao._queryPassUser_StudentInfoList are the ones that method returns.
     */
    private Long passUserId;

    public StudentInfo() {
    }

    public StudentInfo(Long id, String classId, String className, String studentId, String studentName, Integer grade,
            Long passUserId) {
        this.id = id;
        this.classId = classId;
        this.className = className;
        this.studentId = studentId;
        this.studentName = studentName;
        this.grade = grade;
        this.passUserId = passUserId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public Long getPassUserId() {
        return passUserId;
    }

    public void setPassUserId(Long passUserId) {
        this.passUserId = passUserId;
    }

}
