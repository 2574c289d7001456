/*
 * Schedules and cancels local notification alarms and sends Google Analytics hits for the Painter
 * app. Each alarm is a broadcast PendingIntent aimed at AlarmReceiver and keyed by its request
 * code. startNotificationTimer sets one alarm, and stopNotificationTimer cancels a fixed range of
 * codes. Each analytics method gets the application's default Tracker and sends one hit. The
 * Extension lifecycle hooks are empty.
 */
package org.haxe.extension;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Calendar;

import si.a4c.painter.AlarmReceiver;
import si.a4c.painter.PainterApplication;

public class PainterNative extends Extension {

	public static void stopNotificationTimer()
	{
		// Cancels request codes 100 through 110, eleven in all, and an alarm scheduled with any
		// other ID stays active. Matching uses the request code and the intent's target, not its
		// extras, so these bare intents still match alarms that were set with title and message
		// extras.
		AlarmManager am = (AlarmManager)mainContext.getSystemService(Activity.ALARM_SERVICE);

		Intent notificationIntent = new Intent(mainContext, AlarmReceiver.class);
		PendingIntent alarmIntent = PendingIntent.getBroadcast(mainContext, 100, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(alarmIntent);

		alarmIntent = PendingIntent.getBroadcast(mainContext, 101, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(alarmIntent);

		alarmIntent = PendingIntent.getBroadcast(mainContext, 102, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(alarmIntent);

		alarmIntent = PendingIntent.getBroadcast(mainContext, 103, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(alarmIntent);

		alarmIntent = PendingIntent.getBroadcast(mainContext, 104, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(alarmIntent);

		alarmIntent = PendingIntent.getBroadcast(mainContext, 105, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(alarmIntent);

		alarmIntent = PendingIntent.getBroadcast(mainContext, 106, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(alarmIntent);

		alarmIntent = PendingIntent.getBroadcast(mainContext, 107, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(alarmIntent);

		alarmIntent = PendingIntent.getBroadcast(mainContext, 108, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(alarmIntent);

		alarmIntent = PendingIntent.getBroadcast(mainContext, 109, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(alarmIntent);

		alarmIntent = PendingIntent.getBroadcast(mainContext, 110, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(alarmIntent);
	}

	public static void startNotificationTimer(final String title, final String message, final int notificaitonID, final int afterMinutes)
	{
		AlarmManager am = (AlarmManager)mainContext.getSystemService(Activity.ALARM_SERVICE);

		String path = "si.a4c.painter.MainActivity";
		Intent notificationIntent = new Intent(mainContext, AlarmReceiver.class);
		// The receiver gets the message, the title and the class name of the activity to show.
		notificationIntent.putExtra("message", message);
		notificationIntent.putExtra("title", title);
		notificationIntent.putExtra("activityToShow", path);
		// notificaitonID is the request code, and FLAG_UPDATE_CURRENT replaces the extras of an
		// existing intent with that code. Scheduling the same ID twice therefore leaves one alarm
		// with the newest text and time.
		PendingIntent alarmIntent = PendingIntent.getBroadcast(mainContext, notificaitonID, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Calendar cal = Calendar.getInstance();
		// Uses wall-clock time: afterMinutes 30 fires 1,800,000 ms from now, and RTC_WAKEUP wakes
		// the device for it. Zero or negative values give a time that has already passed.
		cal.add(Calendar.MINUTE, afterMinutes);
		am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), alarmIntent);
	}




	private static Tracker getTracker() {
		// The application must be a PainterApplication, or this cast throws ClassCastException.
		PainterApplication application = (PainterApplication) mainActivity.getApplication();
		return application.getDefaultTracker();
	}

	public static void gaSetScreenName(final String screenName)
	{
		// The screen name stays set on the tracker, so later hits carry it as well.
		Tracker mTracker = getTracker();

		// Set screen name.
		mTracker.setScreenName(screenName);

		// Send a screen view.
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	public static void gaSendEvent(final String category,final String action, final String eventLabel, final int value)
	{
		// value is an int, widened to the event's long value.
		Tracker mTracker = getTracker();

		// Build and send an Event.
		mTracker.send(new HitBuilders.EventBuilder()
				.setCategory(category)
				.setAction(action)
				.setLabel(eventLabel)
				.setValue(value)
				.build());
	}

	public static void setGaReferrer(final String url)
	{
		// Campaign parameters are parsed from the URL's query string and sent with a screen view
		// hit.
		Tracker mTracker = getTracker();

		// Campaign tracking.
		// This screen view hit contains the campaign tracking parameters.
		mTracker.send(new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(url).build());
	}








	/**
	 * Returns true for every request without inspecting it.
	 */
	@Override public boolean onActivityResult (int requestCode, int resultCode, Intent data) {
		
		return true;
		
	}
	
	
	@Override public void onCreate (Bundle savedInstanceState) {
	
	}
	
	
	@Override public void onDestroy () {
		
	}
	
	
	@Override public void onPause () {
		
	}
	
	
	@Override public void onRestart () {
		
	}
	
	
	@Override public void onResume () {
		
	}
	
	
	@Override public void onStart () {
		
	}
	
	
	@Override public void onStop () {
		
	}
	
}
