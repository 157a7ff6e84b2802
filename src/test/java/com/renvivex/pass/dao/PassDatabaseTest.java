/*
 * Writes the app's stored entities through the DbManager session and reads them back through a
 * second session, so every value asserted comes from table rows rather than from objects held in
 * memory. Each test opens its own DbManager, and after it the database is closed and the static
 * instance is dropped. The tests follow the app's own save order: a parent is inserted first so
 * its generated id can be copied into its children's key columns, and a parent row that holds a
 * child's key is updated after the child exists. Queries repeat the app's lookups by notice or
 * detail id plus receiver, and its lists by receiver ordered newest first.
 */
package com.renvivex.pass.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;


import com.renvivex.libcare.db.DbManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the application context that DbManager.init needs to open a SQLite
 * database.
 */
@RunWith(RobolectricTestRunner.class)
public class PassDatabaseTest {

    /**
     * The session every test writes through; reads go through freshSession instead.
     */
    private DaoSession session;

    @Before
    public void openDatabase() throws Exception {
        // Cleared before init as well, so the instance init sets up belongs to this test and not
        // to one left by another.
        resetDbManager();
        DbManager.init(RuntimeEnvironment.getApplication());
        session = DbManager.getInstance().getDaoSession();
    }

    @After
    public void closeDatabase() throws Exception {
        // The database is closed before the instance is dropped, so no open connection outlives
        // the test.
        DbManager.getInstance().getDaoMaster().getDatabase().close();
        resetDbManager();
    }

    /** DbManager keeps its instance in a static field, which outlives each test's database. */
    private static void resetDbManager() throws Exception {
        // Reflection on the private static field named "instance"; renaming that field makes this
        // throw NoSuchFieldException in every test.
        Field instance = DbManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The receiver is null because the field is static.
        instance.set(null, null);
    }

    /** A second session over the same database, so entities come from rows, not from the cache. */
    private static DaoSession freshSession() {
        DaoSession fresh = DbManager.getInstance().getDaoMaster().newSession();
        // If newSession returned the cached session, reads could be served from entities already
        // in memory and the tests would pass without reading rows.
        assertNotSame(DbManager.getInstance().getDaoSession(), fresh);
        return fresh;
    }

    /**
     * A notice and its reminder are linked through the alarm id stored on the notice row.
     */
    @Test
    public void noticeReadsBackWithItsAlarmInfo() {
        Notice notice = new Notice();
        notice.setNoticeId("n1");
        notice.setReceiverId("u1");
        notice.setBody("bring pencils");
        notice.setPublishDate(new Date(1000L));
        notice.setHasRead(true);
        session.getNoticeDao().insertOrReplace(notice);

        // As ReminderSaveListener saves a new reminder.
        NoticeAlarmInfo alarm = new NoticeAlarmInfo();
        alarm.setAlarmEnabled(true);
        alarm.setAlarmDate(new Date(5000L));
        alarm.setAlarmContent("remember");
        alarm.setNoticeId("n1");
        alarm.setReceiverId("u1");
        // insert assigns the alarm its id, which the notice then stores.
        session.getNoticeAlarmInfoDao().insert(alarm);
        notice.setNoticeAlarmInfo(alarm);
        notice.setAlarmId(alarm.getId());
        // The update writes the alarm id into the notice row; without it the fresh session would
        // find no alarm for the notice.
        session.getNoticeDao().update(notice);

        // As NoticeNotifier finds the notice of an alarm broadcast.
        List<Notice> found = freshSession().getNoticeDao().queryBuilder()
                .where(NoticeDao.Properties.NoticeId.eq("n1"), NoticeDao.Properties.ReceiverId.eq("u1"))
                .build().list();
        // Exactly one row matches both the notice id and the receiver id.
        assertEquals(1, found.size());
        assertEquals("bring pencils", found.get(0).getBody());
        assertTrue(found.get(0).getHasRead());
        // The alarm is resolved through the fresh session from the stored alarm id.
        NoticeAlarmInfo readAlarm = found.get(0).getNoticeAlarmInfo();
        assertTrue(readAlarm.getAlarmEnabled());
        assertEquals(new Date(5000L), readAlarm.getAlarmDate());
        assertEquals("remember", readAlarm.getAlarmContent());
        assertEquals("n1", readAlarm.getNoticeId());
        assertEquals("u1", readAlarm.getReceiverId());
    }

