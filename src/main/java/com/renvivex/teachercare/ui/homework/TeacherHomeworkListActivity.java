/*
 * Teacher homework list built on BaseHomeworkListActivity: it wires an add button, opens details
 * in TeacherHomeworkDetailActivity, and opens TeacherHomeworkAddActivity for a result under
 * request code 2. A successful add result refreshes the list and is remembered in hasResult, which
 * onExit uses to pass the result on to whoever opened this list.
 */
package com.renvivex.teachercare.ui.homework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.renvivex.libcare.ui.BaseHomeworkListActivity;
import com.renvivex.libcare.ui.notice.HomeworkAdapter;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.pass.dao.Homework;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

import java.util.ArrayList;

public class TeacherHomeworkListActivity extends BaseHomeworkListActivity {
    private Button addButton;
    /**
     * True only while the latest activity result was an OK under request code 2; any other result
     * clears it.
     */
    private boolean hasResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addButton = (Button) findViewById(R.id.homework_list_add_btn);
        // Clicks are routed through TeacherHomeworkListClickListener into onAddClick.
        addButton.setOnClickListener(TeacherHomeworkListClickListener.create(this));
    }

    void onAddClick(View v) {
        openAddHomework();
    }

    @Override
    protected void openAddHomework() {
        Intent intent = new Intent(this, TeacherHomeworkAddActivity.class);
        startActivityForResult(intent, 2);
    }

    @Override
    protected HomeworkAdapter createAdapter(ArrayList<Homework> homeworkInfos) {
        return new HomeworkAdapter(this, homeworkInfos);
    }

    @Override
    protected void openHomework(Homework homeworkInfo) {
        Intent intent = new Intent(this, TeacherHomeworkDetailActivity.class);
        intent.putExtra("message_id", homeworkInfo.getHomeworkId());
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pass_homework_list;
    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            hasResult = true;
            // Example: an OK result whose "message" is "Math" sets pageTitle to "Math", hides the
            // empty view, fetches the list again, and onExit later returns "Math" as this screen's
            // own result.
            this.pageTitle = data.getStringExtra("message");
            this.emptyPageView.hide();
            this.fetchHomework(false, false);
        } else {
            hasResult = false;
        }
    }

    @Override
    protected void onExit() {
        // Without a successful add, no result is set here.
        if (hasResult) {
            Intent intent = new Intent();
            intent.putExtra("message", pageTitle);
            setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void onComplete() {
        this.fetchHomework(true, true);
    }

    @Override
    protected void showEmptyView() {
        this.emptyPageView.showMessage(R.string.empty_page_homework_reload);
    }

}
