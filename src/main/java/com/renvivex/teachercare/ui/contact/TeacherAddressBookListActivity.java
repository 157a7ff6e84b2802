/*
 * Specializes the shared address book list with a TeacherContactAdapter and the teacher login
 * screen.
 */
package com.renvivex.teachercare.ui.contact;

import com.renvivex.libcare.ui.addressbook.BaseAddressBookListActivity;
import com.renvivex.libcare.ui.addressbook.FriendsAdapter;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

public class TeacherAddressBookListActivity extends BaseAddressBookListActivity {
    @Override
    protected FriendsAdapter createAdapter() {
        // groups is the inherited field as it stands when the base class calls this factory.
        return new TeacherContactAdapter(this, groups);
    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }
}