    /**
     * Checks that the whole score detail tree comes back from rows: students with subject scores
     * and rank trends, and subjects with their distribution.
     */
    @Test
    public void scoreDetailReadsBackThroughItsLists() {
        // Saved in the order ScoreDetailFetcher uses: parent first, then children with its id. The
        // parent's id is set apart from the children's, so a key read from the wrong column shows.
        TeacherScoreDetail detail = new TeacherScoreDetail();
        detail.setId(10L);
        detail.setScoreDetailId("s1");
        detail.setReceiverId("u1");
        detail.setExamName("midterm");
        session.getTeacherScoreDetailDao().insertInTx(detail);

        FamilyScoreDetail student = new FamilyScoreDetail();
        student.setStudentName("Li");
        student.setClassRank(3);
        // The student's key is 10, the id the detail was given.
        student.setTeacherScoreDetailId(detail.getId());
        session.getFamilyScoreDetailDao().insert(student);
        // Adding to the in-memory list writes nothing; the fresh session finds the student only
        // through its teacherScoreDetailId.
        detail.getFamilyScoreDetailList().add(student);

        SubjectScore math = new SubjectScore();
        math.setSubjectName("math");
        math.setScore(91);
        math.setGradeRankChange(-2);
        // student.getId() is the id the insert above assigned.
        math.setFamilyScoreDetailId(student.getId());
        session.getSubjectScoreDao().insertOrReplaceInTx(Arrays.asList(math));

        FamilyRankTrend trend = new FamilyRankTrend();
        trend.setExamName("final");
        trend.setGradeRank(12);
        trend.setFamilyScoreDetailId(student.getId());
        session.getFamilyRankTrendDao().insertOrReplaceInTx(Arrays.asList(trend));

        TeacherScoreDistribution distribution = new TeacherScoreDistribution();
        distribution.setRangeLevel3Count(7);
        // The distribution is inserted before the subject so it has an id to link to.
        session.getTeacherScoreDistributionDao().insert(distribution);
        TeacherScoreSubject subject = new TeacherScoreSubject();
        subject.setSubjectCode(2);
        subject.setExcellentRate(87.5);
        subject.setSTDEV(4.5f);
        subject.setTeacherScoreDetailId(detail.getId());
        subject.setTeacherScoreDistribution(distribution);
        session.getTeacherScoreSubjectDao().insertOrReplaceInTx(Arrays.asList(subject));

        // As ScoreDetailFetcher looks for a stored detail.
        TeacherScoreDetail read = freshSession().getTeacherScoreDetailDao().queryBuilder()
                .where(TeacherScoreDetailDao.Properties.ScoreDetailId.eq("s1"),
                        TeacherScoreDetailDao.Properties.ReceiverId.eq("u1"))
                .limit(1).build().unique();
        assertEquals("midterm", read.getExamName());
        // Each list is loaded through the fresh session by the parent's key.
        FamilyScoreDetail readStudent = read.getFamilyScoreDetailList().get(0);
        assertEquals("Li", readStudent.getStudentName());
        assertEquals(Integer.valueOf(3), readStudent.getClassRank());
        SubjectScore readMath = readStudent.getSubjectScoreList().get(0);
        assertEquals("math", readMath.getSubjectName());
        assertEquals(Integer.valueOf(91), readMath.getScore());
        assertEquals(Integer.valueOf(-2), readMath.getGradeRankChange());
        FamilyRankTrend readTrend = readStudent.getFamilyRankTrendList().get(0);
        assertEquals("final", readTrend.getExamName());
        assertEquals(Integer.valueOf(12), readTrend.getGradeRank());
        TeacherScoreSubject readSubject = read.getTeacherScoreSubjectList().get(0);
        assertEquals(Integer.valueOf(2), readSubject.getSubjectCode());
        // A delta of 0 compares exactly; 87.5 and 4.5 are exact in binary, so the round trip
        // through the database must return them unchanged.
        assertEquals(87.5, readSubject.getExcellentRate(), 0);
        assertEquals(4.5f, readSubject.getSTDEV(), 0);
        assertEquals(Integer.valueOf(7), readSubject.getTeacherScoreDistribution().getRangeLevel3Count());
    }

    /**
     * A stored login: the user row with its IM info and three kinds of class lists keyed by the
     * user's id.
     */
    @Test
    public void loggedInUserReadsBackWithItsClasses() {
        // As LoginActivity.saveLoginData stores a login.
        PassUser user = new PassUser();
        user.setUserId("u1");
        user.setTokenId("t1");
        // The user is inserted first so user.getId() exists for the children's keys.
        session.getPassUserDao().insert(user);
        ImInfo imInfo = new ImInfo();
        imInfo.setImAccount("im1");
        session.getImInfoDao().insert(imInfo);
        // Only the object is linked here; the final update writes the IM info's key into the user
        // row.
        user.setImInfo(imInfo);
        ClassInfo classInfo = new ClassInfo();
        classInfo.setClassId("c1");
        user.getClassInfoList().add(classInfo);
        classInfo.setPassUserId(user.getId());
        session.getClassInfoDao().insert(classInfo);
        MasterClassInfo masterClass = new MasterClassInfo();
        masterClass.setClassName("class 2");
        masterClass.setPassUserId(user.getId());
        session.getMasterClassInfoDao().insert(masterClass);
        StudentInfo student = new StudentInfo();
        student.setClassName("class 3");
        student.setPassUserId(user.getId());
        session.getStudentInfoDao().insertInTx(Arrays.asList(student));
        // Without this update the user row would keep no IM info key, and the lookup by
        // getImInfoId below would fail.
        session.getPassUserDao().update(user);

        // As PassSession loads the stored user.
        DaoSession fresh = freshSession();
        PassUser read = fresh.getPassUserDao().loadAll().get(0);
        assertEquals("t1", read.getTokenId());
        // The IM info is loaded by its key, which proves the key column itself was stored.
        assertEquals("im1", fresh.getImInfoDao().load(read.getImInfoId()).getImAccount());
        assertEquals("c1", read.getClassInfoList().get(0).getClassId());
        assertEquals("class 2", read.getMasterClassInfoList().get(0).getClassName());
        assertEquals("class 3", read.getStudentInfoList().get(0).getClassName());
    }

