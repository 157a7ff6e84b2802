/*
 * Entity for a PASS_USER row that holds its scalar columns and also loads three to-many lists
 * through a DaoSession on demand. The session arrives through __setDaoSession, and until then each
 * list getter throws DaoException on first access. Each getter queries the target DAO with this
 * user's id once, caches the list in its field, and returns that same list on later calls, so
 * later database changes are not seen by this instance. The to-one ImInfo relation is kept only as
 * imInfoId.
 */
package com.renvivex.pass.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "PASS_USER".
 */
public class PassUser {

    /**
     * Also the value passed to the three relation queries; while it is null, the lists are queried
     * with a null id.
     */
    private Long id;
    private String userId;
    private String userName;
    private String realName;
    private String nickName;
    private String password;
    private String photoUri;
    private String userRole;
    private String tokenId;
    private java.util.Date lastLoginDate;
    private Boolean userState;
    /**
     * Key of the ImInfo relation; setImInfo writes it, and no ImInfo object is cached on this
     * entity.
     */
    private Long imInfoId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Null means the relation has not been loaded yet; once a getter stores a list, these getters
     * never replace it.
     */
    private List<MasterClassInfo> masterClassInfoList;
    private List<ClassInfo> classInfoList;
    private List<StudentInfo> studentInfoList;

    public PassUser() {
    }

    public PassUser(Long id, String userId, String userName, String realName, String nickName, String password,
            String photoUri, String userRole, String tokenId, java.util.Date lastLoginDate, Boolean userState,
            Long imInfoId) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.realName = realName;
        this.nickName = nickName;
        this.password = password;
        this.photoUri = photoUri;
        this.userRole = userRole;
        this.tokenId = tokenId;
        this.lastLoginDate = lastLoginDate;
        this.userState = userState;
        this.imInfoId = imInfoId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Stores the session the list getters need; the field is transient, so Java serialization
        // drops it and a deserialized user needs it set again before reading a list that is not
        // yet loaded.
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public java.util.Date getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(java.util.Date lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public Boolean getUserState() {
        return userState;
    }

    public void setUserState(Boolean userState) {
        this.userState = userState;
    }

    public Long getImInfoId() {
        return imInfoId;
    }

    public void setImInfoId(Long imInfoId) {
        this.imInfoId = imInfoId;
    }

    /** To-one relationship; only the key is kept. */
    public void setImInfo(ImInfo imInfo) {
        // A null argument clears imInfoId; otherwise the ImInfo's current id is copied, so an
        // ImInfo whose id is still null also leaves imInfoId null.
        imInfoId = imInfo == null ? null : imInfo.getId();
    }

    /**
     * To-many relationship, resolved on first access. Changes to to-many relations are not
     * persisted; make changes to the target entity.
     */
    public List<MasterClassInfo> getMasterClassInfoList() {
        if (masterClassInfoList == null) {
            // The session is checked only while the list is unloaded, so a user whose list is
            // already cached keeps working without a session.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MasterClassInfoDao targetDao = daoSession.getMasterClassInfoDao();
            // The query runs outside the lock, so two threads may both query; the synchronized
            // block keeps whichever result is stored first, and both calls return that list.
            List<MasterClassInfo> masterClassInfoListNew = targetDao._queryPassUser_MasterClassInfoList(id);
            synchronized (this) {
                if (masterClassInfoList == null) {
                    masterClassInfoList = masterClassInfoListNew;
                }
            }
        }
        return masterClassInfoList;
    }

    /**
     * To-many relationship, resolved on first access. Changes to to-many relations are not
     * persisted; make changes to the target entity.
     */
    public List<ClassInfo> getClassInfoList() {
        if (classInfoList == null) {
            // Without a session this fails only on first access; with one, the query below uses
            // this user's id to select the ClassInfo rows.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ClassInfoDao targetDao = daoSession.getClassInfoDao();
            List<ClassInfo> classInfoListNew = targetDao._queryPassUser_ClassInfoList(id);
            synchronized (this) {
                // Re-checked under the lock so that a list stored by a concurrent call is not
                // overwritten.
                if (classInfoList == null) {
                    classInfoList = classInfoListNew;
                }
            }
        }
        return classInfoList;
    }

    /**
     * To-many relationship, resolved on first access. Changes to to-many relations are not
     * persisted; make changes to the target entity.
     */
    public List<StudentInfo> getStudentInfoList() {
        if (studentInfoList == null) {
            // Same lazy pattern as the other two lists: fail while detached and unloaded,
            // otherwise query by id once.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            StudentInfoDao targetDao = daoSession.getStudentInfoDao();
            List<StudentInfo> studentInfoListNew = targetDao._queryPassUser_StudentInfoList(id);
            synchronized (this) {
                // Re-checked under the lock so the first stored result wins and later calls share
                // it.
                if (studentInfoList == null) {
                    studentInfoList = studentInfoListNew;
                }
            }
        }
        // Returns the cached list itself, so edits to it change what later calls see but are not
        // written to the database.
        return studentInfoList;
    }

}
