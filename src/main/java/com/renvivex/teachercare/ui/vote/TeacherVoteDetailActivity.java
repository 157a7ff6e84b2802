/*
 * Reuses the shared vote detail screen, changing only the login redirect so it targets the teacher
 * login activity.
 */
package com.renvivex.teachercare.ui.vote;

import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.libcare.ui.vote.BaseVoteDetailActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

/**
 * Class Name: TeacherVoteDetailActivity<br>
 * ClassDescription: 投票的详情界面<br>
 */

public class TeacherVoteDetailActivity extends BaseVoteDetailActivity {


    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }

}