    /**
     * The same settings object is inserted and then written again with insertOrReplace.
     */
    @Test
    public void settingsRowIsReplacedByInsertOrReplace() {
        // As PassUtils.getOrCreateSettingInfo creates the row, then LoadSettingTask overwrites it.
        SettingInfo settings = new SettingInfo();
        settings.setUid("u1");
        settings.setFontSize(17);
        settings.setNoticeDnd(false);
        settings.setHxDnd(false);
        session.getSettingInfoDao().insert(settings);
        settings.setNoticeDnd(true);
        settings.setHxDnd(true);
        settings.setPublicNumber(false);
        // The entity keeps the key insert gave it, so this replaces that row instead of adding a
        // second one.
        session.getSettingInfoDao().insertOrReplace(settings);

        SettingInfoDao dao = freshSession().getSettingInfoDao();
        // One row shows the second write replaced the first.
        assertEquals(1, dao.count());
        SettingInfo read = dao.queryBuilder().where(SettingInfoDao.Properties.Uid.eq("u1")).limit(1).build().unique();
        assertEquals(Integer.valueOf(17), read.getFontSize());
        assertEquals(Boolean.TRUE, read.getNoticeDnd());
        assertEquals(Boolean.TRUE, read.getHxDnd());
        // publicNumber is set only in the second write, so reading it back confirms the
        // replacement reached the row.
        assertEquals(Boolean.FALSE, read.getPublicNumber());
    }

    /**
     * List loads filter by receiver and sort by publish date, newest first.
     */
    @Test
    public void noticeAndScoreLoadersGetTheReceiversRowsNewestFirst() {
        // The u2 notice is newer than both u1 notices, so it would come first if the receiver
        // filter were not applied.
        session.getNoticeDao().insertOrReplaceInTx(notice("old", "u1", 1000L), notice("other", "u2", 3000L),
                notice("new", "u1", 2000L));
        // The exam ids run against the dates: e2 is older than e1, so the order asserted comes
        // from publishDate and not from insertion order or id.
        session.getTeacherGeneralScoreDao().insertInTx(score("e2", "u1", 1000L), score("e1", "u1", 2000L),
                score("e3", "u2", 3000L));

        // As NoticeQueryOnSubscribe loads the notice list.
        DaoSession fresh = freshSession();
        List<Notice> notices = fresh.getNoticeDao().queryBuilder()
                .where(NoticeDao.Properties.ReceiverId.eq("u1"))
                .orderDesc(NoticeDao.Properties.PublishDate)
                .limit(20).build().list();
        // Only the two u1 rows are returned.
        assertEquals(2, notices.size());
        assertEquals("new", notices.get(0).getNoticeId());
        assertEquals(new Date(2000L), notices.get(0).getPublishDate());
        // The unread count of 1 set by the helper reads back.
        assertEquals(Integer.valueOf(1), notices.get(0).getUnreadCount());
        assertEquals("old", notices.get(1).getNoticeId());

        // As LocalScoreLoader loads the score list.
        List<TeacherGeneralScore> scores = fresh.getTeacherGeneralScoreDao().queryBuilder()
                .where(TeacherGeneralScoreDao.Properties.ReceiverId.eq("u1"))
                .orderDesc(TeacherGeneralScoreDao.Properties.PublishDate)
                .limit(20).build().list();
        assertEquals(2, scores.size());
        assertEquals("e1", scores.get(0).getExamId());
        assertEquals(new Date(2000L), scores.get(0).getPublishDate());
        // The average of 80 set by the helper reads back.
        assertEquals(Integer.valueOf(80), scores.get(0).getAverageScore());
        assertEquals("e2", scores.get(1).getExamId());
    }

    /**
     * A notice with only the fields the list query filters and sorts on, plus an unread count of
     * 1.
     */
    private static Notice notice(String noticeId, String receiverId, long publishedAt) {
        Notice notice = new Notice();
        notice.setNoticeId(noticeId);
        notice.setReceiverId(receiverId);
        notice.setPublishDate(new Date(publishedAt));
        notice.setUnreadCount(1);
        return notice;
    }

    /**
     * A score row with an average of 80 and the fields the list query filters and sorts on.
     */
    private static TeacherGeneralScore score(String examId, String receiverId, long publishedAt) {
        TeacherGeneralScore score = new TeacherGeneralScore();
        score.setExamId(examId);
        score.setReceiverId(receiverId);
        score.setPublishDate(new Date(publishedAt));
        score.setAverageScore(80);
        return score;
    }
}
