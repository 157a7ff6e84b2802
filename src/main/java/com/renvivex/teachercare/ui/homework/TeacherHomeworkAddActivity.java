/*
 * Runs a two-step flow for adding homework inside one activity: first ClassSetFragment to pick
 * classes, then TeacherHomeworkEditFragment with those classes. Both fragments share stepHandler,
 * a TeacherHomeworkAddHandler that moves to the edit step when a message with what 3 arrives and
 * the class step has a non-empty selection. Each step replaces the same container and goes on the
 * back stack, and a TeacherHomeworkAddCallback listener restores the class step's next button in
 * the title bar when going back reveals it.
 */
package com.renvivex.teachercare.ui.homework;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.widget.RelativeLayout;

import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;
import com.renvivex.teachercare.ui.homework.edit.TeacherHomeworkEditFragment;
import com.renvivex.teachercare.ui.main.ClassSetFragment;

import java.util.List;

public class TeacherHomeworkAddActivity extends PassTitleBaseActivity {
    RelativeLayout rightViewContainer;
    FragmentManager fragmentManager;
    ClassSetFragment classSetFragment;
    TeacherHomeworkEditFragment editFragment;

    /**
     * Created as a field initializer, so it exists before createFragments hands it to both
     * fragments; the no-argument Handler binds to the looper of the thread creating the activity.
     */
    Handler stepHandler = new TeacherHomeworkAddHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_notice_add);
        // Creates both fragments. This must run before showClassSet, which adds
        // classSetFragment.
        createFragments();

        initFragmentManager();
        // Uses rightViewContainer and fragmentManager, so initFragmentManager must run first.
        initTitleBar();

        showClassSet();
    }

    private void createFragments() {
        Bundle bundle = new Bundle();
        // message_type 2 is passed only as a fragment argument; how it is used is up to
        // ClassSetFragment.
        bundle.putInt("message_type", 2);
        classSetFragment = new ClassSetFragment();
        classSetFragment.setHandler(stepHandler);
        classSetFragment.setArguments(bundle);
        editFragment = new TeacherHomeworkEditFragment();
        editFragment.setHandler(stepHandler);
    }

    private void initFragmentManager() {
        rightViewContainer = getTitleHeaderBar().getRightViewContainer();
        fragmentManager = getSupportFragmentManager();
    }

    private void initTitleBar() {
        setHeaderTitle(getString(R.string.notice_teacher_add_homework));
        rightViewContainer.removeAllViews();
        fragmentManager.addOnBackStackChangedListener(TeacherHomeworkAddCallback.create(this));
    }

    final void refreshRightView() {
        // Runs on every back stack change and acts only while the class step is attached, as after
        // backing out of the edit step; otherwise the edit step's button stays.
        if (this.fragmentManager.findFragmentByTag("ClassSet").isAdded()) {
            this.mTitleHeaderBar.getRightViewContainer().removeAllViews();
            this.mTitleHeaderBar.setCustomizedRightView(classSetFragment.createNextButton(this));
        }
    }

    private void showClassSet() {
        // commit only schedules the replace, so the title bar lines below run before the fragment
        // attaches.
        this.fragmentManager.beginTransaction().replace(R.id.homework_add_fragment_content, classSetFragment, "ClassSet").addToBackStack((String)null).commit();
        this.mTitleHeaderBar.getRightViewContainer().removeAllViews();
        this.mTitleHeaderBar.setCustomizedRightView(classSetFragment.createNextButton(this));
    }

    void showEditFragment(List<String> classIds) {
        editFragment.setClassIds(classIds);
        fragmentManager.beginTransaction().replace(R.id.homework_add_fragment_content, editFragment, "Edit").addToBackStack((String)null).commit();
        this.mTitleHeaderBar.getRightViewContainer().removeAllViews();
        this.mTitleHeaderBar.setCustomizedRightView(editFragment.createNextButton(this));
    }

    @Override
    protected void doReturnBack() {
        // When classSetFragment reports isAutoSelected and the edit step is showing, back closes
        // the whole activity instead of popping to the class step.
        if (this.editFragment.isAdded() && this.classSetFragment.isAutoSelected()) {
            this.finish();
        } else {
            super.doReturnBack();
        }

    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }
}
