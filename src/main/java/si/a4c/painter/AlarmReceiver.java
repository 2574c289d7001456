/*
 * Turns a received broadcast into one notification that shows the "title" and "message" extras
 * and, when tapped, opens the activity class named by the "activityToShow" extra. Each receipt
 * clears the app's existing notifications, posts the new one, then advances a static counter that
 * serves as both notification id and pending-intent request code.
 */
package si.a4c.painter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver
{
    /**
     * Static, so the count is shared by every receiver instance in the process and restarts at 1
     * with a new process.
     */
    public static int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle extras = intent.getExtras();
        String title = extras.getString("title");
        String message = extras.getString("message");
        String activityToShow = "";
        if (extras.containsKey("activityToShow")){ activityToShow = extras.getString("activityToShow"); }

        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intn = new Intent();
        intn.setClassName(context, activityToShow);

        // FLAG_CANCEL_CURRENT cancels any earlier pending intent with this request code before
        // creating one for the new target.
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intn, PendingIntent.FLAG_CANCEL_CURRENT);
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), org.haxe.extension.painternative.R.drawable.icon );

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
        .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        .setLargeIcon(bm)
                .setColor(Color.parseColor("#00828f"))
        .setSmallIcon(org.haxe.extension.painternative.R.drawable.painter)
        .setContentTitle(title)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
        .setContentText(message);

        mBuilder.setContentIntent(contentIntent);
        Notification tmpnot = mBuilder.build();
        // Auto-cancel dismisses the notification once the user taps it.
        tmpnot.flags |= Notification.FLAG_AUTO_CANCEL;
        // Cancelling everything first leaves at most one of this app's notifications visible.
        mNotificationManager.cancelAll();
        mNotificationManager.notify(NOTIFICATION_ID, tmpnot);
        // The next broadcast gets id 2 after this one used 1, and so on.
        NOTIFICATION_ID++;
    }
}
