/*
 * Exercises the teacher's score screens under Robolectric with ActivityControllers, so the test
 * drives each screen's lifecycle itself. openFrom pauses and stops the screen below before
 * building the next one, and back finishes and destroys the top screen and restarts the one below;
 * the field main holds the main screen after login so tests can return to it. Screens are checked
 * by reading what their adapters and views bind, joined with '|', against numbers worked out from
 * the seed, and one test reads the stored score tables through DaoSession. The filter's choice
 * lives in two SharedPreferences files, which clearFilter empties so a test does not inherit a
 * saved order or subject. idle(n) gives Screens.animate a fixed number of condition checks so
 * loads and layout can settle.
 */
package com.renvivex.teachercare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.renvivex.teachercare.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.TextView;

import com.b.a.a.e.c_2;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.pass.dao.DaoSession;
import com.renvivex.pass.dao.FamilyRankTrendDao;
import com.renvivex.pass.dao.FamilyScoreDetail;
import com.renvivex.pass.dao.FamilyScoreDetailDao;
import com.renvivex.pass.dao.PassUser;
import com.renvivex.pass.dao.SubjectScore;
import com.renvivex.pass.dao.SubjectScoreDao;
import com.renvivex.pass.dao.TeacherGeneralScore;
import com.renvivex.pass.dao.TeacherGeneralScoreDao;
import com.renvivex.pass.dao.TeacherScoreDetail;
import com.renvivex.pass.dao.TeacherScoreDetailDao;
import com.renvivex.pass.dao.TeacherScoreSubject;
import com.renvivex.pass.dao.TeacherScoreSubjectDao;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.ui.score.TeacherScoreDetailActivity;
import com.renvivex.teachercare.ui.score.TeacherScoreFilterActivity;
import com.renvivex.teachercare.widgets.chart.barchart.CareBarChart;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Exam scores as the seeded teacher reaches them from the home tab: the exam list, one exam's
 * analysis in three tabs, and the filter. Expected numbers are worked out by hand from the seed
 * (stubs/server/school.json).
 */
@RunWith(ServerTestRunner.class)
public class ScoreTest {

    /** The main screen after login; it pauses while the score screens are open. */
    private ActivityController<? extends Activity> main;


    /**
     * Two exams for each of the teacher's two classes make the four rows.
     */
    @Test
    public void scoreListShowsTheSeededExamsNewestFirstAndTheHomeTabTheNewestName() {
        ActivityController<? extends Activity> list = loginAndOpenScores();
        ListView listView = list.get().findViewById(R.id.score_list_listView);
        // Rows arrive asynchronously, so the count is awaited before reading them.
        Screens.animate(() -> listView.getCount() == 4);

        // Each row is exam name, class, an empty subject and the average.
        assertEquals(Arrays.asList("Final Exam|Grade 7 Class 2||84", "Final Exam|Grade 7 Class 1||75",
                "Midterm Exam|Grade 7 Class 2||82", "Midterm Exam|Grade 7 Class 1||72"), listRows(listView));

        // Returning to the main screen restarts and resumes it; its score section then shows the
        // newest exam's name.
        back(list, main);
        TextView scoreSummary = main.get().findViewById(ViewIds.pass_msg_score_content_textView);
        Screens.animate(() -> "Final Exam".contentEquals(scoreSummary.getText()));
    }

