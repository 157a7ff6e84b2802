/*
 * Tests notice reminders and pushed notices against the test server. The first test opens notices
 * from the message tab and sets reminders on two of them through the wheel pickers. It then checks
 * the scheduled AlarmManager alarms, the NoticeAlarmInfo stored with each Notice, and the
 * notifications raised when the alarms are fired by hand. The second test sends broadcasts
 * straight to TeacherPushReceiver. openDetail, daysAhead, fire and stored are package-visible
 * static helpers, and both tests lean on NoticeTest helpers for clicking, reading row bodies and
 * getting tokens.
 */
package com.renvivex.teachercare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.pass.dao.Notice;
import com.renvivex.pass.dao.NoticeAlarmInfo;
import com.renvivex.pass.dao.NoticeDao;
import com.renvivex.teachercare.receiver.TeacherPushReceiver;
import com.renvivex.teachercare.ui.notice.TeacherNoticeDetailActivity;
import com.renvivex.teachercare.ui.notice.TeacherSetNoticeReminderActivity;
import com.wheeltime.picker.WheelView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(ServerTestRunner.class)
public class NoticeReminderTest {

    @Test
    public void aReminderSetFromTheDetailFiresANotificationThatOpensTheNoticeAndSwitchingItOffCancelsOnlyIt() {
        Activity main = Screens.login("teacher", "teacher123");
        // NoticeTest.click yields the intent the click started, which Screens.start then launches.
        Activity list = Screens.start(NoticeTest.click(main, ViewIds.msg_notice_linearLayout));
        ListView rows = (ListView) list.findViewById(ViewIds.notice_list_notice_listView);
        String body = "Parent meeting on Friday at 7 pm in room 201.";
        // Waits until the loaded list contains the notice before looking up its row.
        Screens.waitFor(() -> NoticeTest.bodies(rows).contains(body));
        Activity detail = openDetail(list, rows, body);
        // Before any reminder is set, the detail header reads "No reminder".
        assertEquals("No reminder", Screens.text(detail, ViewIds.notice_detail_head_reminder_textView));

        Intent open = NoticeTest.click(detail, ViewIds.notice_detail_head_reminder_textView);
        assertEquals(TeacherSetNoticeReminderActivity.class.getName(), open.getComponent().getClassName());
        Activity reminder = Screens.start(open);
        // Waits until the latest dialog has closed before the screen is edited.
        Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((ToggleButton) reminder.findViewById(ViewIds.reminder_enable_reminder_switch)).setChecked(true);

        // Yesterday at this hour is refused.
        WheelView day = (WheelView) reminder.findViewById(ViewIds.pass_notification_day);
        WheelView hour = (WheelView) reminder.findViewById(ViewIds.pass_notification_hour);
        WheelView minute = (WheelView) reminder.findViewById(ViewIds.pass_notification_minutes);
        // The day wheel opens on today's item, so the previous item is yesterday at the current
        // hour and minute, a time already past.
        int today = day.getCurrentItem();
        day.setCurrentItem(today - 1);
        reminder.findViewById(ViewIds.pass_set_notification_btn).performClick();
        Screens.waitFor(() -> "The reminder time has passed".equals(ShadowToast.getTextOfLatestToast()));
        // A refused time leaves the reminder screen open.
        assertFalse(reminder.isFinishing());

        // Tomorrow at 07:45, with a text of the teacher's own from the text dialog.
        day.setCurrentItem(today + 1);
        hour.setCurrentItem(7);
        minute.setCurrentItem(45);
        // The label shows the chosen time with the hour zero-padded, ending in "07 45".
        assertTrue(Screens.text(reminder, ViewIds.reminder_remind_time_textView).endsWith("07 45"));
        reminder.findViewById(ViewIds.reminder_remind_content_linearLayout).performClick();
        // Waits for the text dialog that holds the content field.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(ViewIds.pass_notice_alarm_content_txt) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.pass_notice_alarm_content_txt)).setText("Bring the signed form");
        dialog.findViewById(ViewIds.pass_notice_alarm_content_btn).performClick();
        // Confirming the dialog copies its text onto the reminder screen.
        Screens.waitFor(() -> "Bring the signed form".equals(Screens.text(reminder, ViewIds.reminder_remind_content_textView)));

        reminder.findViewById(ViewIds.pass_set_notification_btn).performClick();
        Screens.waitFor(reminder::isFinishing);
        // Tomorrow at 07:45:00.000 local time; both the alarm's trigger and the saved alarm date
        // must equal it to the millisecond.
        long expected = daysAhead(1, 7, 45);
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) reminder.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(expected, alarm.getTriggerAtMs());
        NoticeAlarmInfo saved = stored(body).getNoticeAlarmInfo();
        assertTrue(saved.getAlarmEnabled());
        assertEquals("Bring the signed form", saved.getAlarmContent());
        assertEquals(expected, saved.getAlarmDate().getTime());

