/*
 * Checks the notification timer. startNotificationTimer schedules an AlarmManager alarm aimed at
 * AlarmReceiver and keyed by its request code, and firing that alarm makes AlarmReceiver post a
 * notification. stopNotificationTimer cancels a fixed range of codes. Alarms are inspected and
 * fired through Robolectric's shadows, and the main looper is idled so the receiver's work runs
 * before the checks.
 */
package si.a4c.painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;
import org.haxe.extension.PainterNative;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private MainActivity activity;
    private ShadowAlarmManager alarms;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void scheduledAlarmPostsTheNotification() {
        long before = System.currentTimeMillis();
        // Both calls use request code 101, so the second replaces the first, leaving one alarm
        // with the later text and delay.
        PainterNative.startNotificationTimer("Old", "replaced", 101, 5);
        PainterNative.startNotificationTimer("Come back", "Your painting waits", 101, 30);

        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The delay argument is in minutes, so 30 gives 1,800,000 ms. The exact scheduling instant
        // is unknown, so the trigger time is bounded by the clock before and after scheduling.
        long thirtyMinutes = 30 * 60 * 1000L;
        assertTrue(alarm.getTriggerAtMs() >= before + thirtyMinutes);
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + thirtyMinutes);
        // The pending intent's saved intent carries the extras the receiver reads: title, message
        // and the activity to open.
        Intent extras = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), extras.getComponent().getClassName());
        assertEquals(101, shadowOf(alarm.operation).getRequestCode());
        assertEquals("Come back", extras.getStringExtra("title"));
        assertEquals("Your painting waits", extras.getStringExtra("message"));
        assertEquals(MainActivity.class.getName(), extras.getStringExtra("activityToShow"));

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        // NOTIFICATION_ID is the id of the first post, and the second alarm below posts under the
        // id after it.
        int id = AlarmReceiver.NOTIFICATION_ID;
        alarms.fireAlarm(alarm);
        // Idling runs the receiver's work on the main looper before the notification is inspected.
        shadowOf(activity.getMainLooper()).idle();

        assertEquals(1, notifications.size());
        Notification notification = notifications.getNotification(id);
        assertEquals("Come back", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your painting waits", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Your painting waits", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The small icon comes from the painternative extension's resources, not from the app's
        // own R.
        assertEquals(org.haxe.extension.painternative.R.drawable.painter, notification.getSmallIcon().getResId());
        // The large icon is the 48 pixel icon drawable, not the 24 pixel painter one.
        assertEquals(48, notification.getLargeIcon().loadDrawable(activity).getIntrinsicWidth());
        assertEquals(Color.parseColor("#00828f"), notification.color);
        // Other default and flag bits may be set too, so only the vibrate and auto-cancel bits are
        // masked out and tested.
        assertEquals(Notification.DEFAULT_VIBRATE, notification.defaults & Notification.DEFAULT_VIBRATE);
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());

        // The next alarm clears the first notification and posts under the next id.
        PainterNative.startNotificationTimer("Again", "Still waiting", 102, 60);
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        shadowOf(activity.getMainLooper()).idle();
        // A count of one with id + 1 present shows the receiver removes the previous notification
        // before posting the next one.
        assertEquals(1, notifications.size());
        assertNotNull(notifications.getNotification(id + 1));
    }

    @Test
    public void stopCancelsOnlyIdsOneHundredToOneHundredTen() {
        // Codes 100 and 110 are the ends of the cancelled range and 111 is just past it, so only
        // the 111 alarm should remain.
        PainterNative.startNotificationTimer("a", "a", 100, 10);
        PainterNative.startNotificationTimer("b", "b", 110, 10);
        PainterNative.startNotificationTimer("c", "c", 111, 10);

        PainterNative.stopNotificationTimer();

        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(111, shadowOf(scheduled.get(0).operation).getRequestCode());
    }
}
