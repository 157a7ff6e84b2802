/*
 * Shows a centered, title-less dialog holding one text field and a send button. The field is
 * pre-filled from setContent(), and the button hands the edited text to the Handler given through
 * setHandler(). setContent() must be called before the view is created, because bindListeners()
 * copies the value into the field only once. setHandler() must be called before the button is
 * clicked, because the click listener reads the handler at that moment. onResume() stretches the
 * window to full screen, and the resume/pause pair reports page start and end to Umeng analytics.
 */
package com.renvivex.libcare.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;

public class AlarmDialogFragment extends DialogFragment {
    /**
     * Package-private because AlarmSendClickListener reads the edited text from it when the button
     * is clicked.
     */
    EditText contentEdit;
    /**
     * Receives message what=1 carrying the field's text; it stays null until setHandler() is
     * called.
     */
    Handler handler;
    private View rootView;
    private Button alarmButton;
    private Activity activity;

    /**
     * Copied into the field only in bindListeners(), so a later setContent() call does not change
     * a field already shown.
     */
    private CharSequence content;

    public AlarmDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.pass_notice_set_alarm_content, container, false);
        activity = getActivity();
        initViews();
        bindListeners();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // Clearing this flag leaves the activity behind the dialog undimmed.
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(attributes);
        // Requested here, before the returned view is attached to the dialog, because a window
        // feature must be requested before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside the dialog no longer dismiss it; cancelling with the back key is left as
        // the default.
        dialog.setCanceledOnTouchOutside(false);
        return rootView;
    }

    private void initViews()
    {
        alarmButton = (Button) rootView.findViewById(ViewIds.pass_notice_alarm_content_btn);
        contentEdit = (EditText) rootView.findViewById(ViewIds.pass_notice_alarm_content_txt);
    }

    private void bindListeners()
    {
        alarmButton.setOnClickListener(new AlarmSendClickListener(this));
        contentEdit.setText(content);
    }

    public void setHandler(Handler handler)
    {
        this.handler = handler;
    }

    public void setContent(CharSequence content)
    {
        this.content = content;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Width and height are reapplied on every resume, so the dialog fills the screen each time
        // it is shown.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);

        // The "AlarmContent" key must match the one used in onPause().
        com.umeng.analytics.MobclickAgent.onPageStart("AlarmContent");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("AlarmContent");
    }

}