    @Test
    public void anExamOpensWithItsChartRatesRanksStudentCardsAndSearch() {
        // With the filter cleared, the screens fall back to ascending order and the first subject,
        // Math.
        clearFilter();
        ActivityController<? extends Activity> detail = openExam("Midterm Exam", "Grade 7 Class 2");
        Activity screen = detail.get();

        // Summary: the first subject's distribution (Math 81, 73, 99) and the rates of each subject.
        assertEquals("Math score distribution",
                text(screen, R.id.teacher_score_detail_summary_head_textView));
        CareBarChart chart = screen.findViewById(R.id.teacher_score_detail_summary_barChart);
        // Math 81, 73 and 99, taking 100 as full marks, give no score below 60%, and one each in
        // 60–79%, 80–89% and 90–100%.
        assertEquals(Arrays.asList(0f, 1f, 1f, 1f), barValues(chart));
        // Worked for Math: (81+73+99)/3 = 84.33, shown as 84.3%; deviations -3.33, -11.33 and
        // 14.67 square to a mean of 118.22, whose root is 10.87; only 99 is excellent, 33.3%; all
        // three pass.
        assertEquals(Arrays.asList("Subject|Scoring|Excellent|Pass|Std dev",
                "Math|84.3%|33.3%|100.0%|10.87", "Chinese|78.3%|33.3%|66.7%|14.43",
                "English|84.0%|66.7%|100.0%|12.83"),
                rowTexts(screen.findViewById(R.id.teacher_score_detail_summary_tableLayout)));

        // Rank: Math, best first, with class and grade ranks.
        screen.findViewById(R.id.teacher_score_detail_head_middle_radioButton).performClick();
        // Clicking the middle radio button switches to the rank tab.
        ListView rank = screen.findViewById(R.id.teacher_score_detail_rank_listView);
        // The Math mean of 84.33 is shown rounded to 84.
        assertEquals("Average: 84", text(screen, R.id.teacher_score_detail_rank_average_textView));
        // Each row is name, score, class rank and grade rank.
        assertEquals(Arrays.asList("Wu Tong|99|1|1", "Sun Hao|81|2|3", "Zhou Yi|73|3|4"), rowTexts(rank));
        // The search filters on the query text as it is set; nothing is submitted.
        search(screen, R.id.teacher_score_detail_rank_main_searchView, "Sun");
        Screens.animate(() -> rowTexts(rank).equals(Arrays.asList("Sun Hao|81|2|3")));
        search(screen, R.id.teacher_score_detail_rank_main_searchView, "");
        Screens.animate(() -> rowTexts(rank).size() == 3);

        // Details: one card per student, by total; a search finds a student by name.
        RecyclerView cards = screen.findViewById(R.id.teacher_score_detail_recyclerView);
        // Cards are ordered by total: 99+87+91 = 277, then 81+90+95 = 266, then 73+58+66 = 197.
        assertEquals(Arrays.asList(
                "Wu Tong|Math|99|1|1|Chinese|87|2|2|English|91|2|2",
                "Sun Hao|Math|81|2|3|Chinese|90|1|1|English|95|1|1",
                "Zhou Yi|Math|73|3|4|Chinese|58|3|6|English|66|3|5"), cardTexts(cards));
        search(screen, R.id.teacher_score_detail_detailed_main_searchView, "Zhou");
        Screens.animate(() -> cardTexts(cards).size() == 1);
        assertTrue(cardTexts(cards).get(0).startsWith("Zhou Yi|"));
        search(screen, R.id.teacher_score_detail_detailed_main_searchView, "");
        Screens.animate(() -> cardTexts(cards).size() == 3);

        // Choosing a student in the rank tab shows their card.
        chooseInRankAndExpectCard(screen, 2, "Zhou Yi");
    }

