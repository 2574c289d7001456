/*
 * Starts an ACTION_SEND intent for plain text. The subject, text and HTML extras are added only
 * when they are non-null and non-empty.
 */
package org.haxe.extension;

import android.content.Intent;

public class ShareEx {
	
	public static void share (String text, String subject, String html, String image) {
		final Intent sendIntent = new Intent(Intent.ACTION_SEND);
		// NEW_TASK is required because the intent is started from the application context rather
		// than from an activity.
		sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		sendIntent.setType("text/plain");

		if(subject != null && !subject.isEmpty())
		{
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		}

		if(text != null && !text.isEmpty())
		{
			sendIntent.putExtra(Intent.EXTRA_TEXT, text);
		}

		if(html != null && !html.isEmpty())
		{
			sendIntent.putExtra(Intent.EXTRA_HTML_TEXT, html);
		}
		
		Extension.mainActivity.getApplicationContext().startActivity(sendIntent);
	}
}
