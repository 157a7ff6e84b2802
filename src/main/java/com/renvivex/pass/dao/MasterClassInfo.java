/*
 * Holds one MASTER_CLASS_INFO row as a plain mutable object whose fields MasterClassInfoDao reads
 * from and writes to the table. MasterClassInfoDao._queryPassUser_MasterClassInfoList matches rows
 * on passUserId, so this field decides which pass user's list a row appears in.
 */
package com.renvivex.pass.dao;

/**
 * Entity mapped to table "MASTER_CLASS_INFO".
 */
public class MasterClassInfo {

    /**
     * Null until inserted; MasterClassInfoDao.updateKeyAfterInsert then sets it to the row id.
     */
    private Long id;
    private String classId;
    private String className;
    private Integer grade;
    private Long userId;
    /**
     * Boxed Long, so a row with no owner keeps NULL rather than 0.
     */
    private Long passUserId;

    public MasterClassInfo() {
    }

    public MasterClassInfo(Long id, String classId, String className, Integer grade, Long userId, Long passUserId) {
        this.id = id;
        this.classId = classId;
        this.className = className;
        this.grade = grade;
        this.userId = userId;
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

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getPassUserId() {
        return passUserId;
    }

    public void setPassUserId(Long passUserId) {
        this.passUserId = passUserId;
    }

}
