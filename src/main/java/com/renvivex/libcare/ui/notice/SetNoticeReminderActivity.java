/*
 * Lets the user set a reminder alarm for one notice. onCreate lays out the screen, builds day,
 * hour and minute wheels, attaches listeners and shows any saved alarm. If the intent carries
 * message_id, it then fetches the notice behind a blocking dialog, and NoticeFetchCallback passes
 * the notice to showNotice on the UI thread. Helper classes in this package use the
 * package-private fields, and saveAlarm schedules a wake-up broadcast to the receiver class that a
 * subclass supplies.
 */
package com.renvivex.libcare.ui.notice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renvivex.commons.util.StringUtils;
import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.DimenResources;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.push.NoticeNotifier;
import com.renvivex.libcare.message.NoticeFetcher;
import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.pass.dao.Notice;
import com.renvivex.pass.dao.NoticeAlarmInfo;
import com.renvivex.pass.dao.PassUser;
import com.wheeltime.picker.TimeUnit2;
import com.wheeltime.picker.TimeWheelAdapter;
import com.wheeltime.picker.WheelScrollListener;
import com.wheeltime.picker.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class SetNoticeReminderActivity extends PassTitleBaseActivity {

    /**
     * Set by showNotice; saveAlarm and moveWheelsToAlarm read it and expect it to be non-null.
     */
    Notice notice;
    boolean alarmEnabled;
    /**
     * The notice's alarm info, or null if the notice has none; ReminderHandler writes its content
     * and updates its database row.
     */
    NoticeAlarmInfo alarmInfo;
    /**
     * Kept from the last saveAlarm call; its request code is the hash of the notice id.
     */
    PendingIntent pendingIntent;
    protected ProgressDialog progressDialog;
    private ToggleButton reminderSwitch;
    private LinearLayout contentLayout;
    TextView contentText;
    private RelativeLayout timeLayout;
    private TextView timeText;
    ViewGroup contentGroup;
    Button saveButton;

    WheelView dayWheel;
    WheelView hourWheel;
    WheelView minuteWheel;

    LinearLayout pickerContainer;

    private Date alarmDate;
    Object lock = new Object();

    /**
     * Created together with the activity, so the default Handler constructor binds it to the main
     * thread's looper.
     */
    Handler handler = new ReminderHandler(this);

    /**
     * Formats both saved and loaded alarm dates as year/month/day hour:minute.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    TimeWheelAdapter dayAdapter;
    TimeWheelAdapter hourAdapter;
    TimeWheelAdapter minuteAdapter;


    /**
     * One listener is shared by all three wheels and is given this activity.
     */
    WheelScrollListener wheelListener = new DateWheelListener(this);

    View.OnClickListener clickListener = new ReminderSaveListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String messageId = getIntent().getStringExtra("message_id");
        this.setHeaderTitle(StringResources.notice_detail_set_reminder);
        this.setContentView(LayoutResources.pass_set_redminder_dialog);
        // This looks up views and builds the three time wheels.
        findViews();
        bindListeners();
        // Runs after findViews, so the switch, the time text and the picker already exist.
        showSavedAlarm();

        // Without a message id no notice is loaded, so notice and alarmInfo stay null.
        if (!StringUtils.isEmpty(messageId)) {
            NoticeFetcher loader = new NoticeFetcher();
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(StringResources.pass_fetch_unread_in_progress);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            // The dialog field is set before the fetch starts, so either result task finds a
            // dialog to dismiss.
            loader.setNoticeCallback(new NoticeFetchCallback(this));
            loader.fetchNotice(messageId);
        }

    }

    void showNotice(Notice notice) {
        this.notice = notice;
        alarmInfo = this.notice.getNoticeAlarmInfo();
        // An alarm counts as enabled only when alarm info exists and its flag is set; otherwise
        // the defaults built in findViews stay in place.
        alarmEnabled = alarmInfo != null && alarmInfo.getAlarmEnabled();
        if (alarmEnabled) {
            reminderSwitch.setChecked(true);
            this.showAlarmTime(this.notice.getNoticeAlarmInfo().getAlarmDate());
            contentText.setText(alarmInfo.getAlarmContent());
            // An existing alarm hides the picker and the save button, leaving only the saved time
            // and content on screen.
            pickerContainer.setVisibility(View.INVISIBLE);
            saveButton.setVisibility(View.INVISIBLE);
        }
    }

    private void findViews() {
        reminderSwitch = (ToggleButton) findViewById(ViewIds.reminder_enable_reminder_switch);
        contentLayout = (LinearLayout) findViewById(ViewIds.reminder_remind_content_linearLayout);
        contentText = (TextView) findViewById(ViewIds.reminder_remind_content_textView);
        timeLayout = (RelativeLayout) findViewById(ViewIds.reminder_remind_time_relativeLayout);
        timeText = (TextView) findViewById(ViewIds.reminder_remind_time_textView);
        contentGroup = (ViewGroup) findViewById(ViewIds.reminder_content_viewGroup);
        saveButton = (Button) findViewById(ViewIds.pass_set_notification_btn);

        // time picker initializing
        TimeWheelAdapter dayAdapter = TimeWheelAdapter.create(SetNoticeReminderActivity.this, TimeUnit2.DAY);
        // The adapters are also stored in fields, because moveWheelsToAlarm and showAlarmTime need
        // them to map indexes and format labels.
        this.dayAdapter = dayAdapter;
        pickerContainer = (LinearLayout) findViewById(ViewIds.reminder_timepicker_linearLayout);
        dayWheel = (WheelView) findViewById(ViewIds.pass_notification_day);
        dayWheel.setAdapter(dayAdapter);
        // The day wheel does not wrap around, while the hour and minute wheels are cyclic.
        dayWheel.setIsCyclic(false);

        // hour
        TimeWheelAdapter hourAdapter = TimeWheelAdapter.create(SetNoticeReminderActivity.this, TimeUnit2.HOUR);
        this.hourAdapter = hourAdapter;

        hourWheel = (WheelView) findViewById(ViewIds.pass_notification_hour);
        hourWheel.setAdapter(hourAdapter);
        hourWheel.setIsCyclic(true);
        hourWheel.setLabel(getString(StringResources.pass_notification_hour_text));
        hourWheel.labelEnabled = true;

        // getIndex(null) gives the day wheel's default position; moveWheelsToAlarm passes a
        // calendar instead.
        dayWheel.setCurrentItem(dayAdapter.getIndex(null));
        // Wheel indexes serve as raw hour and minute values, as moveWheelsToAlarm relies on, so the
        // default is 21:30.
        hourWheel.setCurrentItem(21);

        // minutes
        TimeWheelAdapter minuteAdapter = TimeWheelAdapter.create(SetNoticeReminderActivity.this, TimeUnit2.MINUTE);
        this.minuteAdapter = minuteAdapter;
        minuteWheel = (WheelView) findViewById(ViewIds.pass_notification_minutes);
        minuteWheel.setAdapter(minuteAdapter);
        minuteWheel.setIsCyclic(true);
        minuteWheel.setLabel(getString(StringResources.pass_notification_minute_text));
        minuteWheel.setCurrentItem(30);

        dayWheel.textSize = hourWheel.textSize = minuteWheel.textSize = getResources()
                .getDimensionPixelSize(DimenResources.alarm_text_size);

    }

    private void bindListeners() {
        this.reminderSwitch.setOnCheckedChangeListener(new ReminderSwitchListener(this));
        contentLayout.setOnClickListener(new ShareClickListener(this));

        timeLayout.setOnClickListener(new ReminderPanelToggleListener(this));


        // picker
        dayWheel.addScrollListener(wheelListener);
        hourWheel.addScrollListener(wheelListener);
        minuteWheel.addScrollListener(wheelListener);

        saveButton.setOnClickListener(clickListener);
    }

    final void moveWheelsToAlarm() {
        Calendar calendar = Calendar.getInstance();
        // Expects a notice whose alarm info and alarm date are non-null.
        calendar.setTime(notice.getNoticeAlarmInfo().getAlarmDate());
        // For an 08:45 alarm the hour wheel goes to index 8 and the minute wheel to 45; the day
        // index comes from the adapter.
        dayWheel.setCurrentItem(dayAdapter.getIndex(calendar));
        hourWheel.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        minuteWheel.setCurrentItem(calendar.get(Calendar.MINUTE));
    }

    private void showSavedAlarm() {
        getTitleHeaderBar().getRightViewContainer().removeAllViews();

        // A stored alarmDate checks the switch and shows that time one day later, so an alarm at
        // 21:30 reads 21:30 on the next date; the picker and save button are hidden.
        if (alarmDate != null) {
            reminderSwitch.setChecked(true);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(alarmDate);
            calendar.add(Calendar.DATE, 1);
            timeText.setText(DATE_FORMAT.format(calendar.getTime()));
            pickerContainer.setVisibility(View.INVISIBLE);
            saveButton.setVisibility(View.INVISIBLE);
        } else {
            reminderSwitch.setChecked(false);
        }
    }

    void showAlarmTime(Date alarmDate) {
        // Without a date, the label is built from the wheels' current positions, each formatted by
        // its own adapter and separated by spaces.
        if (alarmDate == null) {
            String dayInfo = dayAdapter.formatDay(dayWheel.getCurrentItem()) + " "
                    + hourAdapter.formatHour(hourWheel.getCurrentItem()) + " "
                    + minuteAdapter.formatMinute(minuteWheel.getCurrentItem());
            timeText.setText(dayInfo);
        } else {
            String alarmTime = DATE_FORMAT.format(alarmDate);
            timeText.setText(alarmTime);
        }
    }

    final void saveAlarm() {
        // Records an analytics event before any check, so failed saves are counted too.
        com.umeng.analytics.MobclickAgent.onEvent(SetNoticeReminderActivity.this, "EV_NOTICE_SET_ALARM");
        AlarmManager alarmManager = getAlarmManager();
        PassUser passUser = PassSession.getInstance().getPassUser();
        // A missing alarm service or a logged-out user ends in a toast and no alarm; notice and
        // alarmInfo must already be set.
        if (alarmManager != null && passUser != null) {
            Intent intent = new Intent(this, this.getReceiverClass());
            Bundle bundle = new Bundle();
            // The receiver gets the content, the alarm time as millisecond text, the notice id and
            // the user id.
            bundle.putString("message", alarmInfo.getAlarmContent());
            bundle.putString("postedAt",
                        Long.toString(alarmInfo.getAlarmDate().getTime()));
            bundle.putString("id", notice.getNoticeId());
            bundle.putString("userId", passUser.getUserId());
            intent.putExtras(bundle);
            // The request code taken from the notice id gives each notice its own PendingIntent;
            // with FLAG_UPDATE_CURRENT a save replaces only that notice's extras and earlier alarm.
            pendingIntent = PendingIntent.getBroadcast(this, notice.getNoticeId().hashCode(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            // RTC_WAKEUP fires at wall-clock time and wakes the device if it is asleep.
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmInfo.getAlarmDate().getTime(), pendingIntent);
        } else {
            ToastUtil.show(this, "set notification failed");
        }
    }

    /**
     * Subclasses name the NoticeNotifier class that receives the alarm broadcast.
     */
    protected abstract Class<? extends NoticeNotifier> getReceiverClass();

    final AlarmManager getAlarmManager() {
        AlarmManager alarmManager = null;
        try {
            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        } catch (Exception e) {
            in.srain.cube.util.CLog.e("BaseSetNoticeAlarmActivity", "getAlarmManager error");
        }
        return alarmManager;
    }
}
