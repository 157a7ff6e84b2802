package com.renvivex.teachercare.ui.score;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renvivex.libcare.ui.home.MessageSectionListener;
import com.renvivex.libcare.formatters.NumberSuffixFormatter;
import com.renvivex.pass.dao.TeacherScoreDetail;
import com.renvivex.pass.dao.TeacherScoreDistribution;
import com.renvivex.pass.dao.TeacherScoreSubject;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.widgets.chart.barchart.CareBarChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Score summary fragment
 */
public class ScoreSummaryFragment extends Fragment implements MessageSectionListener {

    /**
     * Bar chart control
     */
    private CareBarChart barChart;

    /**
     * Summary title
     */
    private TextView summaryTitle;

    /**
     * Filter button
     */
    private ImageButton filterButton;

    /**
     * Summary table layout
     */
    private ScoreTableLayout tableLayout;

    /**
     * Score detail
     */
    private TeacherScoreDetail scoreDetail;

    /**
     * Sorted subjects
     */
    private ArrayList<TeacherScoreSubject> sortedSubjects;

    /**
     * Selected subject code
     */
    private int selectedSubjectCode = 0;

    /**
     * On create view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.teacher_score_detail_summary_main, container, false);

        barChart = (CareBarChart) view.findViewById(R.id.teacher_score_detail_summary_barChart);
        summaryTitle = (TextView) view.findViewById(R.id.teacher_score_detail_summary_head_textView);

        filterButton = (ImageButton) view.findViewById(R.id.teacher_score_detail_summary_filter_imageButton);
        tableLayout = (ScoreTableLayout) view.findViewById(R.id.teacher_score_detail_summary_tableLayout);

        //table data
        sortedSubjects = new ArrayList<TeacherScoreSubject>();
        // Starts empty, so only the header shows until data arrives. sortedSubjects is later
        // refilled in place.
        tableLayout.setScoreData(sortedSubjects);

        filterButton.setOnClickListener(new FilterClickListener(this));

        return view;
    }

    /**
     * Configure chart setting
     */
    private void configureChart(int gapInterval) {

        barChart.setDrawBarShadow(false);
        barChart.setDescription("");

        // if more than 60 entries are displayed in the chart, no values will be drawn
        barChart.setMaxVisibleValueCount(60);

        //disable pinch zoom
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);

        barChart.setDrawValueAboveBar(true);

        //configure x axis
        com.b.a.a.d.i xAxis = barChart.getXAxis();
        xAxis.a(com.b.a.a.d.j.BOTTOM);
        xAxis.a(false);

        xAxis.a(2);
        xAxis.b(12f);
        xAxis.a(1.5f);

        NumberSuffixFormatter formatter = new NumberSuffixFormatter("");

        //configure left axis
        com.b.a.a.d.k leftAxis = barChart.getAxisLeft();
        leftAxis.a(1);
        leftAxis.a(formatter);
        leftAxis.a(false);

        leftAxis.a(1.5f);
        leftAxis.b(16f);
        leftAxis.a(com.b.a.a.d.m.OUTSIDE_CHART);

        //configure right axis
        barChart.getAxisRight().b(false);
        com.b.a.a.d.k rightAxis = barChart.getAxisRight();
        rightAxis.a(false);