        // The alarm fires: its notification opens the notice.
        fire(alarm);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Screens.waitFor(() -> Shadows.shadowOf(notifications).getAllNotifications().size() == 1);
        Notification shown = Shadows.shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Bring the signed form", Shadows.shadowOf(shown).getContentText().toString());
        // The notification's content intent targets the detail activity, which shows the body and
        // now reads "Reminder set".
        Intent fromNotification = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(TeacherNoticeDetailActivity.class.getName(), fromNotification.getComponent().getClassName());
        Activity opened = Screens.start(fromNotification);
        Screens.waitFor(() -> body.equals(Screens.text(opened, ViewIds.notice_detail_content_textView)));
        assertEquals("Reminder set", Screens.text(opened, ViewIds.notice_detail_head_reminder_textView));

        // A reminder on a second notice, in two days at 19:40 with the notice's body, is an alarm of its own.
        String other = "Sports day is on 25 September. Parents are welcome.";
        Activity otherDetail = openDetail(list, rows, other);
        Activity otherReminder = Screens.start(NoticeTest.click(otherDetail, ViewIds.notice_detail_head_reminder_textView));
        // The same wait for the latest dialog to close as on the first reminder screen.
        Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((ToggleButton) otherReminder.findViewById(ViewIds.reminder_enable_reminder_switch)).setChecked(true);
        ((WheelView) otherReminder.findViewById(ViewIds.pass_notification_day)).setCurrentItem(today + 2);
        ((WheelView) otherReminder.findViewById(ViewIds.pass_notification_hour)).setCurrentItem(19);
        ((WheelView) otherReminder.findViewById(ViewIds.pass_notification_minutes)).setCurrentItem(40);
        otherReminder.findViewById(ViewIds.pass_set_notification_btn).performClick();
        Screens.waitFor(otherReminder::isFinishing);
        // The second reminder adds an alarm and keeps the first: index 0 is tomorrow 07:45 and
        // index 1 is two days ahead at 19:40.
        long otherExpected = daysAhead(2, 19, 40);
        assertEquals(2, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm otherAlarm = alarms.getScheduledAlarms().get(1);
        assertEquals(expected, alarms.getScheduledAlarms().get(0).getTriggerAtMs());
        assertEquals(otherExpected, otherAlarm.getTriggerAtMs());
        fire(otherAlarm);
        Screens.waitFor(() -> Shadows.shadowOf(notifications).getAllNotifications().size() == 2);
        // With both shown, each notification opens its own notice.
        for (Notification n : Shadows.shadowOf(notifications).getAllNotifications()) {
            // The custom text marks the first notice's notification and the body marks the
            // second's; opening each must show its own notice rather than both the same one.
            String text = Shadows.shadowOf(n).getContentText().toString();
            assertTrue(text, text.equals("Bring the signed form") || text.equals(other));
            String notice = text.equals(other) ? other : body;
            Activity own = Screens.start(Shadows.shadowOf(n.contentIntent).getSavedIntent());
            Screens.waitFor(() -> notice.equals(Screens.text(own, ViewIds.notice_detail_content_textView)));
        }

        // Switched off on the reminder screen, the alarm is cancelled.
        Activity again = Screens.start(NoticeTest.click(opened, ViewIds.notice_detail_head_reminder_textView));
        ToggleButton enabled = (ToggleButton) again.findViewById(ViewIds.reminder_enable_reminder_switch);
        // Waits until the screen shows the saved reminder as on before switching it off.
        Screens.waitFor(enabled::isChecked);
        enabled.setChecked(false);
        // Switching off is checked without waiting: only the second notice's alarm remains, and
        // only the first notice's stored flag is off.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(otherExpected, alarms.getScheduledAlarms().get(0).getTriggerAtMs());
        assertFalse(stored(body).getNoticeAlarmInfo().getAlarmEnabled());
        assertTrue(stored(other).getNoticeAlarmInfo().getAlarmEnabled());
    }

