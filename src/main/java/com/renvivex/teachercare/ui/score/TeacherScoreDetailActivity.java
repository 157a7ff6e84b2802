/*
 * Hosts three score tabs, the summary, rank and detailed fragments, in a ViewPager. The title bar
 * centre is replaced with three radio buttons wired to tab listeners. onCreate builds the
 * fragments and the pager. While no score detail is held, onStart shows a blocking progress dialog
 * and asks TeacherScoreDetailService for the detail of the intent's "score_id", passing a
 * ScoreDetailLoadCallback that holds this activity. openFilter sends the loaded detail's subject
 * names and codes to TeacherScoreFilterActivity as two parallel lists.
 */
package com.renvivex.teachercare.ui.score;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.pass.dao.TeacherScoreDetail;
import com.renvivex.pass.dao.TeacherScoreSubject;
import com.renvivex.teachercare.score.TeacherScoreDetailService;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

import java.util.ArrayList;
import java.util.List;

public class TeacherScoreDetailActivity extends PassTitleBaseActivity {

    /**
     * View pager control
     */
    ViewPager viewPager;

    /**
     * Summary fragment
     */
    ScoreSummaryFragment summaryFragment;

    /**
     * Rank fragment
     */
    ScoreDetailRankFragment rankFragment;

    /**
     * Detailed fragment
     */
    ScoreDetailDetailedFragment subjectFragment;

    /**
     * View pager adapter
     */
    private ScoreDetailPagerAdapter pagerAdapter;

    /**
     * Left radio button
     */
    private RadioButton leftRadio;

    /**
     * Middle radio button
     */
    private RadioButton middleRadio;

    /**
     * Right radio button
     */
    private RadioButton rightRadio;

    /**
     * All radio buttons
     */
    RadioButton[] radioButtons;

    /**
     * Score identifier
     */
    private String scoreId;

    /**
     * Score detail object
     */
    TeacherScoreDetail scoreDetail;

    /**
     * Progress dialog
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_score_detail_main);

        //initiate title bar
        initTitleBar();

        //view pager
        viewPager = (ViewPager) findViewById(R.id.teacher_score_detail_main_pager);

        // The fragments are created once and held in package-visible fields. Their order in
        // fragmentArray below makes page 0 the summary, page 1 the rank and page 2 the detailed
        // tab.
        summaryFragment = new ScoreSummaryFragment();
        rankFragment = new ScoreDetailRankFragment();
        subjectFragment = new ScoreDetailDetailedFragment();

        // Only the rank fragment gets an item listener, and that listener is bound to this
        // activity.
        rankFragment.setItemClickListener(new ScoreDetailItemSelectListener(this));

        //page adapter
        Fragment[] fragmentArray = {summaryFragment, rankFragment, subjectFragment};
        pagerAdapter = new ScoreDetailPagerAdapter(getSupportFragmentManager(), fragmentArray);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ScoreDetailPageChangeListener(this));

        clearRightView();
    }

    /**
     * Create title bar view
     */
    private void initTitleBar() {

        // Inflated with no parent, then placed in the title bar's centre container after the
        // container is emptied, so any earlier centre content is replaced.
        View centerView = View.inflate(this, R.layout.teacher_score_detail_head, null);

        leftRadio = (RadioButton) centerView.findViewById(R.id.teacher_score_detail_head_left_radioButton);
        middleRadio = (RadioButton) centerView.findViewById(R.id.teacher_score_detail_head_middle_radioButton);
        rightRadio = (RadioButton) centerView.findViewById(R.id.teacher_score_detail_head_right_radioButton);

        leftRadio.setOnCheckedChangeListener(new ScoreDetailFirstTabListener(this));
        middleRadio.setOnCheckedChangeListener(new ScoreDetailSecondTabListener(this));
        rightRadio.setOnCheckedChangeListener(new ScoreDetailThirdTabListener(this));

        // Package-visible array of the three header buttons in left, middle, right order.
        radioButtons = new RadioButton[] {leftRadio, middleRadio, rightRadio};

        RelativeLayout centerViewContainer = getTitleHeaderBar().getCenterViewContainer();
        centerViewContainer.removeAllViews();
        centerViewContainer.addView(centerView);
    }

    /**
     * Open the score filter page with the subjects of the loaded detail
     */
    public void openFilter() {

        // The filter button does nothing until the detail has loaded.
        if (null == scoreDetail) {
            //do nothing
            return;
        }

        Intent intent = new Intent(this, TeacherScoreFilterActivity.class);

        //subject list
        List<TeacherScoreSubject> scoreSubjectList = scoreDetail.getTeacherScoreSubjectList();
        ArrayList<String> subjectNames = new ArrayList<String>();
        ArrayList<Integer> subjectCodes = new ArrayList<Integer>();

        for (TeacherScoreSubject scoreSubject : scoreSubjectList) {
            subjectNames.add(scoreSubject.getSubjectName());
            subjectCodes.add(scoreSubject.getSubjectCode());
        }

        // Names and codes are parallel lists on the same indexes. TeacherScoreFilterActivity reads
        // them under "names" and "code" and builds no subject buttons when either is missing or
        // their sizes differ.
        intent.putStringArrayListExtra("names", subjectNames);
        intent.putIntegerArrayListExtra("code", subjectCodes);

        // No result is requested. The summary tab picks up the newly saved subject when its
        // onStart refreshes the chart.
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();

        //if not have score detail data, start load
        if (null == scoreDetail) {
            Intent intent = getIntent();
            // With no intent there is nothing to load, so a load-failure toast is shown and the
            // activity finishes.
            if (null != intent) {

                //initialize progress dialog
                if (null == progressDialog) {
                    // The dialog is built once and reused if onStart runs again while the detail
                    // is still missing. Neither back nor an outside touch can cancel it.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setTitle(R.string.loading_data);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                }
                progressDialog.show();

                // A missing extra gives a null id, and that null is passed to the service as is.
                scoreId = intent.getStringExtra("score_id");
                TeacherScoreDetailService scoreDetailService = new TeacherScoreDetailService();

                scoreDetailService.fetchScoreDetail(scoreId, new ScoreDetailLoadCallback(this));

            } else {

                ToastUtil.show(this, R.string.pass_msg_load_data_failed);
                finish();
            }
        }
    }

    // lets the load callback reach the protected title bar
    void showExamTitle(String examName) {
        getTitleHeaderBar().setTitle(examName);
    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        // Returns the teacher login screen class to the base activity.
        return TeacherLoginActivity.class;
    }
}
