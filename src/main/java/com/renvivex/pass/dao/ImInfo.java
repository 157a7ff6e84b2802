/*
 * Holds one IM_INFO row as a plain mutable object: a nullable local key plus four string fields.
 * ImInfoDao fills it through the full constructor or the setters, and no value is checked.
 */
package com.renvivex.pass.dao;

/**
 * Entity mapped to table "IM_INFO".
 */
public class ImInfo {

    /**
     * Null until the object is inserted, when ImInfoDao.updateKeyAfterInsert stores the generated
     * row id.
     */
    private Long id;
    private String accountId;
    private String imAccount;
    private String imAccountPwd;
    private String resourceId;

    public ImInfo() {
    }

    /**
     * Parameter order is the column order ImInfoDao.readEntity reads in. All four strings share a
     * type, so the compiler would not catch a swap.
     */
    public ImInfo(Long id, String accountId, String imAccount, String imAccountPwd, String resourceId) {
        this.id = id;
        this.accountId = accountId;
        this.imAccount = imAccount;
        this.imAccountPwd = imAccountPwd;
        this.resourceId = resourceId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getImAccountPwd() {
        return imAccountPwd;
    }

    public void setImAccountPwd(String imAccountPwd) {
        this.imAccountPwd = imAccountPwd;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

}