    /** Taps the list row of the notice with this body and waits for its detail to show it. */
    static Activity openDetail(Activity list, ListView rows, String body) {
        // The row position is the body's index in NoticeTest.bodies; it is passed as both position
        // and id with no view.
        int at = NoticeTest.bodies(rows).indexOf(body);
        rows.performItemClick(null, at, at);
        Activity detail = Screens.start(Shadows.shadowOf(list).getNextStartedActivity());
        Screens.waitFor(() -> body.equals(Screens.text(detail, ViewIds.notice_detail_content_textView)));
        return detail;
    }

    /** The epoch milliseconds of hour:minute, days after today. */
    static long daysAhead(int days, int hour, int minute) {
        // Adds the days to the current date, then builds a calendar in the default time zone at
        // hour:minute:00 with zero milliseconds; for example daysAhead(2, 19, 40) is the day after
        // tomorrow at 19:40:00.000.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return new GregorianCalendar(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH), hour, minute, 0).getTimeInMillis();
    }

    static void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        try {
            // CanceledException is wrapped in an AssertionError so callers need no throws clause.
            alarm.operation.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPushedNoticeIsStoredAndRaisesTheHomeSummaryAndAPushedClientIdIsUploaded() throws Exception {
        Activity main = Screens.login("teacher", "teacher123");
        // teacher2's token lets the notice be posted as user 1003 while teacher stays logged in on
        // the device.
        String otherToken = NoticeTest.loginToken("teacher2", "teacher123");
        String body = "Choir practice moves to Thursday afternoon in the music room.";
        // The server's reply carries the new notice id in data.id, which the push payload then
        // names.
        String id = new JSONObject(Screens.post("message/update", "userId=1003&accessToken=" + otherToken
                + "&messageType=1&classId=c701&message=" + java.net.URLEncoder.encode(body, "UTF-8")))
                .getJSONObject("data").getString("id");

        Bundle payload = new Bundle();
        // The bundle holds action 10001 and a UTF-8 JSON payload {"value": id}; the explicit
        // intent reaches only TeacherPushReceiver.
        payload.putInt("action", 10001);
        payload.putByteArray("payload", ("{\"value\":\"" + id + "\"}").getBytes("UTF-8"));
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(RuntimeEnvironment.getApplication(), TeacherPushReceiver.class).putExtras(payload));
        TextView summary = (TextView) main.findViewById(ViewIds.pass_msg_notice_content_textView);
        // The home summary shows the first 40 characters plus "...", here "Choir practice moves to
        // Thursday afterno..."; the unread badge reads 1, and the full body is stored.
        Screens.waitFor(() -> summary.getText().toString().equals(body.substring(0, 40) + "..."));
        TextView badge = (TextView) main.findViewById(ViewIds.pass_msg_notice_unread_textView);
        Screens.waitFor(() -> "1".equals(badge.getText().toString()));
        assertEquals(body, stored(body).getBody());

        // As when the app starts again with the stored teacher, before the push client id is known.
        PassSession.getInstance().setLoggedIn(false);
        // With the logged-in flag cleared, a broadcast with action 10002 and a client id must
        // bring the session back to logged in; the test asserts that the access token then equals
        // that client id string.
        Bundle clientId = new Bundle();
        clientId.putInt("action", 10002);
        clientId.putString("clientid", "0f3a9c1d2b4e");
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(RuntimeEnvironment.getApplication(), TeacherPushReceiver.class).putExtras(clientId));
        Screens.waitFor(() -> PassSession.getInstance().isLoggedIn());
        assertEquals("0f3a9c1d2b4e", PassSession.getInstance().getAccessToken());
    }

    static Notice stored(String body) {
        // Returns the first Notice stored with exactly this body; if none matches, get(0) throws
        // IndexOutOfBoundsException.
        return DbManager.getInstance().getDaoSession().getNoticeDao().queryBuilder()
                .where(NoticeDao.Properties.Body.eq(body)).list().get(0);
    }
}