    @Test
    public void sortingBySubjectInTheFilterReordersTheRankTabAndEveryTabReadsTheSameSubject() {
        clearFilter();
        ActivityController<? extends Activity> detail = openExam("Midterm Exam", "Grade 7 Class 2");
        Activity screen = detail.get();
        screen.findViewById(R.id.teacher_score_detail_head_middle_radioButton).performClick();
        // Switching tabs is followed by idle rounds so the pager can settle before the filter
        // button is tapped.
        idle(25);

        ActivityController<? extends Activity> filter = openFrom(detail,
                () -> screen.findViewById(R.id.teacher_score_detail_rank_filter_imageButton).performClick());
        // The rank tab's filter button opens the filter screen.
        assertEquals(TeacherScoreFilterActivity.class, filter.get().getClass());
        // Nothing saved yet: ascending and the first subject are checked.
        assertEquals("Ascending|Math", checkedFilter(filter.get()));
        ((RadioButton) filter.get().findViewById(R.id.teacher_score_filter_order_down)).setChecked(true);
        // Subjects are found by their button text, because the filter lists them as radio buttons
        // in a group.
        radioWithText(filter.get(), "Chinese").setChecked(true);
        filter.get().findViewById(R.id.teacher_score_filter_okButton).performClick();
        // OK finishes the filter; back then resumes the detail, which rereads the saved choice.
        assertTrue(filter.get().isFinishing());
        back(filter, detail);

        // Chinese 90, 87, 58 in descending order: the worst first.
        assertEquals("Chinese", text(screen, R.id.teacher_score_detail_rank_subjectName));
        // The Chinese mean, 235/3 = 78.33, is shown rounded to 78.
        assertEquals("Average: 78", text(screen, R.id.teacher_score_detail_rank_average_textView));
        ListView rank = screen.findViewById(R.id.teacher_score_detail_rank_listView);
        assertEquals(Arrays.asList("Zhou Yi|58|3|6", "Wu Tong|87|2|2", "Sun Hao|90|1|1"), rowTexts(rank));
        // The summary reads the saved subject as the same subject.
        assertEquals("Chinese score distribution", text(screen, R.id.teacher_score_detail_summary_head_textView));
        // Chinese 90, 87 and 58 give one score below 60%, none in 60–79%, one in 80–89% and one in
        // 90–100%.
        assertEquals(Arrays.asList(1f, 0f, 1f, 1f),
                barValues(screen.findViewById(R.id.teacher_score_detail_summary_barChart)));
        // The cards keep their order by total, here descending too: Zhou Yi, Sun Hao, Wu Tong.
        RecyclerView cards = screen.findViewById(R.id.teacher_score_detail_recyclerView);
        assertTrue(cardTexts(cards).get(2).startsWith("Wu Tong|"));
        // Wu Tong is the second rank row and the third card.
        chooseInRankAndExpectCard(screen, 1, "Wu Tong");

        // The filter opens on the saved choice.
        ActivityController<? extends Activity> again = openFrom(detail,
                () -> screen.findViewById(R.id.teacher_score_detail_detailed_filter_imageButton).performClick());
        // The second filter is opened from the details tab's button, and it shows the choice saved
        // through the first.
        assertEquals("Descending|Chinese", checkedFilter(again.get()));
        // The saved filter is cleared again so later tests start from the default.
        clearFilter();
    }

