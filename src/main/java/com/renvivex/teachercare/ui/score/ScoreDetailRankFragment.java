/*
 * A fragment that lists the family scores of one exam for a single subject, with that subject's
 * name and average shown above the list. refreshData picks the subject saved by the filter screen
 * and the sort order saved in preferences. It then hands a fresh copy of the detail's family list
 * to the adapter. It runs whenever a detail is set and again on each onResume. Row taps go to
 * itemClickListener, set by the hosting screen; search text filters the adapter, and touches
 * outside the search box hide the keyboard.
 */
package com.renvivex.teachercare.ui.score;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.renvivex.libcare.ui.home.MessageSectionListener;
import com.renvivex.pass.dao.FamilyScoreDetail;
import com.renvivex.pass.dao.TeacherScoreDetail;
import com.renvivex.pass.dao.TeacherScoreSubject;
import com.renvivex.teachercare.pro.R;

import java.util.ArrayList;
import java.util.List;

public class ScoreDetailRankFragment extends Fragment implements MessageSectionListener {
    private ListView listView;
    SearchView searchView;
    private ImageButton filterButton;
    private TextView averageView;
    /**
     * The average's text color as inflated. It is restored when the average is at least 60 after
     * an earlier refresh had shown it in red.
     */
    private int averageDefaultColor;
    private TextView subjectNameView;

    /**
     * Optional. It stays null until setItemClickListener is called, and
     * RankFragmentItemClickListener checks for null before using it.
     */
    ScoreIndexListener itemClickListener;

    ScoreRankAdapter adapter;
    private List<FamilyScoreDetail> familyDetails;
    private TeacherScoreDetail scoreDetail;
    private View.OnTouchListener touchListener = new RankFragmentTouchListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teacher_score_detail_rank_main, container, false);

        subjectNameView = (TextView) view.findViewById(R.id.teacher_score_detail_rank_subjectName);
        listView = (ListView) view.findViewById(R.id.teacher_score_detail_rank_listView);
        searchView = (SearchView) view.findViewById(R.id.teacher_score_detail_rank_main_searchView);
        filterButton = (ImageButton) view.findViewById(R.id.teacher_score_detail_rank_filter_imageButton);
        averageView = (TextView) view.findViewById(R.id.teacher_score_detail_rank_average_textView);
        // Captured right after inflation, before any refresh can turn the view red.
        averageDefaultColor = averageView.getCurrentTextColor();
        // Starts empty so the adapter has a list to show before any detail arrives.
        familyDetails = new ArrayList<>();

        adapter = new ScoreRankAdapter(getActivity(), familyDetails);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new RankFragmentItemClickListener(this));

        // One touch listener on the list, the average text and the filter button, so touching any
        // of them dismisses the keyboard.
        listView.setOnTouchListener(touchListener);
        averageView.setOnTouchListener(touchListener);
        filterButton.setOnTouchListener(touchListener);

        searchView.setOnQueryTextListener(new RankFragmentQueryListener(this));
        searchView.setOnClickListener(new RankFragmentSearchClickListener(this));

        filterButton.setOnClickListener(new RankFragmentFilterClickListener(this));

        return view;
    }

    @Override
    public void onNoticeClicked() {
        // Do nothing
    }

    @Override
    public void onHomeworkClicked() {
        // Do nothing
    }

    public void setItemClickListener(ScoreIndexListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every onResume(), so a subject or sort order changed elsewhere shows up here.
        refreshData();
        com.umeng.analytics.MobclickAgent.onPageStart("ScoreDetailRank");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("ScoreDetailRank");
    }

    private void refreshData() {
        // Does nothing until a detail has been set and the fragment is attached. Both
        // setScoreDetail and onResume can call this method before that.
        if (scoreDetail == null || getActivity() == null) {
            return;
        }

        // The filter saves a subject code. Its position in getTeacherScoreSubjectList() is the
        // index used below.
        int subjectCode = TeacherScoreFilterActivity.savedSubjectCode(getActivity(), scoreDetail.getTeacherScoreSubjectList());
        // When no subject matches the saved code, subjectIndex falls back to the first subject.
        // With codes [5, 8, 11] and a saved code of 8 the loop ends at index 1; with a saved code
        // of 9 it stays at 0. The loop does not break, so if codes repeat, the last match wins.
        int subjectIndex = 0;
        for (int i = 0; i < scoreDetail.getTeacherScoreSubjectList().size(); i++) {
            if (scoreDetail.getTeacherScoreSubjectList().get(i).getSubjectCode() == subjectCode) {
                subjectIndex = i;
            }
        }
        // Reads the same "score_sort" preference as the detailed tab, with ascending as the
        // default, so both tabs apply the same order.
        SharedPreferences preferences = getActivity().getSharedPreferences("score_sort", Activity.MODE_PRIVATE);
        boolean isAscending = preferences.getBoolean("sort_mode", true);

        // A copy, replaced here, so that ordering and searching this tab leave the detail's own
        // list (which the detailed tab shows) as it is; the adapter gets it through setDetails.
        familyDetails = new ArrayList<>(scoreDetail.getFamilyScoreDetailList());
        adapter.setDetails(familyDetails);
        // The subject index and order are set after the new rows, and one notifyDataSetChanged
        // then redraws with all three.
        adapter.setSubjectAndOrder(subjectIndex, isAscending);
        adapter.notifyDataSetChanged();

        // subjectIndex is 0 or a matched position, so the detail must have at least one subject;
        // with an empty subject list, get(0) throws.
        TeacherScoreSubject subject = (TeacherScoreSubject) scoreDetail.getTeacherScoreSubjectList().get(subjectIndex);
        subjectNameView.setText(subject.getSubjectName());
        averageView.setText(getString(R.string.teacher_score_detail_rank_average_score, subject.getAverageScore()));
        // The comparison uses the integer from intValue(): an average of 59.9 gives 59 and turns
        // the text red, while 60.0 keeps the default color.
        if (subject.getAverageScore().intValue() < 60) {
            averageView.setTextColor(Color.RED);
        } else {
            averageView.setTextColor(averageDefaultColor);
        }
    }

    /**
     * Unlike the detailed tab, this refreshes at once every time. refreshData returns early if the
     * fragment is not yet attached.
     */
    public void setScoreDetail(TeacherScoreDetail scoreDetail) {
        this.scoreDetail = scoreDetail;
        refreshData();
    }

}
