package com.renvivex.teachercare.ui.score;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.pass.dao.TeacherScoreSubject;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user choose a sort order and one subject. Choices are saved in the "score_sort" and
 * "subject_name" preference files. The score tabs read the saved subject through savedSubjectCode.
 */
public class TeacherScoreFilterActivity extends PassTitleBaseActivity implements View.OnClickListener {

    /**
     * Order radio group
     */
    private RadioGroup orderGroup;

    /**
     * Order mode
     */
    private boolean ascending;

    /**
     * Subject radio group
     */
    private RadioGroup subjectGroup;

    /**
     * Selected subject code
     */
    private int selectedSubjectCode;

    /**
     * Sort shared preference
     */
    private SharedPreferences sortPrefs;

    /**
     * Subject shared preference
     */
    private SharedPreferences subjectPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_score_filter);

        //set title
        getTitleHeaderBar().setTitle(getString(R.string.teacher_score_filter_title));
        clearRightView();

        Button okButton = (Button) findViewById(R.id.teacher_score_filter_okButton);
        Button cancelButton = (Button) findViewById(R.id.teacher_score_filter_cancelButton);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Both groups are set up here, before any click can reach onClick, which reads orderGroup,
        // sortPrefs, subjectGroup and subjectPrefs.
        initOrderGroup();
        initSubjectGroup();
    }

    /**
     * Initialize the sort order radio group from the saved order mode
     */
    private void initOrderGroup() {

        sortPrefs = getSharedPreferences("score_sort", MODE_PRIVATE);
        // Defaults to ascending when nothing has been saved. The loaded value is kept so the OK
        // handler can tell whether it changed.
        ascending = sortPrefs.getBoolean("sort_mode", true);

        //order radio group, by default it is up order
        orderGroup = (RadioGroup) findViewById(R.id.teacher_score_filter_order_radioGroup);
        RadioButton upOrderRadio = (RadioButton) findViewById(R.id.teacher_score_filter_order_up);
        RadioButton downOrderRadio = (RadioButton) findViewById(R.id.teacher_score_filter_order_down);

        if (ascending) {
            upOrderRadio.setChecked(true);
        } else {
            downOrderRadio.setChecked(true);
        }
    }

    /**
     * Initialize the subject radio group from the intent's subject list
     */
    private void initSubjectGroup() {

        //create radio buttons for the subjects
        Intent intent = getIntent();

        if (null != intent) {

            // These are parallel lists. If either is missing or their sizes differ, no subject
            // buttons are built and subjectGroup and subjectPrefs stay null.
            ArrayList<String> subjectNames = intent.getStringArrayListExtra("names");
            ArrayList<Integer> subjectCodes = intent.getIntegerArrayListExtra("code");

            //check the subject list is legal
            if (null == subjectCodes || null == subjectNames || subjectNames.size() != subjectCodes.size()) {
                //do nothing
                return;
            }

            subjectPrefs = getSharedPreferences("subject_name", MODE_PRIVATE);
            // Defaults to code 0 when no subject has been saved.
            selectedSubjectCode = subjectPrefs.getInt("subject_code", 0);
            subjectGroup = (RadioGroup) findViewById(R.id.teacher_score_filter_subject_radioGroup);

            int subjectSize = subjectNames.size();
            for (int i = 0; i < subjectSize; i++) {

                RadioButton button = new RadioButton(this);
                // The subject code is used as the view id, so findViewById and
                // getCheckedRadioButtonId deal in codes directly. Two subjects with the same code
                // would share an id.
                button.setId(subjectCodes.get(i));

                button.setButtonDrawable(R.drawable.teacher_score_filter_radiobutton);
                button.setText(subjectNames.get(i));

                int padding = getResources().getDimensionPixelOffset(R.dimen.teacher_score_filter_radiobutton_padding);
                int leftMargin
                    = getResources().getDimensionPixelOffset(R.dimen.teacher_score_filter_radiobutton_margin_left);

                button.setPadding(padding, padding, padding, padding);

                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = leftMargin;

                button.setLayoutParams(layoutParams);
                subjectGroup.addView(button);
            }

            // The saved code checks its button. With no code saved yet, or one this exam lacks, the
            // first subject is checked.
            RadioButton checkedRadio = (RadioButton) findViewById(selectedSubjectCode);
            if (checkedRadio == null) {
                checkedRadio = (RadioButton) subjectGroup.getChildAt(0);
            }
            if (checkedRadio != null) {
                checkedRadio.setChecked(true);
            }
        }
    }

    /**
     * The saved subject code when the exam has that subject, else the first subject's code, the
     * one this screen then checks. Every tab that shows one subject reads it here.
     */
    static int savedSubjectCode(Context context, List<TeacherScoreSubject> subjects) {
        int code = context.getSharedPreferences("subject_name", MODE_PRIVATE).getInt("subject_code", 0);
        for (TeacherScoreSubject subject : subjects) {
            if (subject.getSubjectCode() == code) {
                return code;
            }
        }
        return subjects.isEmpty() ? code : subjects.get(0).getSubjectCode();
    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }

    @Override
    public void onClick(View v) {

        //cancel
        if (v.getId() == R.id.teacher_score_filter_cancelButton) {
            finish();
        }
        //ok
        else if (v.getId() == R.id.teacher_score_filter_okButton) {
            //save the selected order mode and subject
            saveOrderMode();
            // Order is saved before subject, then the screen closes. Each save happens only if its
            // value changed.
            saveSubject();
            finish();
        }
    }

    /**
     * Save the selected order mode if it has changed
     */
    private void saveOrderMode() {

        // Stays ascending if neither order button is checked.
        boolean mode = true;
        int selectedOrderRadioId = orderGroup.getCheckedRadioButtonId();

        if (selectedOrderRadioId == R.id.teacher_score_filter_order_up) {
            mode = true;
        } else if (selectedOrderRadioId == R.id.teacher_score_filter_order_down) {
            mode = false;
        }

        // Saves only when the choice differs from the value loaded at start. commit writes
        // synchronously, so the value is stored before finish.
        if (mode != ascending) {
            SharedPreferences.Editor editor = sortPrefs.edit();
            editor.putBoolean("sort_mode", mode);
            editor.commit();
            RadioButton button = (RadioButton) orderGroup.findViewById(selectedOrderRadioId);
            com.umeng.analytics.MobclickAgent.onEvent(this, "EV_GRADE_RANK_TYPE", button.getText().toString());
        }
    }

    /**
     * Save the selected subject if it has changed
     */
    private void saveSubject() {

        // Because each button's id was set to its subject code, the checked id is the chosen
        // subject code.
        int selectedSubjectId = subjectGroup.getCheckedRadioButtonId();

        if (selectedSubjectCode != selectedSubjectId) {
            SharedPreferences.Editor editor = subjectPrefs.edit();
            editor.putInt("subject_code", selectedSubjectId);
            editor.commit();
            RadioButton button = (RadioButton) subjectGroup.findViewById(selectedSubjectId);
            com.umeng.analytics.MobclickAgent.onEvent(this, "EV_GRADE_FILTER_SUBJECT", button.getText().toString());
        }
    }
}
