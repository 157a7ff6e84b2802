/*
 * A fragment that shows the family scores of one exam in a vertical RecyclerView, with a search
 * box and a filter button. The adapter is built on familyDetails, and refreshList fills that same
 * list from the detail's family list after applying the saved sort order. A detail passed to
 * setScoreDetail is drawn at once only while resumed is true; otherwise it waits for the next
 * onStart. The listener classes in this package reach back into searchView and adapter through
 * their package-visible fields.
 */
package com.renvivex.teachercare.ui.score;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SearchView;

import com.renvivex.libcare.ui.home.MessageSectionListener;
import com.renvivex.pass.dao.FamilyScoreDetail;
import com.renvivex.pass.dao.TeacherScoreDetail;
import com.renvivex.teachercare.pro.R;

import java.util.ArrayList;

public class ScoreDetailDetailedFragment extends Fragment implements MessageSectionListener, ScoreIndexListener {
    /**
     * Starts false, so a detail that arrives before onNoticeClicked waits for onStart.
     */
    private boolean resumed = false;
    private ImageButton filterButton;
    private RecyclerView recyclerView;
    /**
     * Package-visible so the query, click and touch listeners can expand the view and clear its
     * focus.
     */
    SearchView searchView;
    private TeacherScoreDetail scoreDetail;
    private ArrayList<FamilyScoreDetail> familyDetails = new ArrayList<>();

    /**
     * Package-visible so DetailedFragmentQueryListener can drive its Filter. It is null until
     * onCreateView runs.
     */
    ScoreDetailAdapter adapter;
    /**
     * One shared instance is attached to both the filter button and the RecyclerView.
     */
    private View.OnTouchListener touchListener = new DetailedFragmentTouchListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teacher_score_detail_detailed_main, container, false);

        filterButton = (ImageButton) view.findViewById(R.id.teacher_score_detail_detailed_filter_imageButton);
        searchView = (SearchView) view.findViewById(R.id.teacher_score_detail_detailed_main_searchView);
        searchView.setOnQueryTextListener(new DetailedFragmentQueryListener(this));
        searchView.setOnClickListener(new DetailedFragmentSearchClickListener(this));

        // The adapter is given familyDetails itself, so the rows that refreshList later puts into
        // that list are the rows it shows.
        adapter = new ScoreDetailAdapter(getActivity(), familyDetails);
        recyclerView = (RecyclerView) view.findViewById(R.id.teacher_score_detail_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(1); // vertical orientation
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        filterButton.setOnClickListener(new DetailedFragmentFilterClickListener(this));

        filterButton.setOnTouchListener(touchListener);
        recyclerView.setOnTouchListener(touchListener);

        return view;
    }

    @Override
    public void onNoticeClicked() {
        resumed = true;
    }

    @Override
    public void onHomeworkClicked() {
        resumed = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // refreshList runs on every onStart(), which picks up a detail stored while resumed was false.
        refreshList();
    }

    private void refreshList() {
        // Nothing to show before setScoreDetail, and preferences can't be read without getActivity().
        if (scoreDetail == null || getActivity() == null) {
            return;
        }

        // The order is read again on every refresh, and ascending is the default when nothing is
        // stored. A sort change saved elsewhere therefore shows on the next refresh.
        SharedPreferences preferences = getActivity().getSharedPreferences("score_sort", Activity.MODE_PRIVATE);
        boolean isAscending = preferences.getBoolean("sort_mode", true);

        adapter.setAscending(isAscending);

        // The list is cleared and refilled in place, not replaced, so the adapter keeps its
        // reference to the rows it shows.
        familyDetails.clear();
        familyDetails.addAll(scoreDetail.getFamilyScoreDetailList());

        // A single full notify runs after both the order and the rows have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * The detail is always stored. The list is redrawn now only while resumed is true; otherwise
     * the next onStart draws it.
     */
    public void setScoreDetail(TeacherScoreDetail scoreDetail) {
        this.scoreDetail = scoreDetail;
        if (resumed) {
            refreshList();
        }
    }

    @Override
    public void onIndexChanged(int index) {
        // index is a position in this tab's adapter; ScoreDetailItemSelectListener computes it
        // with positionOf. scrollToPosition jumps there without animation.
        recyclerView.scrollToPosition(index);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume() and onPause() must pass the same tag "ScoreDetail".
        com.umeng.analytics.MobclickAgent.onPageStart("ScoreDetail");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("ScoreDetail");
    }

}
