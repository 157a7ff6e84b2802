/*
 * Fills BaseMainActivity's factory hooks with teacher-side screens. HomeFragment serves as the
 * message fragment, ContactListFragment as the contact fragment, SimpleListFragment as the news
 * fragment and PersonalCenterFragment as the me fragment, with TeacherLoginActivity as the login
 * activity. Each create method builds a new instance on every call. The class declares
 * OnPageChangeListener but defines no page-change methods here, so their implementations come from
 * the superclass.
 */
package com.renvivex.teachercare.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.renvivex.libcare.ui.BaseMainActivity;
import com.renvivex.libcare.ui.home.BaseContactFragment;
import com.renvivex.libcare.ui.home.MeFragment;
import com.renvivex.libcare.ui.home.MessageFragment;
import com.renvivex.libcare.ui.home.NewsFragment;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;
import com.renvivex.teachercare.ui.main.ContactListFragment;
import com.renvivex.teachercare.ui.main.HomeFragment;
import com.renvivex.teachercare.ui.main.PersonalCenterFragment;
import com.renvivex.teachercare.ui.main.SimpleListFragment;

public class TeacherMainActivity extends BaseMainActivity implements OnPageChangeListener {


    @Override
    protected MessageFragment createMessageFragment() {
        return new HomeFragment();
    }

    @Override
    protected BaseContactFragment createContactFragment() {
        return new ContactListFragment();
    }

    @Override
    protected NewsFragment createNewsFragment() {
        return new SimpleListFragment();
    }

    @Override
    protected MeFragment createMeFragment() {
        return new PersonalCenterFragment();
    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }

}