        rightAxis.a(gapInterval);
        rightAxis.a(formatter);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("ScoreDetailSummary");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("ScoreDetailSummary");
    }

    @Override
    public void onStart() {
        super.onStart();

        //refresh chart
        refreshChart();
    }

    /**
     * Refresh chart display
     */
    private void refreshChart() {

        // Returns early while no detail is set or getActivity() gives null, since the preferences are read
        // through getActivity().
        if (null == scoreDetail || null == getActivity()) {
            return;
        }

        // The subject saved by TeacherScoreFilterActivity, else the first one, as on the rank tab.
        selectedSubjectCode = TeacherScoreFilterActivity.savedSubjectCode(getActivity(), scoreDetail.getTeacherScoreSubjectList());

        //update bar chart information
        updateChart();

        //update table data
        updateTable();
    }

    /**
     * Update chart data
     */
    private void updateChart() {

        List<TeacherScoreSubject> scoreSubjectList = scoreDetail.getTeacherScoreSubjectList();
        ArrayList<String> xVals = new ArrayList<String>();

        // Four fixed labels whose order matches x indexes 0 to 3 of the bar entries below.
        xVals.add("0%~59%");
        xVals.add("60%~79%");
        xVals.add("80%~89%");
        xVals.add("90%~100%");

        ArrayList<com.b.a.a.e.c_2> yVals = new ArrayList<com.b.a.a.e.c_2>();

        //get all students number of each proportion
        TeacherScoreDistribution distribution = null;

        for (TeacherScoreSubject scoreSubject : scoreSubjectList) {

            // The first subject with the selected code supplies the distribution and title. If
            // none matches, the chart and title are left unchanged.
            if (scoreSubject.getSubjectCode() == selectedSubjectCode) {
                distribution = scoreSubject.getTeacherScoreDistribution();
                summaryTitle.setText(
                    getString(R.string.teacher_score_distribution_graph, scoreSubject.getSubjectName())
                );
                break;
            }
        }

        if (null != distribution) {

            //build y axis vals
            yVals.add(new com.b.a.a.e.c_2(distribution.getRangeLevel1Count().intValue(), 0));
            yVals.add(new com.b.a.a.e.c_2(distribution.getRangeLevel2Count().intValue(), 1));
            yVals.add(new com.b.a.a.e.c_2(distribution.getRangeLevel3Count().intValue(), 2));
            yVals.add(new com.b.a.a.e.c_2(distribution.getRangeLevel4Count().intValue(), 3));

            // Takes the largest of the four counts, and integer division by 5 gives the value
            // passed to configureChart. For example, counts 3, 12, 23 and 7 give 23, then 23 / 5 =
            // 4. Any maximum under 5 gives 0.
            int maxCount = distribution.getRangeLevel1Count();

            for (int i = 1; i < 4; i++) {
                if (maxCount < yVals.get(i).c()) {
                    maxCount = (int) yVals.get(i).c();
                }
            }

            //configure chart setting
            configureChart(maxCount / 5);

            com.b.a.a.e.b_2 set1 = new com.b.a.a.e.b_2(yVals, "DataSet");
            set1.a(15f);
            set1.c(Color.parseColor("#a8e1ff"));

            ArrayList<com.b.a.a.e.b_2> dataSets = new ArrayList<com.b.a.a.e.b_2>();
            dataSets.add(set1);

            com.b.a.a.e.a_2 data = new com.b.a.a.e.a_2(xVals, dataSets);
            data.a(14f);

            data.a(new NumberSuffixFormatter(
                getString(R.string.teacher_score_detail_summary_unit)));

            // set data
            barChart.setData(data);
            barChart.getLegend().b(false);
            barChart.requestLayout();
        }
    }

    /**
     * Update table
     */
    private void updateTable() {

        List<TeacherScoreSubject> scoreSubjectList = scoreDetail.getTeacherScoreSubjectList();
        // Sorted ascending by subject code before being copied into sortedSubjects.
        Collections.sort(scoreSubjectList, new SubjectCodeComparator(this));

        // Cleared and refilled rather than replaced, so the field keeps the same instance given to
        // the table.
        sortedSubjects.clear();
        sortedSubjects.addAll(scoreSubjectList);
        tableLayout.setScoreData(sortedSubjects);
    }

    /**
     * On notice clicked work
     */
    @Override
    public void onNoticeClicked() {
        barChart.a(1000);
    }

    /**
     * On homework clicked work
     */
    @Override
    public void onHomeworkClicked() {
        //do nothing
    }

    /**
     * Set score detail
     */
    public void setScoreDetail(TeacherScoreDetail scoreDetail) {
        this.scoreDetail = scoreDetail;
        // Redraws at once. refreshChart returns early with no activity, and onStart() calls refreshChart
        // again later.
        refreshChart();
    }
}
