package com.renvivex.teachercare.ui.homework.edit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvivex.commons.util.StringUtils;
import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.message.AddNoticeService;
import com.renvivex.libcare.util.MessageCategory;
import com.renvivex.pass.dao.ClassInfo;
import com.renvivex.pass.dao.Notice;
import com.renvivex.teachercare.pro.R;

import java.util.List;

/**
 * Second step of adding homework: the text of the homework for the classes given by setClassIds,
 * up to 1000 characters. It is sent as a message of the homework category, and a successful send
 * closes the host activity with RESULT_OK and the text under "message".
 */
public class TeacherHomeworkEditFragment extends Fragment {

    private View rootView;
    private EditText contentEditText;
    TextView wordCountTextView;
    Activity activity;
    private AddNoticeService homeworkSender;
    ProgressDialog progressDialog;
    private List<String> classIds;
    /**
     * Kept so the success callback can hand its body back to the caller.
     */
    Notice homework;
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pass_add_notice, container, false);
        activity = getActivity();

        // Homework is text only, so the picture button and its panel stay hidden.
        rootView.findViewById(R.id.pass_add_notice_insert_picture_imageButton)
                .setVisibility(View.GONE);
        rootView.findViewById(R.id.pass_add_notice_image_list_linearLayout)
                .setVisibility(View.GONE);

        // Lists only the user's classes whose id is in classIds, one per line, in the user's class
        // order. setClassIds must therefore be called before the view is created.
        TextView classesTextView = (TextView) rootView
                .findViewById(R.id.pass_add_notice_classes_textView);
        StringBuilder classNames = new StringBuilder();
        for (ClassInfo classInfo : PassSession.getInstance().getPassUser().getClassInfoList()) {
            if (classIds.contains(classInfo.getClassId())) {
                classNames.append(classInfo.getClassName()).append("\n");
            }
        }
        classesTextView.setText(getString(R.string.notice_send_to_parent_text,
                classNames.toString()));

        contentEditText = (EditText) rootView.findViewById(R.id.pass_add_notice_content_editText);
        wordCountTextView = (TextView) rootView
                .findViewById(R.id.pass_add_notice_left_word_count_textView);
        // The count and the limit must change together.
        wordCountTextView.setText(Integer.toString(1000));
        com.renvivex.libcare.util.StringUtils.setMaxLength(activity, contentEditText, 1000,
                getString(R.string.notice_add_notice_exceed_maxLength, 1000), true);
        contentEditText.addTextChangedListener(new HomeworkTextWatcher(this));
        contentEditText.requestFocus();

        homeworkSender = new AddNoticeService();
        homeworkSender.setCallback(new HomeworkSendCallback(this));
        return rootView;
    }

    /**
     * The send button for the title bar.
     */
    public View createNextButton(Activity activity) {
        Button button = new Button(activity);
        button.setText(R.string.button_send);
        button.setOnClickListener(HomeworkSendClickListener.create(this));
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(Color.WHITE);
        button.setTextSize(17);
        return button;
    }

    void onSendClicked(View v) {
        // Empty text stops here, before the dialog is shown or a message is built.
        if (StringUtils.isEmpty(contentEditText.getText().toString())) {
            ToastUtil.show(activity, R.string.notice_teacher_homework_empty_error);
            return;
        }
        // One dialog is reused across sends. It cannot be cancelled, so it stays up until the send
        // callback dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setTitle(R.string.pass_add_homework_in_progress);
        progressDialog.show();

        homework = new Notice();
        homework.setBody(contentEditText.getText().toString());
        homework.setNoticeType(MessageCategory.CATEGORY_HOMEWORK.getValue());
        homework.setThumbnailPic("");
        homework.setClassId(joinClassIds());
        homework.setSummary("");
        homeworkSender.addNotice(homework);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setClassIds(List<String> classIds) {
        this.classIds = classIds;
    }

    /**
     * Joins classIds with commas, so ["a", "b"] gives "a,b".
     */
    private String joinClassIds() {
        StringBuilder sb = new StringBuilder();
        for (String classId : classIds) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(classId);
        }
        return sb.toString();
    }
}