    @Test
    public void examDetailIsStoredInTheSixTablesAndTheNextOpenReadsThemBackOrAClosedExamCloses() {
        clearFilter();
        ActivityController<? extends Activity> detail = openExam("Final Exam", "Grade 7 Class 1");
        // The exam's id is read from the extra the list put on the detail's Intent.
        String scoreId = detail.get().getIntent().getStringExtra("score_id");
        DaoSession db = DbManager.getInstance().getDaoSession();

        List<TeacherScoreDetail> exams = db.getTeacherScoreDetailDao().queryBuilder()
                .where(TeacherScoreDetailDao.Properties.ScoreDetailId.eq(scoreId)).list();
        // Exactly one exam row exists for this id, stored for receiver 1001.
        assertEquals(1, exams.size());
        TeacherScoreDetail exam = exams.get(0);
        assertEquals("Final Exam|Grade 7 Class 1|1001",
                exam.getExamName() + "|" + exam.getExamClass() + "|" + exam.getReceiverId());

        // Students: total, class rank and grade rank (of the six grade 7 students).
        List<String> students = new ArrayList<>();
        for (FamilyScoreDetail student : db.getFamilyScoreDetailDao().queryBuilder()
                .where(FamilyScoreDetailDao.Properties.TeacherScoreDetailId.eq(exam.getId()))
                .orderAsc(FamilyScoreDetailDao.Properties.ClassRank).list()) {
            students.add(student.getStudentName() + "|" + student.getTotalScore() + "|"
                    + student.getClassRank() + "|" + student.getGradeRank());
        }
        // Ranked within the class by total, 262 > 233 > 177, with grade ranks of 3, 4 and 6 among
        // the six students.
        assertEquals(Arrays.asList("Wang Xiaoming|262|1|3", "Zhang Yu|233|2|4", "Liu Qing|177|3|6"), students);

        // Zhang Yu's English: 91, first in class, second in grade, up from third at the midterm.
        FamilyScoreDetail zhang = db.getFamilyScoreDetailDao().queryBuilder()
                .where(FamilyScoreDetailDao.Properties.TeacherScoreDetailId.eq(exam.getId()),
                        FamilyScoreDetailDao.Properties.StudentName.eq("Zhang Yu")).unique();
        SubjectScore english = db.getSubjectScoreDao().queryBuilder()
                .where(SubjectScoreDao.Properties.FamilyScoreDetailId.eq(zhang.getId()),
                        SubjectScoreDao.Properties.SubjectCode.eq(3)).unique();
        // The fields are subject name, score, class rank, grade rank, class average and grade rank
        // change; a move from third to second gives 1.
        assertEquals("English|91|1|2|77|1", english.getSubjectName() + "|" + english.getScore() + "|"
                + english.getClassRank() + "|" + english.getGradeRank() + "|" + english.getAverageScore()
                + "|" + english.getGradeRankChange());
        // The student has one subject row per subject, three in all.
        assertEquals(3, db.getSubjectScoreDao().queryBuilder()
                .where(SubjectScoreDao.Properties.FamilyScoreDetailId.eq(zhang.getId())).count());
        // Two trend rows for this student carry grade rank 4.
        assertEquals(2, db.getFamilyRankTrendDao().queryBuilder()
                .where(FamilyRankTrendDao.Properties.FamilyScoreDetailId.eq(zhang.getId()),
                        FamilyRankTrendDao.Properties.GradeRank.eq(4)).count());

        // Subjects with their rates and distributions (Math 88, 72, 61).
        List<TeacherScoreSubject> subjects = db.getTeacherScoreSubjectDao().queryBuilder()
                .where(TeacherScoreSubjectDao.Properties.TeacherScoreDetailId.eq(exam.getId()))
                .orderAsc(TeacherScoreSubjectDao.Properties.SubjectCode).list();
        assertEquals(3, subjects.size());
        TeacherScoreSubject math = subjects.get(0);
        // Worked for Math 88, 72, 61: a mean of 221/3 = 73.67, shown as average 74 and scoring
        // 73.7; the squared deviations average 122.89, whose root is 11.09; none reaches
        // excellent, and all pass.
        assertEquals("Math|74|0.0|100.0|73.7|11.09", math.getSubjectName() + "|" + math.getAverageScore()
                + "|" + math.getExcellentRate() + "|" + math.getPassRate() + "|" + math.getScoringRate()
                + "|" + math.getSTDEV());
        // The four range counts: 72 and 61 in 60–79%, and 88 in 80–89%.
        assertEquals("0|2|1|0", distribution(db.getTeacherScoreDistributionDao().load(math.getTeacherScoreDistributionId())));

        // The next open is served from these rows: nothing new is stored, and the tabs show them.
        long rows = db.getFamilyScoreDetailDao().count() + db.getSubjectScoreDao().count()
                + db.getTeacherScoreSubjectDao().count() + db.getTeacherScoreDistributionDao().count();
        // The same Intent opens a second detail screen for the same exam.
        ActivityController<? extends Activity> reopened = open(detail.get().getIntent());
        ListView rank = reopened.get().findViewById(R.id.teacher_score_detail_rank_listView);
        Screens.animate(() -> rank.getCount() == 3);
        // The reopened rank tab lists Math by score, with class and grade ranks from the stored
        // rows.
        assertEquals(Arrays.asList("Wang Xiaoming|88|1|2", "Zhang Yu|72|2|4", "Liu Qing|61|3|6"), rowTexts(rank));
        assertEquals(rows, db.getFamilyScoreDetailDao().count() + db.getSubjectScoreDao().count()
                + db.getTeacherScoreSubjectDao().count() + db.getTeacherScoreDistributionDao().count());
        // The exam row is not duplicated by the second open.
        assertEquals(1, db.getTeacherScoreDetailDao().queryBuilder()
                .where(TeacherScoreDetailDao.Properties.ScoreDetailId.eq(scoreId)).count());

        // An exam the server does not have: the screen tells so and closes.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), TeacherScoreDetailActivity.class)
                .putExtra("score_id", "999999");
        ActivityController<? extends Activity> closed = open(unknown);
        // The screen finishes itself and shows the load-failure toast.
        Screens.animate(() -> closed.get().isFinishing());
        Screens.animate(() -> "Could not load data".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listKeepsCachedRowsOnAFailedLoadThenRefreshMergesAndAnEmptyListReloadsFromTheErrorPage() {
        ActivityController<? extends Activity> list = loginAndOpenScores();
        ListView first = list.get().findViewById(R.id.score_list_listView);
        Screens.animate(() -> first.getCount() == 4);
        back(list, main);

        // Only the midterms are cached, and the session's token no longer works.
        TeacherGeneralScoreDao cache = DbManager.getInstance().getDaoSession().getTeacherGeneralScoreDao();
        // Deletes the finals' cached rows without detaching entities, leaving only the midterms
        // stored.
        cache.queryBuilder().where(TeacherGeneralScoreDao.Properties.ExamName.eq("Final Exam"))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        PassUser user = PassSession.getInstance().getPassUser();
        String token = user.getTokenId();
        // An unknown token makes the server refuse the list load, so only cached rows can be
        // shown.
        user.setTokenId("expired");
        // The toast record is reset so the check below sees a toast from this open and not an
        // earlier one.
        ShadowToast.reset();
        list = openFrom(main, () -> main.get().findViewById(ViewIds.msg_score_linearLayout).performClick());
        ListView listView = list.get().findViewById(R.id.score_list_listView);
        Screens.animate(() -> "Could not load data".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("Midterm Exam|Grade 7 Class 2||82", "Midterm Exam|Grade 7 Class 1||72"),
                listRows(listView));
        View emptyPage = list.get().findViewById(R.id.pass_empty_page);
        // The empty page stays hidden because cached rows are on screen despite the failed load.
        assertEquals(View.GONE, emptyPage.getVisibility());

        // Pull to refresh: the finals come in on top.
        user.setTokenId(token);
        Screens.pull(list.get().findViewById(R.id.score_list_ptrFrameLayout));
        Screens.animate(() -> listView.getCount() == 4);
        assertEquals(Arrays.asList("Final Exam|Grade 7 Class 2||84", "Final Exam|Grade 7 Class 1||75",
                "Midterm Exam|Grade 7 Class 2||82", "Midterm Exam|Grade 7 Class 1||72"), listRows(listView));

        // Scrolled to the end: the next page is empty, so there is no more, and nothing is repeated.
        LoadMoreListViewContainer more = list.get().findViewById(R.id.score_list_load_more_container);
        // Slot 0 records that a load finished and slot 1 holds its hasMore flag; an array lets the
        // anonymous handler write them.
        boolean[] finished = new boolean[2];
        more.setLoadMoreUIHandler(new LoadMoreUIHandler() {
            @Override
            public void onLoading(LoadMoreContainer container) {
            }

            @Override
            public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
                finished[0] = true;
                finished[1] = hasMore;
            }

            @Override
            public void onWaitToLoadMore(LoadMoreContainer container) {
            }
        });
        Screens.scrollToEnd(listView);
        Screens.animate(() -> finished[0]);
        // The page after the last one comes back empty, so the container reports no more to load.
        assertEquals(false, finished[1]);
        // The count stays at four, so the empty page added no rows and repeated none.
        assertEquals(4, listView.getCount());
        back(list, main);

        // Nothing cached and no answer: the error page, whose tap loads the list.
        cache.deleteAll();
        user.setTokenId("expired");
        list = openFrom(main, () -> main.get().findViewById(ViewIds.msg_score_linearLayout).performClick());
        View errorPage = list.get().findViewById(R.id.pass_empty_page);
        Screens.animate(() -> errorPage.getVisibility() == View.VISIBLE);
        assertEquals("Network error, tap to reload", text(list.get(), ViewIds.pass_empty_msg_view));
        user.setTokenId(token);
        // The token is valid again, so tapping the error message reloads all four rows and hides
        // the page.
        list.get().findViewById(ViewIds.pass_empty_msg_view).performClick();
        ListView reloaded = list.get().findViewById(R.id.score_list_listView);
        Screens.animate(() -> reloaded.getCount() == 4 && errorPage.getVisibility() == View.GONE);
    }

    // ---------------------------------------------------------------- screens

    /** Logs in as the seeded teacher and taps the home tab's score section. */
    private ActivityController<? extends Activity> loginAndOpenScores() {
        Activity login = Screens.submitLogin("teacher", "teacher123");
        // peekNextStartedActivity leaves the Intent in place, so the next line can still take it.
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The main screen is kept in the field so tests can return to it.
        main = open(shadowOf(login).getNextStartedActivity());
        return openFrom(main, () -> main.get().findViewById(ViewIds.msg_score_linearLayout).performClick());
    }

    /** Opens the score list and taps the exam's row; returns the exam's screen once loaded. */
    private ActivityController<? extends Activity> openExam(String examName, String className) {
        ActivityController<? extends Activity> list = loginAndOpenScores();
        ListView listView = list.get().findViewById(R.id.score_list_listView);
        Screens.animate(() -> listView.getCount() == 4);
        // Keeps the last row matching both exam name and class; row stays -1 if none matches.
        int row = -1;
        for (int i = 0; i < listView.getCount(); i++) {
            TeacherGeneralScore score = (TeacherGeneralScore) listView.getItemAtPosition(i);
            if (examName.equals(score.getExamName()) && className.equals(score.getClassName())) {
                row = i;
            }
        }
        // An effectively final copy, so the lambda below can use it.
        int position = row;
        ActivityController<? extends Activity> detail = openFrom(list,
                () -> shadowOf(listView).performItemClick(position));
        ListView rank = detail.get().findViewById(R.id.teacher_score_detail_rank_listView);
        // The exam is loaded once the rank tab lists its three students; extra idle rounds follow
        // for the other tabs.
        Screens.animate(() -> rank.getCount() == 3);
        idle(25);
        return detail;
    }

    /** Taps, then opens the screen the tap starts while the current one pauses and stops. */
    private static ActivityController<? extends Activity> openFrom(ActivityController<? extends Activity> from,
            Runnable tap) {
        tap.run();
        Intent next = shadowOf(from.get()).getNextStartedActivity();
        // The tap must have started a screen; the caller is then paused and stopped, as leaving it
        // would do.
        assertNotNull(next);
        from.pause().stop();
        return open(next);
    }

    private static ActivityController<? extends Activity> open(Intent intent) {
        // setup() takes the activity through create, start and resume, and two idle rounds follow.
        ActivityController<? extends Activity> controller = Screens.build(intent).setup();
        idle(2);
        return controller;
    }

    /** Leaves the top screen (Back, or its own finish) and returns to the one below. */
    private static void back(ActivityController<? extends Activity> top, ActivityController<? extends Activity> below) {
        // finish is called before the lifecycle is wound down, so the screen's result is set as on
        // a real exit.
        top.get().finish();
        top.pause().stop().destroy();
        // The screen below is restarted and resumed, so anything it reloads on resume runs before
        // the idle rounds.
        below.restart().resume();
        idle(25);
    }

    private static void idle(int rounds) {
        // The counter is decremented on each check, so the condition first holds on the rounds-th
        // check; 0 or 1 holds on the first.
        int[] left = {rounds};
        Screens.animate(() -> --left[0] <= 0);
    }

    private static void clearFilter() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so both files are empty before the next screen reads them.
        app.getSharedPreferences("subject_name", Context.MODE_PRIVATE).edit().clear().commit();
        app.getSharedPreferences("score_sort", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private static void search(Activity screen, int searchViewId, String query) {
        ((SearchView) screen.findViewById(searchViewId)).setQuery(query, false);
    }

    /** Taps the rank row, then expects the details tab with that student's card fully in view. */
    private static void chooseInRankAndExpectCard(Activity screen, int row, String student) {
        screen.findViewById(R.id.teacher_score_detail_head_middle_radioButton).performClick();
        idle(25);
        ListView rank = screen.findViewById(R.id.teacher_score_detail_rank_listView);
        // Tapping a rank row should move the pager to page 2 and check the right radio button.
        shadowOf(rank).performItemClick(row);
        idle(50);
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.teacher_score_detail_main_pager)).getCurrentItem());
        assertTrue(((RadioButton) screen.findViewById(R.id.teacher_score_detail_head_right_radioButton)).isChecked());
        RecyclerView cards = screen.findViewById(R.id.teacher_score_detail_recyclerView);
        boolean shown = false;
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (cardText(card).startsWith(student + "|")) {
                // A card counts as shown only when it lies wholly within the RecyclerView's
                // height; cards not laid out are not looked at.
                shown = card.getTop() >= 0 && card.getBottom() <= cards.getHeight();
            }
        }
        assertTrue(student + "'s card is in view", shown);
    }

    // ---------------------------------------------------------------- what the screens show

    /** Exam name, class, subject (the digest names none) and average of each score list row. */
    private static List<String> listRows(ListView listView) {
        idle(2);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < listView.getCount(); i++) {
            // getView with no view to reuse builds every row afresh, so rows outside the visible
            // area are read as well.
            View row = listView.getAdapter().getView(i, null, listView);
            rows.add(((TextView) row.findViewById(R.id.teacher_score_item_title_textView)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.teacher_score_item_class_textView)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.teacher_score_item_subject_textView)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.teacher_score_item_average_score_textView)).getText());
        }
        return rows;
    }

    /** The texts of each row of a list or table, joined with '|'. */
    private static List<String> rowTexts(ViewGroup table) {
        idle(2);
        List<String> rows = new ArrayList<>();
        // A ListView is read through its adapter; any other group, such as the summary table,
        // through its child views.
        int count = table instanceof ListView ? ((ListView) table).getCount() : table.getChildCount();
        for (int i = 0; i < count; i++) {
            View row = table instanceof ListView
                    ? ((ListView) table).getAdapter().getView(i, null, table) : table.getChildAt(i);
            rows.add(cardText(row));
        }
        return rows;
    }

    /** Every student card the details tab binds, in order. */
    private static List<String> cardTexts(RecyclerView cards) {
        idle(2);
        RecyclerView.Adapter adapter = cards.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // One holder of view type 0 is created and bound for each item, so every card is read
            // whatever is currently laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(cards, 0);
            adapter.bindViewHolder(holder, i);
            texts.add(cardText(holder.itemView));
        }
        return texts;
    }

    /** The texts of a view's text views, depth first, joined with '|'. */
    private static String cardText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Text views are appended in depth-first order, with '|' only between texts; views that
        // are neither text views nor groups add nothing.
        if (view instanceof TextView) {
            out.append(out.length() > 0 ? "|" : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The heights of the chart's four bars: 0-59%, 60-79%, 80-89%, 90-100%. */
    private static List<Float> barValues(CareBarChart chart) {
        // The bar labels are checked first, so the values are known to follow that range order.
        assertEquals(Arrays.asList("0%~59%", "60%~79%", "80%~89%", "90%~100%"), chart.getData().getXVals());
        List<Float> values = new ArrayList<>();
        // Reads the entries of the chart's first data set in order.
        for (c_2 entry : chart.getData().getDataSets().get(0).getEntries()) {
            values.add(entry.c());
        }
        return values;
    }

    private static String distribution(com.renvivex.pass.dao.TeacherScoreDistribution d) {
        // Joins the four range counts in order, lowest range first.
        return d.getRangeLevel1Count() + "|" + d.getRangeLevel2Count() + "|" + d.getRangeLevel3Count() + "|"
                + d.getRangeLevel4Count();
    }

    /** The checked order and subject of the filter screen. */
    private static String checkedFilter(Activity filter) {
        android.widget.RadioGroup order = filter.findViewById(R.id.teacher_score_filter_order_radioGroup);
        android.widget.RadioGroup subject = filter.findViewById(R.id.teacher_score_filter_subject_radioGroup);
        // Reads the text of the checked button in each group, giving "order|subject".
        return ((RadioButton) filter.findViewById(order.getCheckedRadioButtonId())).getText() + "|"
                + ((RadioButton) subject.findViewById(subject.getCheckedRadioButtonId())).getText();
    }

    private static RadioButton radioWithText(Activity filter, String text) {
        android.widget.RadioGroup subject = filter.findViewById(R.id.teacher_score_filter_subject_radioGroup);
        for (int i = 0; i < subject.getChildCount(); i++) {
            RadioButton button = (RadioButton) subject.getChildAt(i);
            // contentEquals compares the text without converting it to a String first.
            if (text.contentEquals(button.getText())) {
                return button;
            }
        }
        // Fails when no subject button has the given text.
        throw new AssertionError("no subject " + text);
    }
}
