/*
 * Holds one row of the CLASS_INFO table as a plain bean that ClassInfoDao fills from a cursor and
 * reads back when binding statements. Every field is a wrapper type, so null stands for a NULL
 * column.
 */
package com.renvivex.pass.dao;

/**
 * Entity mapped to table "CLASS_INFO".
 */
public class ClassInfo {

    /**
     * Primary key. It stays null until the entity is inserted, and ClassInfoDao then sets it to
     * the new row id.
     */
    private Long id;
    private String classId;
    private String className;
    private Integer grade;
    private Integer status;
    private Long userId;
    /**
     * ClassInfoDao's _queryPassUser_ClassInfoList selects the rows whose value here equals the
     * given id, so clearing it drops this row from that list.
     */
    private Long passUserId;

    public ClassInfo() {
    }

    public ClassInfo(Long id, String classId, String className, Integer grade, Integer status, Long userId,
            Long passUserId) {
        this.id = id;
        this.classId = classId;
        this.className = className;
        this.grade = grade;
        this.status = status;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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
