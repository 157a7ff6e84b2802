/*
 * Lets a teacher compose a vote: a body of up to 100 characters, up to 10 option rows, one or more
 * target classes from a sliding list, a deadline from a wheel picker, and toggles for public
 * results and vote type. onCreate must look up views, then build the form and listeners, then load
 * classes, with the user's first class preselected. Small listener classes route clicks back
 * through package-private methods or static bridges. Submitting validates the form, shows a
 * non-cancelable progress dialog and hands the vote, selected class ids and options to VoteService
 * with a callback. Back presses close an open panel before leaving.
 */
package com.renvivex.teachercare.ui.vote;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renvivex.commons.util.StringUtils;
import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.vote.VoteService;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.libcare.ui.vote.BaseVoteEditActivity;
import com.renvivex.libcare.ui.vote.BaseVoteEditView;
import com.renvivex.libcare.ui.vote.OnItemChangeListener;
import com.renvivex.libcare.util.DateUtils;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.libcare.widget.DateCallback;
import com.renvivex.libcare.widget.ScrollviewEdit;
import com.renvivex.libcare.widget.WheelTimePicker;
import com.renvivex.pass.dao.ClassInfo;
import com.renvivex.pass.dao.PassUser;
import com.renvivex.pass.dao.Vote;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;
import com.renvivex.teachercare.ui.classlist.ClassListAdapter;
import com.renvivex.teachercare.ui.classlist.ClassSelectionChecker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class TeacherVoteEditActivity extends BaseVoteEditActivity implements
        OnItemChangeListener, DateCallback, ClassSelectionChecker {

    private ScrollviewEdit bodyScrollView;
    private ScrollView scrollView;
    private BaseVoteEditView optionEditView;
    private ImageButton addOptionButton;
    TextView wordCountText;
    private View setClassView;
    private ListView classListView;
    private View dialogLayout;
    private View deadlineView;
    private View deadlineLayout;
    private WheelTimePicker deadlinePicker;
    private TextView classText;
    private ImageButton classSetButton;
    private TextView deadlineText;
    private Button okButton;
    /**
     * Created in initForm and filled in initClasses; it asks this activity's isClassChecked which
     * rows to mark.
     */
    private ClassListAdapter classAdapter;

    private ToggleButton openResultToggle;
    private EditText bodyEdit;
    private ToggleButton voteTypeToggle;
    /**
     * Null until a date is picked; validateVote rejects a vote without it, and the picker resets
     * to now while it is null.
     */
    private Date endTime;
    /**
     * Created in initClasses, which onCreate always runs, so submitVote can rely on it.
     */
    private VoteService voteSubmitter;
    /**
     * Created in initForm, shown by submitVote, then dismissed and cleared in onDestroy.
     */
    ProgressDialog progressDialog;

    /**
     * Keyed by class id; LinkedHashMap keeps selection order, which sets both the order of names
     * in classText and of ids sent on submit.
     */
    private HashMap<String, ClassInfo> selectedClasses = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views are looked up first, initForm then uses them and creates
        // classAdapter, which initClasses needs.
        findViews();
        initForm();
        initClasses();
    }

    protected void findViews() {
        bodyScrollView = (ScrollviewEdit) findViewById(R.id.pass_vote_body_scrollView);
        scrollView = (ScrollView) findViewById(R.id.pass_vote_scrollView);
        optionEditView = (BaseVoteEditView) findViewById(R.id.pass_vote_edit_option_editView);
        addOptionButton = (ImageButton) findViewById(R.id.pass_vote_item_add_button);
        wordCountText = (TextView) findViewById(R.id.pass_add_notice_left_word_count_textView);
        setClassView = findViewById(R.id.pass_vote_set_class);
        classListView = (ListView) findViewById(R.id.pass_class_set_listview);
        dialogLayout = findViewById(R.id.dialog_show_layout);
        deadlineView = findViewById(R.id.pass_vote_deadline);
        deadlineLayout = findViewById(R.id.deadline_show_layout);
        deadlinePicker = (WheelTimePicker) findViewById(R.id.pass_vote_deadline_picker);
        classText = (TextView) findViewById(R.id.pass_vote_class_text);
        classSetButton = (ImageButton) findViewById(R.id.pass_vote_class_set_btn);
        deadlineText = (TextView) findViewById(R.id.pass_vote_deadline_text);
        openResultToggle = (ToggleButton) findViewById(R.id.pass_vote_edit_open_result);
        voteTypeToggle = (ToggleButton) findViewById(R.id.pass_vote_type);
        bodyEdit = (EditText) findViewById(R.id.pass_vote_body);
    }

    protected void initForm() {
        // Must come before the listener setup below, which attaches a click listener to okButton.
        createOkButton();
        bodyScrollView.setParentScrollview(scrollView);
        // Caps the body at 100 characters, with a warning quoting the same limit; the remaining
        // count below assumes this cap.
        com.renvivex.libcare.util.StringUtils.setMaxLength(TeacherVoteEditActivity.this, bodyEdit, 100,
                getString(R.string.notice_add_notice_exceed_maxLength, 100), true);
        bodyEdit.addTextChangedListener(new BodyTextWatcher(this));
        // Example: an empty body shows 100 and a 30-character body shows 70.
        int leftCountCount = 100 - bodyEdit.getText().length();
        wordCountText.setText("" + leftCountCount);

        optionEditView.setOnItemChangeListener(this);
        deadlinePicker.setListener(this);
        deadlinePicker.setIsEnableBackward(false);
        classAdapter = new ClassListAdapter(this);
        // Rows are checked according to isClassChecked, so they mirror selectedClasses.
        classAdapter.setSelectionChecker(this);
        addOptionButton.setOnClickListener(VoteEditAddClickListener.create(this));
        classListView.setAdapter(classAdapter);
        setClassView.setOnClickListener(VoteEditClassClickListener.create(this));
        dialogLayout.setOnClickListener(VoteEditDialogClickListener.create(this));
        deadlineView.setOnClickListener(VoteEditDeadlineClickListener.create(this));
        okButton.setOnClickListener(VoteEditOkClickListener.create(this));
        initProgressDialog();
        deadlineLayout.setOnTouchListener(VoteEditTouchListener.create());
    }

    final void addOptionItem(View v) {
        optionEditView.addItem();
        // Once the editor holds 10 rows the add button hides; onItemChanged shows it again when
        // the count drops below 10.
        if (optionEditView.getChildCount() >= 10) {
            addOptionButton.setVisibility(View.GONE);
        }
    }

    final void showClassDialog(View v) {
        // Opens only while the panel is hidden, so repeated taps don't restart the slide-in.
        if (!dialogLayout.isShown()) {
            hideKeyboard();
            animateClassDialog(true);
        }
    }

    final void hideClassDialog(View v) {
        animateClassDialog(false);
    }

    private void showDeadlinePicker(View v) {
        // Same guard as the class panel: a tap while the picker is showing does nothing.
        if (!deadlineLayout.isShown()) {
            hideKeyboard();
            animateDeadlinePicker(true);
        }
    }

    private void submitVote(View v) {
        // Built from the form's current state; nothing is sent unless validateVote passes.
        Vote vote = new Vote();
        vote.setIsPublic(openResultToggle.isChecked());
        vote.setEndTime(endTime);
        vote.setBody(bodyEdit.getText().toString());
        // A checked toggle gives vote type 1, an unchecked one 0.
        vote.setVoteType((byte) (voteTypeToggle.isChecked() ? 1 : 0));
        List<String> options = optionEditView.getStringList();

        if (validateVote(vote, options)) {
            progressDialog.setMessage(getString(R.string.pass_vote_sending));
            progressDialog.show();
            List<String> classIdList = new ArrayList<>();
            // Ids come out in selection order because the map keeps insertion order.
            classIdList.addAll(selectedClasses.keySet());
            // The outcome goes to VoteCreateCallback, which receives this activity.
            voteSubmitter.createVote(vote, classIdList, options, new VoteCreateCallback(this));
        }
    }

    /**
     * Ignores both arguments; returning true marks the touch as handled so no other handler
     * processes it.
     */
    static boolean consumeTouch(View v, MotionEvent me) {
        return true; // consume touch event
    }

    private void initProgressDialog() {
        // Guarded so repeated calls keep the first dialog; neither back nor a touch outside
        // dismisses it, so the user waits while sending.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    private boolean validateVote(Vote vote, List<String> options) {
        // Checks run in order body, options, classes, deadline and stop at the first failure, so
        // one tap shows at most one toast.
        if (StringUtils.isEmpty(vote.getBody())) {
            ToastUtil.show(this, R.string.pass_vote_error_body);
            return false;
        }

        // Any blank option rejects the whole vote, while an empty option list passes this check.
        for (String option : options) {
            if (StringUtils.isEmpty(option)) {
                ToastUtil.show(this, R.string.pass_vote_error_item);
                return false;
            }
        }

        if (selectedClasses.size() == 0) {
            ToastUtil.show(this, R.string.pass_vote_error_class);
            return false;
        }

        if (vote.getEndTime() == null) {
            ToastUtil.show(this, R.string.pass_vote_error_deadline);
            return false;
        }
        return true;
    }

    private void animateDeadlinePicker(boolean open) {
        if (open) {
            Animation animBottomToUp = AnimationUtils.loadAnimation(this,
                    R.anim.slide_bottom_to_up);
            deadlineLayout.setVisibility(View.VISIBLE);
            // With no deadline chosen yet the picker starts at the current time; otherwise it is
            // not reset and still holds its last value.
            if (endTime == null) {
                deadlinePicker.resetToNow();
            }
            deadlinePicker.updateYearText();
            deadlinePicker.startAnimation(animBottomToUp);
        } else {
            Animation animUpToBottom = AnimationUtils.loadAnimation(this, R.anim.slide_up_to_bottom);
            deadlinePicker.startAnimation(animUpToBottom);
            deadlineLayout.setVisibility(View.GONE);
        }
    }

    private void animateClassDialog(boolean open) {
        if (open) {
            Animation animBottomToUp = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_to_up);
            // The list's slide animation is set as its containing layout is made visible.
            classListView.setAnimation(animBottomToUp);
            dialogLayout.setVisibility(View.VISIBLE);
        } else {
            Animation animUpToBottom = AnimationUtils.loadAnimation(this, R.anim.slide_up_to_bottom);
            classListView.setAnimation(animUpToBottom);
            dialogLayout.setVisibility(View.GONE);
        }
    }

    private void initClasses() {
        voteSubmitter = new VoteService();

        PassUser passUser = PassSession.getInstance().getPassUser();
        // Only a user with at least one class gets a filled list, a preselected class and item
        // clicks; otherwise nothing is selected and validateVote rejects submission with the class
        // error.
        if (passUser != null && passUser.getClassInfoList() != null
                && passUser.getClassInfoList().size() > 0) {
            // Duplicate class ids are collapsed for the list, while the preselected class comes
            // from the first entry of the unfiltered list.
            classAdapter.setClasses(PassUtils.distinctByClassId(passUser.getClassInfoList()));
            ClassInfo classInfo = passUser.getClassInfoList().get(0);
            classText.setText(classInfo.getClassName());
            // Preselecting the first class lets a teacher with a single class submit without
            // opening the class list.
            selectedClasses.put(classInfo.getClassId(), classInfo);
            classListView.setAdapter(classAdapter);
            classListView.setOnItemClickListener(VoteEditClassItemClickListener.create(this));
        }
    }

    final void onClassItemClicked(AdapterView<?> parent, View view, int position,
                                               long id) {
        ClassInfo classInfo = classAdapter.getClassInfo(position);
        String classId = classInfo.getClassId();

        // Each tap toggles the class in or out of the selection.
        if (selectedClasses.containsKey(classId)) {
            selectedClasses.remove(classId);
        } else {
            selectedClasses.put(classId, classInfo);
        }

        // Example: selecting class A then class B builds "A, B, " and the trailing comma and space
        // are cut before display.
        StringBuffer sb = new StringBuffer("");
        for (ClassInfo classInfo2 : selectedClasses.values()) {
            sb.append(classInfo2.getClassName() + ", ");
        }

        if (selectedClasses.size() > 0) {
            classText.setText(sb.subSequence(0, sb.length() - 2));
        } else {
            classText.setText("");
        }

        // Redraws the list so each row's check follows the updated selection through
        // isClassChecked.
        classAdapter.notifyDataSetChanged();
    }

    private void createOkButton() {
        // Created in code and placed in the title bar by the base class's setRightView, so it
        // exists only after initForm runs this.
        okButton = new Button(this);
        okButton.setText(R.string.pass_vote_edit_ok);
        okButton.setBackgroundColor(Color.TRANSPARENT);
        okButton.setTextColor(Color.WHITE);
        setRightView(okButton);
    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }

    @Override
    public void onBackPressed() {
        // Back closes the class panel first, then the deadline picker, and leaves the screen only
        // when neither is showing.
        if (dialogLayout.isShown()) {
            animateClassDialog(false);
        } else if (deadlineLayout.isShown()) {
            animateDeadlinePicker(false);
        } else {
            // Calls the base handler, not this class's doReturnBack, which would call back into
            // onBackPressed.
            super.doReturnBack();
        }
    }

    @Override
    public void onDateSelected(Date date) {
        // A null date is ignored, leaving the deadline unchanged and the picker open.
        if (date != null) {
            deadlineText.setText(DateUtils.formatDateTime(date));
            endTime = date;
            animateDeadlinePicker(false);
        }
    }

    @Override
    public void onItemChanged() {
        // Pairs with addOptionItem's cap of 10 to bring the add button back after an option row is
        // removed.
        if (optionEditView.getChildCount() < 10) {
            addOptionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancel() {
        // Goes through doReturnBack and so onBackPressed, which closes the open picker rather than
        // leaving the screen.
        doReturnBack();
    }

    @Override
    public boolean isClassChecked(String classId) {
        // With an empty selection every id answers false.
        if (selectedClasses.size() == 0) {
            return false;
        }
        return selectedClasses.containsKey(classId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so a showing dialog does not outlive the activity's window; clearing the field
        // lets initProgressDialog's guard build a new one.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the body regains focus when the user returns from another
        // screen.
        bodyEdit.requestFocus();
    }

    @Override
    protected void doReturnBack() {
        // Routes return requests through onBackPressed, so an open panel closes before the screen
        // is left.
        onBackPressed();
    }

    // lets the click listeners reach the private handlers
    static void handleDeadlineClick(TeacherVoteEditActivity activity, View view) {
        // Reaches the private picker handler for VoteEditDeadlineClickListener.
        activity.showDeadlinePicker(view);
    }

    static void handleSubmitClick(TeacherVoteEditActivity activity, View view) {
        activity.submitVote(view);
    }
}
