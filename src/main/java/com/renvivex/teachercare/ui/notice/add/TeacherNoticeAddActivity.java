package com.renvivex.teachercare.ui.notice.add;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;

import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;
import com.renvivex.teachercare.ui.main.ClassSetFragment;

import java.util.List;

/**
 * Two-step notice creation, opened from the notice list: choose among the classes the teacher
 * heads in ClassSetFragment, then write the notice in AddNoticeFragment, whose send result closes
 * this screen.
 */
public class TeacherNoticeAddActivity extends PassTitleBaseActivity {
    FragmentManager fragmentManager;
    ClassSetFragment classSetFragment;
    AddNoticeFragment noticeFragment;

    /**
     * A single handler is shared by both fragments. Message 3 from the class picker advances to
     * the writing step.
     */
    Handler handler = new TeacherNoticeAddHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_notice_add);
        setHeaderTitle(getString(R.string.notice_add_notice_title));

        Bundle bundle = new Bundle();
        // 1 makes the picker list the classes this teacher heads.
        bundle.putInt("message_type", 1);
        classSetFragment = new ClassSetFragment();
        classSetFragment.setHandler(handler);
        classSetFragment.setArguments(bundle);
        noticeFragment = new AddNoticeFragment();
        noticeFragment.setHandler(handler);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(TeacherNoticeAddCallback.create(this));
        // The "ClassSet" tag must match the lookup in refreshRightView.
        fragmentManager.beginTransaction()
                .replace(R.id.homework_add_fragment_content, classSetFragment, "ClassSet")
                .addToBackStack(null).commit();
        getTitleHeaderBar().getRightViewContainer().removeAllViews();
        getTitleHeaderBar().setCustomizedRightView(classSetFragment.createNextButton(this));
    }

    /**
     * Runs on every back-stack change and puts the class picker's Next button back when the
     * picker is shown again.
     */
    final void refreshRightView() {
        if (classSetFragment.isAdded() && !noticeFragment.isAdded()) {
            getTitleHeaderBar().getRightViewContainer().removeAllViews();
            getTitleHeaderBar().setCustomizedRightView(classSetFragment.createNextButton(this));
        }
    }

    void showNoticeFragment(List<String> classIds) {
        // AddNoticeFragment reads the class ids when its view is created, so they are set first.
        noticeFragment.setClassIds(classIds);
        fragmentManager.beginTransaction()
                .replace(R.id.homework_add_fragment_content, noticeFragment, "Edit")
                .addToBackStack(null).commit();
        getTitleHeaderBar().getRightViewContainer().removeAllViews();
        getTitleHeaderBar().setCustomizedRightView(noticeFragment.createSendButton(this));
    }

    @Override
    protected void doReturnBack() {
        if (noticeFragment.isAdded() && !noticeFragment.isImagePanelHidden()) {
            // Back first closes an open image panel and keeps the text.
            noticeFragment.hideImagePanel(false);
        } else if (noticeFragment.isAdded() && classSetFragment.isAutoSelected()) {
            // The only class was picked without the teacher, so there is no picker to go back to.
            finish();
        } else {
            // Pops the writing step back to the picker, or leaves the screen from the picker.
            super.doReturnBack();
        }
    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }
}
