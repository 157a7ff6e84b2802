/*
 * Shows a day/hour/minute wheel picker with cancel and confirm buttons. Confirm builds a Calendar
 * from the wheel positions and passes its Date to the DateCallback. When enableBackward is false,
 * a time before now is refused with a toast. Every wheel change refreshes the year label. When
 * enableBackward is false, the start of a day-wheel scroll also pushes earlier wheel values
 * forward to the current time.
 */
package com.renvivex.libcare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivex.libcare.DimenResources;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.commons.util.ToastUtil;
import com.wheeltime.picker.TimeUnit2;
import com.wheeltime.picker.TimeWheelAdapter;
import com.wheeltime.picker.WheelChangedListener;
import com.wheeltime.picker.WheelScrollListener;
import com.wheeltime.picker.WheelView;

import java.util.Calendar;

public class WheelTimePicker extends LinearLayout
        implements View.OnClickListener, WheelScrollListener, WheelChangedListener {
    TextView yearText;
    TextView cancelButton;
    TextView confirmButton;
    WheelView dayWheel;
    WheelView hourWheel;
    WheelView minuteWheel;
    DateCallback listener;
    Context context;
    TimeWheelAdapter dayAdapter;
    TimeWheelAdapter minuteAdapter;
    TimeWheelAdapter hourAdapter;
    /**
     * When false, confirming a past time is refused and the wheels are clamped as day scrolling
     * starts.
     */
    boolean enableBackward = true;

    public WheelTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflating with this view as root makes the findViewById calls below find the buttons and
        // wheels.
        LayoutInflater.from(context).inflate(LayoutResources.pass_time_picker_layout, this);

        cancelButton = (TextView) this.findViewById(ViewIds.time_picker_cancel);
        confirmButton = (TextView) this.findViewById(ViewIds.time_picker_confirm);
        yearText = (TextView) this.findViewById(ViewIds.time_picker_year_text);

        // initWheels must run first, because bindListeners reads dayWheel.
        initWheels();
        bindListeners();
    }

    private void initWheels() {
        dayAdapter = TimeWheelAdapter.create(context, TimeUnit2.DAY);
        dayWheel = (WheelView) this.findViewById(ViewIds.pass_notification_day);
        dayWheel.setAdapter(dayAdapter);
        // The day wheel stops at its ends, while hour and minute wrap around.
        dayWheel.setIsCyclic(false);
        dayWheel.setCurrentItem(dayAdapter.positionOf(null));
        dayWheel.addChangedListener(this);

        hourAdapter = TimeWheelAdapter.create(context, TimeUnit2.HOUR);
        hourWheel = (WheelView) this.findViewById(ViewIds.pass_notification_hour);
        hourWheel.setAdapter(hourAdapter);
        hourWheel.setIsCyclic(true);
        hourWheel.setLabel(context.getString(StringResources.pass_notification_hour_text));
        hourWheel.centerItemChangedUpdateText = true;
        hourWheel.addChangedListener(this);

        minuteAdapter = TimeWheelAdapter.create(context, TimeUnit2.MINUTE);
        minuteWheel = (WheelView) this.findViewById(ViewIds.pass_notification_minutes);
        minuteWheel.setAdapter(minuteAdapter);
        minuteWheel.setIsCyclic(true);
        minuteWheel.setLabel(context.getString(StringResources.pass_notification_minute_text));
        minuteWheel.addChangedListener(this);

        int textSize = getResources().getDimensionPixelSize(DimenResources.alarm_text_size);
        dayWheel.textSize = textSize;
        hourWheel.textSize = textSize;
        minuteWheel.textSize = textSize;
    }

    /**
     * Moves day to the adapter's positionOf(null), and hour and minute to the last item of their
     * adapters.
     */
    public void resetToNow() {
        int defaultDayIndex = dayAdapter.positionOf(null);
        dayWheel.setCurrentItem(defaultDayIndex);
        int defaultHourIndex = hourAdapter.getItemCount() - 1;
        hourWheel.setCurrentItem(defaultHourIndex);
        int defaultMinuteIndex = minuteAdapter.getItemCount() - 1;
        minuteWheel.setCurrentItem(defaultMinuteIndex);
    }

    public WheelTimePicker(Context context) {
        this(context, null);
    }

    private void bindListeners() {
        // Only the day wheel gets a scroll listener, so onScrollingStarted runs only for day-wheel
        // scrolls.
        dayWheel.addScrollListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.time_picker_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (id == ViewIds.time_picker_confirm) {
            if (listener != null) {
                // Starts from now and overwrites every field except SECOND, which keeps the
                // current seconds.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, dayAdapter.getYear(dayWheel.getCurrentItem()));
                // Set after YEAR, DAY_OF_YEAR is the most recently set date field, so Calendar
                // resolves the date from year and day of year rather than from month and day.
                calendar.set(Calendar.DAY_OF_YEAR, dayAdapter.getDayOfYear(dayWheel.getCurrentItem()));
                calendar.set(Calendar.HOUR_OF_DAY,
                        hourAdapter.getHourOfDay(hourWheel.getCurrentItem()));
                calendar.set(Calendar.MINUTE,
                        minuteAdapter.getMinute(minuteWheel.getCurrentItem()));
                calendar.set(Calendar.MILLISECOND, 0);

                Calendar currentCalendar = Calendar.getInstance();
                // Both calendars carry the current seconds, so picking the current minute is not
                // treated as past.
                currentCalendar.set(Calendar.MILLISECOND, 0);
                if (enableBackward == false && (calendar.getTimeInMillis() < currentCalendar.getTimeInMillis())) {
                    // On refusal the callback is not called and the picker stays open.
                    ToastUtil.show(context, StringResources.error_time_should_gt_current);
                } else {
                    listener.onDateSelected(calendar.getTime());
                }
            }
        }
    }

    public void setListener(DateCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onChanged(WheelView picker, int oldCurrentItem, int newCurrentItem) {
        // Called for any wheel, since the day wheel can cross into another year.
        updateYearText();
    }

    public void updateYearText() {
        String yearString = dayAdapter.getYearText(dayWheel.getCurrentItem());
        yearText.setText(yearString);
    }

    public void setIsEnableBackward(boolean enable) {
        this.enableBackward = enable;
    }

    @Override
    public void onScrollingStarted(WheelView wheelView) {
        // Clamps in cascade order. A day before today resets the day wheel to positionOf(null). If
        // the day is then today and the hour is earlier, the hour wheel moves to the item at the
        // current hour's index. If that hour is the current one, an earlier minute moves to the
        // current minute's index.
        if (enableBackward == false) {
            Calendar calendar = Calendar.getInstance();
            int year = dayAdapter.getYear(dayWheel.getCurrentItem());
            int dayOfYear = dayAdapter.getDayOfYear(dayWheel.getCurrentItem());
            int hourOfDay = hourAdapter.getHourOfDay(hourWheel.getCurrentItem());
            int minute = minuteAdapter.getMinute(minuteWheel.getCurrentItem());
            if (year < calendar.get(Calendar.YEAR)) {
                dayWheel.setCurrentItem(dayAdapter.positionOf(null));
            }
            if (year == calendar.get(Calendar.YEAR) && dayOfYear < calendar.get(Calendar.DAY_OF_YEAR)) {
                dayWheel.setCurrentItem(dayAdapter.positionOf(null));
            }
            // Read again because the day wheel may just have been reset.
            year = dayAdapter.getYear(dayWheel.getCurrentItem());
            dayOfYear = dayAdapter.getDayOfYear(dayWheel.getCurrentItem());
            if (year == calendar.get(Calendar.YEAR) && dayOfYear == calendar.get(Calendar.DAY_OF_YEAR)) {
                if (hourOfDay < calendar.get(Calendar.HOUR_OF_DAY)) {
                    hourWheel.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
                }
            }
            // Read again because the hour wheel may have moved, which decides whether the minute
            // check applies.
            hourOfDay = hourAdapter.getHourOfDay(hourWheel.getCurrentItem());
            if (year == calendar.get(Calendar.YEAR) && dayOfYear == calendar.get(Calendar.DAY_OF_YEAR)
                    && hourOfDay == calendar.get(Calendar.HOUR_OF_DAY)) {
                if (minute < calendar.get(Calendar.MINUTE)) {
                    minuteWheel.setCurrentItem(calendar.get(Calendar.MINUTE));
                }
            }
        }
    }

    @Override
    public void onScrollingFinished(WheelView wheelView) {
    }
}
