/*
 * Lets a teacher pick one or more classes, kept as a list of class ids. The message_type argument
 * picks the source: 1 lists the classes the user heads, and 2 lists the classes the user teaches,
 * each with duplicates removed. Tapping a row toggles its id. The adapter is given this fragment
 * as its selection checker. Moving on is signalled by posting message 3 on the host's handler,
 * either when Next is pressed with a selection or when onStart finds only one class. For that
 * reason setHandler must be called before the fragment starts.
 */
package com.renvivex.teachercare.ui.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.login.LoginService;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.pass.dao.ClassInfo;
import com.renvivex.pass.dao.MasterClassInfo;
import com.renvivex.pass.dao.PassUser;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.ui.classlist.ClassListAdapter;
import com.renvivex.teachercare.ui.classlist.ClassSelectionChecker;

import java.util.ArrayList;
import java.util.List;

public class ClassSetFragment extends Fragment implements ClassSelectionChecker {
    /**
     * Supplied by the host through setHandler. It is used without a null check in onStart and
     * onNextClicked.
     */
    Handler handler;

    Activity hostActivity;

    LoginService presenter;

    /**
     * Comes from the message_type argument. Any value other than 1 or 2 leaves the adapter without
     * classes.
     */
    int messageType;

    /**
     * getSelectedClassIds returns this same list, so a caller holding it sees later toggles and
     * the auto-selection made in onStart.
     */
    List<String> selectedClassIds = new ArrayList<String>();

    /**
     * Set to true by onStart when the only class was chosen without user input. Nothing in this
     * fragment sets it back to false.
     */
    boolean autoSelected;

    ClassListAdapter adapter;//班级list适配器

    ListView listView;

    View rootView;

    /**
     * Builds a button with a transparent background and white size-17 text for the host to place.
     * The button is not part of this fragment's layout. A click runs onNextClicked with the given
     * activity.
     */
    public View createNextButton(final Activity hostActivity) {
        final Button btn = new Button(hostActivity);
        btn.setText(R.string.notice_teacher_homework_next);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked(hostActivity, v);
            }
        });
        btn.setBackgroundColor(0);
        btn.setTextColor(Color.WHITE);
        btn.setTextSize(17);
        return btn;
    }

    private void onNextClicked(Activity hostActivity, View nextBtn) {
        // With an empty selection no message is posted, and a toast asks the user to set a class.
        if (selectedClassIds.size() > 0) {
            handler.obtainMessage(3).sendToTarget();
        } else {
            ToastUtil.show(hostActivity, R.string.notice_teacher_class_not_set);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hostActivity = getActivity();
        rootView = inflater.inflate(R.layout.class_set, container, false);
        presenter = new LoginService();
        // The fragment must be created with arguments, because getArguments is read without a null
        // check.
        messageType = getArguments().getInt("message_type");
        findViews();
        setupAdapter();
        loadClasses();
        return rootView;
    }

    private void loadClasses() {
        PassUser user = PassSession.getInstance().getPassUser();
        //1,老师发布通知，班级下拉列表展示的是该老师是班主任的班级
        if (messageType == 1) {
            // With no head-teacher classes, the list view gets no adapter and nothing is listed.
            if (user.getMasterClassInfoList() != null && user.getMasterClassInfoList().size() > 0) {
                List<ClassInfo> classInfos = convertMasterClasses(user.getMasterClassInfoList());
                int masterLength = classInfos.size();
                // The list is made visible here only for two or more classes. With one class,
                // onStart selects it by itself.
                if (masterLength > 1) {
                    listView.setVisibility(View.VISIBLE);
                }
                adapter.setClasses(classInfos);
                setupListView();
            }
            //2,老师布置作业，班级下拉列表展示的是该老师是授课老师的班级
        } else if (messageType == 2) {
            List<ClassInfo> classInfos = PassUtils.distinctByClassId(user.getClassInfoList());
            int classListLength = classInfos.size();
            if (classListLength > 0) {
                if (classListLength > 1) {
                    listView.setVisibility(View.VISIBLE);
                }
                adapter.setClasses(classInfos);
                setupListView();
            }
        }
    }

    private void setupListView() {
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View logView, int position, long id) {
                onClassItemClick(parent, logView, position, id);
            }
        });
    }

    /**
     * Flips the tapped class id in or out of the selection, so tapping the same row twice leaves
     * the selection unchanged. The adapter is then notified so the rows redraw with their new
     * checked state.
     */
    private void onClassItemClick(AdapterView<?> parent, View logView, int position, long id) {
        ClassInfo classInfo = adapter.getClassInfo(position);
        String classId = classInfo.getClassId();
        if (selectedClassIds.contains(classId)) {
            selectedClassIds.remove(classId);
        } else {
            selectedClassIds.add(classId);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 班主任的班级列表过滤出重复班级
     */
    private List<ClassInfo> convertMasterClasses(List<MasterClassInfo> masterClasses) {
        // Copies id, name and grade of each master class into a new ClassInfo and keeps only the
        // first entry for each class id. For example, ids A, B, A give two entries, A and B, in
        // that order.
        List<ClassInfo> classInfos = new ArrayList<ClassInfo>();
        List<String> classIds = new ArrayList<String>();
        for (MasterClassInfo masterClass : masterClasses) {
            if (!classIds.contains(masterClass.getClassId())) {
                ClassInfo classInfo = new ClassInfo();
                classInfo.setClassId(masterClass.getClassId());
                classInfo.setClassName(masterClass.getClassName());
                classInfo.setGrade(masterClass.getGrade());
                classInfos.add(classInfo);
                classIds.add(masterClass.getClassId());
            }
        }
        return classInfos;
    }

    private void findViews() {
        listView = (ListView) rootView.findViewById(R.id.pass_class_set_listview);//班级下拉列表
    }

    private void setupAdapter() {
        adapter = new ClassListAdapter(getActivity());
        adapter.setSelectionChecker(this);
    }

    public void setHandler(Handler h) {
        this.handler = h;
    }

    public List<String> getSelectedClassIds() {
        return selectedClassIds;
    }

    @Override
    public void onStart() {
        super.onStart();
        // With exactly one class, that id replaces any selection, autoSelected is set, and message
        // 3 is posted at once. This runs on every start, so returning to the fragment posts the
        // message again.
        if (adapter.getCount() == 1) {
            String classId = adapter.getClassInfo(0).getClassId();
            selectedClassIds.clear();
            selectedClassIds.add(classId);
            autoSelected = true;
            handler.obtainMessage(3)
                    .sendToTarget();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSoftInput();
        com.umeng.analytics.MobclickAgent.onPageStart("ClassSet");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("ClassSet");
    }

    public boolean isAutoSelected() {
        return autoSelected;
    }

    private void hideSoftInput() {
        // hostActivity is already set by onCreateView when onResume calls this. The combined flags
        // leave a keyboard that was opened explicitly or forced.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        View view = hostActivity.getCurrentFocus();
        // When nothing in the host has focus, the keyboard is left alone.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean isClassChecked(String classId) {
        return selectedClassIds.contains(classId);
    }
}
