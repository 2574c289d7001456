/*
 * Drives one pass through the app's native calls and prints what they produce instead of
 * asserting. Log output goes to standard output. Then a Heyzap rewarded ad is fetched and shown, a
 * notification alarm is fired and its notifications printed, a screen view is sent, and a share
 * intent is printed as a URI.
 */
package si.a4c.painter;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.haxe.extension.GarveliaAds;
import org.haxe.extension.PainterNative;
import org.haxe.extension.ShareEx;
import org.haxe.lime.HaxeObject;

/**
 * Starts the app and does the game's part once: a rewarded ad, a notification, a screen view and
 * a share. Run it with the README's start command; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() {
        // Robolectric's captured log lines, such as the analytics hits, are echoed to standard
        // output so the run can be read.
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // A bare HaxeObject is passed as the game callback, and this run checks none of its calls.
        GarveliaAds.initCallback(new HaxeObject());
        GarveliaAds.fetchAd("{\"network\": \"heyzap\", \"ad_id\": \"coins\", \"settings\": {\"publisher_id\": \"example\"}}");
        // Idling runs whatever the ad code posted to the main looper, so the load has finished
        // before showAd.
        shadowOf(Looper.getMainLooper()).idle();
        GarveliaAds.showAd();
        shadowOf(Looper.getMainLooper()).idle();

        PainterNative.startNotificationTimer("Painter", "Your painting is waiting", 100, 30);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // The alarm just scheduled is fired at once, instead of after its 30 minute delay.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        for (Notification notification : shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }

        PainterNative.gaSetScreenName("Gallery");

        ShareEx.share("Look at my painting", "My painting", null, null);
        // toUri(0) writes the intent's action, type and extras on one line.
        System.out.println("share: " + shadowOf(activity.getApplication()).getNextStartedActivity().toUri(0));
    }
}
