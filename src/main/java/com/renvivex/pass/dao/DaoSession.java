/*
 * Builds one session's set of 24 table access objects over a single SQLite database and keeps
 * their per-session entity caches. The constructor takes shared configurations keyed by
 * access-object class and copies each one. It attaches an identity scope of the requested type to
 * the copy, builds the access object from that copy with this session as owner, and registers it
 * under its entity class so the inherited generic session methods can route an entity to its
 * table. The getters hand out those same instances for the life of the session, and clear empties
 * every cache at once.
 */
package com.renvivex.pass.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds two parallel groups of final fields, one configuration and one access object per table,
 * each pair joined in the constructor; clear works on the first group and the getters on the
 * second.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copy of the shared configuration; its identity scope is this session's cache of
     * ImInfo entities, the one the matching access object uses, and the other configuration fields
     * follow the same pattern.
     */
    private final DaoConfig imInfoDaoConfig;
    private final DaoConfig masterClassInfoDaoConfig;
    private final DaoConfig classInfoDaoConfig;
    private final DaoConfig studentInfoDaoConfig;
    private final DaoConfig passUserDaoConfig;
    private final DaoConfig noticePublisherDaoConfig;
    private final DaoConfig noticeAlarmInfoDaoConfig;
    private final DaoConfig noticeDaoConfig;
    private final DaoConfig noticeInfoDaoConfig;
    private final DaoConfig tableVersionDaoConfig;
    private final DaoConfig homeworkDaoConfig;
    private final DaoConfig teacherGeneralScoreDaoConfig;
    private final DaoConfig familyGeneralScoreDaoConfig;
    private final DaoConfig subjectScoreDaoConfig;
    private final DaoConfig teacherScoreDetailDaoConfig;
    private final DaoConfig teacherScoreSubjectDaoConfig;
    private final DaoConfig teacherScoreDistributionDaoConfig;
    private final DaoConfig familyScoreDetailDaoConfig;
    private final DaoConfig familyRankTrendDaoConfig;
    private final DaoConfig friendDaoConfig;
    private final DaoConfig settingInfoDaoConfig;
    private final DaoConfig voteDaoConfig;
    private final DaoConfig voteItemDaoConfig;
    private final DaoConfig conversationStateDaoConfig;

    /**
     * Access object built from imInfoDaoConfig; each other field in this group is paired in the
     * same way with the configuration of the same prefix.
     */
    private final ImInfoDao imInfoDao;
    private final MasterClassInfoDao masterClassInfoDao;
    private final ClassInfoDao classInfoDao;
    private final StudentInfoDao studentInfoDao;
    private final PassUserDao passUserDao;
    private final NoticePublisherDao noticePublisherDao;
    private final NoticeAlarmInfoDao noticeAlarmInfoDao;
    private final NoticeDao noticeDao;
    private final NoticeInfoDao noticeInfoDao;
    private final TableVersionDao tableVersionDao;
    private final HomeworkDao homeworkDao;
    private final TeacherGeneralScoreDao teacherGeneralScoreDao;
    private final FamilyGeneralScoreDao familyGeneralScoreDao;
    private final SubjectScoreDao subjectScoreDao;
    private final TeacherScoreDetailDao teacherScoreDetailDao;
    private final TeacherScoreSubjectDao teacherScoreSubjectDao;
    private final TeacherScoreDistributionDao teacherScoreDistributionDao;
    private final FamilyScoreDetailDao familyScoreDetailDao;
    private final FamilyRankTrendDao familyRankTrendDao;
    private final FriendDao friendDao;
    private final SettingInfoDao settingInfoDao;
    private final VoteDao voteDao;
    private final VoteItemDao voteItemDao;
    private final ConversationStateDao conversationStateDao;

    /**
     * Every one of the 24 access-object classes must have an entry in daoConfigMap, since a
     * missing entry makes get return null and the clone call on it throws, so the session is never
     * built. One map can feed many sessions because each entry is copied, not changed.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session, which runs its generic insert, load and query
        // methods against it.
        super(db);

        // The clone leaves the shared map entry untouched, so the identity scope set on the next
        // line belongs to this session alone, and two sessions built from the same map do not
        // share cached entities.
        imInfoDaoConfig = daoConfigMap.get(ImInfoDao.class).clone();
        // The scope type decides whether loaded entities are cached and reused by key within this
        // session; every table gets the same type.
        imInfoDaoConfig.initIdentityScope(type);

        masterClassInfoDaoConfig = daoConfigMap.get(MasterClassInfoDao.class).clone();
        masterClassInfoDaoConfig.initIdentityScope(type);

        classInfoDaoConfig = daoConfigMap.get(ClassInfoDao.class).clone();
        classInfoDaoConfig.initIdentityScope(type);

        studentInfoDaoConfig = daoConfigMap.get(StudentInfoDao.class).clone();
        studentInfoDaoConfig.initIdentityScope(type);

        passUserDaoConfig = daoConfigMap.get(PassUserDao.class).clone();
        passUserDaoConfig.initIdentityScope(type);

        noticePublisherDaoConfig = daoConfigMap.get(NoticePublisherDao.class).clone();
        noticePublisherDaoConfig.initIdentityScope(type);

        noticeAlarmInfoDaoConfig = daoConfigMap.get(NoticeAlarmInfoDao.class).clone();
        noticeAlarmInfoDaoConfig.initIdentityScope(type);

        noticeDaoConfig = daoConfigMap.get(NoticeDao.class).clone();
        noticeDaoConfig.initIdentityScope(type);

        noticeInfoDaoConfig = daoConfigMap.get(NoticeInfoDao.class).clone();
        noticeInfoDaoConfig.initIdentityScope(type);

        tableVersionDaoConfig = daoConfigMap.get(TableVersionDao.class).clone();
        tableVersionDaoConfig.initIdentityScope(type);

        homeworkDaoConfig = daoConfigMap.get(HomeworkDao.class).clone();
        homeworkDaoConfig.initIdentityScope(type);

        teacherGeneralScoreDaoConfig = daoConfigMap.get(TeacherGeneralScoreDao.class).clone();
        teacherGeneralScoreDaoConfig.initIdentityScope(type);

        familyGeneralScoreDaoConfig = daoConfigMap.get(FamilyGeneralScoreDao.class).clone();
        familyGeneralScoreDaoConfig.initIdentityScope(type);

        subjectScoreDaoConfig = daoConfigMap.get(SubjectScoreDao.class).clone();
        subjectScoreDaoConfig.initIdentityScope(type);

        teacherScoreDetailDaoConfig = daoConfigMap.get(TeacherScoreDetailDao.class).clone();
        teacherScoreDetailDaoConfig.initIdentityScope(type);

        teacherScoreSubjectDaoConfig = daoConfigMap.get(TeacherScoreSubjectDao.class).clone();
        teacherScoreSubjectDaoConfig.initIdentityScope(type);

        teacherScoreDistributionDaoConfig = daoConfigMap.get(TeacherScoreDistributionDao.class).clone();
        teacherScoreDistributionDaoConfig.initIdentityScope(type);

        familyScoreDetailDaoConfig = daoConfigMap.get(FamilyScoreDetailDao.class).clone();
        familyScoreDetailDaoConfig.initIdentityScope(type);

        familyRankTrendDaoConfig = daoConfigMap.get(FamilyRankTrendDao.class).clone();
        familyRankTrendDaoConfig.initIdentityScope(type);

        friendDaoConfig = daoConfigMap.get(FriendDao.class).clone();
        friendDaoConfig.initIdentityScope(type);

        settingInfoDaoConfig = daoConfigMap.get(SettingInfoDao.class).clone();
        settingInfoDaoConfig.initIdentityScope(type);

        voteDaoConfig = daoConfigMap.get(VoteDao.class).clone();
        voteDaoConfig.initIdentityScope(type);

        voteItemDaoConfig = daoConfigMap.get(VoteItemDao.class).clone();
        voteItemDaoConfig.initIdentityScope(type);

        conversationStateDaoConfig = daoConfigMap.get(ConversationStateDao.class).clone();
        conversationStateDaoConfig.initIdentityScope(type);

        // Access objects are built only after all configurations have their identity scopes, since
        // each one takes its configuration at construction and works with the scope found there;
        // passing this ties each one to this session.
        imInfoDao = new ImInfoDao(imInfoDaoConfig, this);
        masterClassInfoDao = new MasterClassInfoDao(masterClassInfoDaoConfig, this);
        classInfoDao = new ClassInfoDao(classInfoDaoConfig, this);
        studentInfoDao = new StudentInfoDao(studentInfoDaoConfig, this);
        passUserDao = new PassUserDao(passUserDaoConfig, this);
        noticePublisherDao = new NoticePublisherDao(noticePublisherDaoConfig, this);
        noticeAlarmInfoDao = new NoticeAlarmInfoDao(noticeAlarmInfoDaoConfig, this);
        noticeDao = new NoticeDao(noticeDaoConfig, this);
        noticeInfoDao = new NoticeInfoDao(noticeInfoDaoConfig, this);
        tableVersionDao = new TableVersionDao(tableVersionDaoConfig, this);
        homeworkDao = new HomeworkDao(homeworkDaoConfig, this);
        teacherGeneralScoreDao = new TeacherGeneralScoreDao(teacherGeneralScoreDaoConfig, this);
        familyGeneralScoreDao = new FamilyGeneralScoreDao(familyGeneralScoreDaoConfig, this);
        subjectScoreDao = new SubjectScoreDao(subjectScoreDaoConfig, this);
        teacherScoreDetailDao = new TeacherScoreDetailDao(teacherScoreDetailDaoConfig, this);
        teacherScoreSubjectDao = new TeacherScoreSubjectDao(teacherScoreSubjectDaoConfig, this);
        teacherScoreDistributionDao = new TeacherScoreDistributionDao(teacherScoreDistributionDaoConfig, this);
        familyScoreDetailDao = new FamilyScoreDetailDao(familyScoreDetailDaoConfig, this);
        familyRankTrendDao = new FamilyRankTrendDao(familyRankTrendDaoConfig, this);
        friendDao = new FriendDao(friendDaoConfig, this);
        settingInfoDao = new SettingInfoDao(settingInfoDaoConfig, this);
        voteDao = new VoteDao(voteDaoConfig, this);
        voteItemDao = new VoteItemDao(voteItemDaoConfig, this);
        conversationStateDao = new ConversationStateDao(conversationStateDaoConfig, this);

        // Registration maps each entity class to its access object, so base-session calls given
        // only an entity or entity class, such as inserting an ImInfo, reach the right table; an
        // entity class not registered here is not found by those generic calls.
        registerDao(ImInfo.class, imInfoDao);
        registerDao(MasterClassInfo.class, masterClassInfoDao);
        registerDao(ClassInfo.class, classInfoDao);
        registerDao(StudentInfo.class, studentInfoDao);
        registerDao(PassUser.class, passUserDao);
        registerDao(NoticePublisher.class, noticePublisherDao);
        registerDao(NoticeAlarmInfo.class, noticeAlarmInfoDao);
        registerDao(Notice.class, noticeDao);
        registerDao(NoticeInfo.class, noticeInfoDao);
        registerDao(TableVersion.class, tableVersionDao);
        registerDao(Homework.class, homeworkDao);
        registerDao(TeacherGeneralScore.class, teacherGeneralScoreDao);
        registerDao(FamilyGeneralScore.class, familyGeneralScoreDao);
        registerDao(SubjectScore.class, subjectScoreDao);
        registerDao(TeacherScoreDetail.class, teacherScoreDetailDao);
        registerDao(TeacherScoreSubject.class, teacherScoreSubjectDao);
        registerDao(TeacherScoreDistribution.class, teacherScoreDistributionDao);
        registerDao(FamilyScoreDetail.class, familyScoreDetailDao);
        registerDao(FamilyRankTrend.class, familyRankTrendDao);
        registerDao(Friend.class, friendDao);
        registerDao(SettingInfo.class, settingInfoDao);
        registerDao(Vote.class, voteDao);
        registerDao(VoteItem.class, voteItemDao);
        registerDao(ConversationState.class, conversationStateDao);
    }
    
    /**
     * Empties every per-session cache, so later loads build fresh entity objects from rows instead
     * of handing back instances held from earlier reads; rows in the database are not touched.
     * This matters after tables are changed outside these access objects, for example by raw SQL,
     * where cached objects would still show the old values.
     */
    public void clear() {
        imInfoDaoConfig.getIdentityScope().clear();
        masterClassInfoDaoConfig.getIdentityScope().clear();
        classInfoDaoConfig.getIdentityScope().clear();
        studentInfoDaoConfig.getIdentityScope().clear();
        passUserDaoConfig.getIdentityScope().clear();
        noticePublisherDaoConfig.getIdentityScope().clear();
        noticeAlarmInfoDaoConfig.getIdentityScope().clear();
        noticeDaoConfig.getIdentityScope().clear();
        noticeInfoDaoConfig.getIdentityScope().clear();
        tableVersionDaoConfig.getIdentityScope().clear();
        homeworkDaoConfig.getIdentityScope().clear();
        teacherGeneralScoreDaoConfig.getIdentityScope().clear();
        familyGeneralScoreDaoConfig.getIdentityScope().clear();
        subjectScoreDaoConfig.getIdentityScope().clear();
        teacherScoreDetailDaoConfig.getIdentityScope().clear();
        teacherScoreSubjectDaoConfig.getIdentityScope().clear();
        teacherScoreDistributionDaoConfig.getIdentityScope().clear();
        familyScoreDetailDaoConfig.getIdentityScope().clear();
        familyRankTrendDaoConfig.getIdentityScope().clear();
        friendDaoConfig.getIdentityScope().clear();
        settingInfoDaoConfig.getIdentityScope().clear();
        voteDaoConfig.getIdentityScope().clear();
        voteItemDaoConfig.getIdentityScope().clear();
        // Last of the 24 caches; a table added to the session needs a line here too, or its cached
        // entities survive a clear.
        conversationStateDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the single instance built in the constructor, so all callers of one
     * session share its cache, while a different session returns a different instance with its own
     * cache.
     */
    public ImInfoDao getImInfoDao() {
        return imInfoDao;
    }

    public MasterClassInfoDao getMasterClassInfoDao() {
        return masterClassInfoDao;
    }

    public ClassInfoDao getClassInfoDao() {
        return classInfoDao;
    }

    public StudentInfoDao getStudentInfoDao() {
        return studentInfoDao;
    }

    public PassUserDao getPassUserDao() {
        return passUserDao;
    }

    public NoticePublisherDao getNoticePublisherDao() {
        return noticePublisherDao;
    }

    public NoticeAlarmInfoDao getNoticeAlarmInfoDao() {
        return noticeAlarmInfoDao;
    }

    public NoticeDao getNoticeDao() {
        return noticeDao;
    }

    public NoticeInfoDao getNoticeInfoDao() {
        return noticeInfoDao;
    }

    public TableVersionDao getTableVersionDao() {
        return tableVersionDao;
    }

    public HomeworkDao getHomeworkDao() {
        return homeworkDao;
    }

    public TeacherGeneralScoreDao getTeacherGeneralScoreDao() {
        return teacherGeneralScoreDao;
    }

    public FamilyGeneralScoreDao getFamilyGeneralScoreDao() {
        return familyGeneralScoreDao;
    }

    public SubjectScoreDao getSubjectScoreDao() {
        return subjectScoreDao;
    }

    public TeacherScoreDetailDao getTeacherScoreDetailDao() {
        return teacherScoreDetailDao;
    }

    public TeacherScoreSubjectDao getTeacherScoreSubjectDao() {
        return teacherScoreSubjectDao;
    }

    public TeacherScoreDistributionDao getTeacherScoreDistributionDao() {
        return teacherScoreDistributionDao;
    }

    public FamilyScoreDetailDao getFamilyScoreDetailDao() {
        return familyScoreDetailDao;
    }

    public FamilyRankTrendDao getFamilyRankTrendDao() {
        return familyRankTrendDao;
    }

    public FriendDao getFriendDao() {
        return friendDao;
    }

    public SettingInfoDao getSettingInfoDao() {
        return settingInfoDao;
    }

    public VoteDao getVoteDao() {
        return voteDao;
    }

    public VoteItemDao getVoteItemDao() {
        return voteItemDao;
    }

    /**
     * Same pattern as the other getters; ConversationStateDao is the last of the 24 tables
     * registered.
     */
    public ConversationStateDao getConversationStateDao() {
        return conversationStateDao;
    }

}
