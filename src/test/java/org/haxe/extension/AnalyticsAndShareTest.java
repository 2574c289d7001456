/*
 * Checks that PainterNative's analytics calls produce the expected hits, read back from the log
 * entries under the GoogleAnalytics tag. It also checks that ShareEx.share starts exactly one
 * plain-text send intent that carries only its non-empty fields. Each test first starts
 * MainActivity through Robolectric.
 */
package org.haxe.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import si.a4c.painter.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAndShareTest {

    private MainActivity activity;

    @Before
    public void startApp() {
        // setup() drives the activity through create, start and resume before each test body runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The hits that the analytics stand-in logged in place of sending them. */
    private static List<String> hits() {
        // Only the message text of each log entry is kept, in logging order, so a test can compare
        // whole hit strings. The expected strings list parameters in alphabetical key order, for
        // example &cd, &t, &tid.
        return ShadowLog.getLogsForTag("GoogleAnalytics").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void screenViewCarriesTheScreenName() {
        PainterNative.gaSetScreenName("Gallery");
        assertEquals(List.of("hit {&cd=Gallery, &t=screenview, &tid=UA-00000000-0}"), hits());
    }

    @Test
    public void eventCarriesItsFourValuesOnTheSharedTracker() {
        PainterNative.gaSetScreenName("Gallery");
        // hits().get(1) is this event, because get(0) is the screen view sent by the line above.
        PainterNative.gaSendEvent("painting", "save", "sunset", 3);
        // The screen name set before stays on the one tracker that both calls use.
        assertEquals("hit {&cd=Gallery, &ea=save, &ec=painting, &el=sunset, &ev=3, &t=event, &tid=UA-00000000-0}", hits().get(1));
    }

    @Test
    public void referrerSendsTheCampaignParameters() {
        // Only the utm_ parameters become hit fields: utm_source, utm_medium and utm_campaign map
        // to &cs, &cm and &cn. The %20 is decoded to a space, and ref is dropped.
        PainterNative.setGaReferrer("https://example.com/get?utm_source=mail&utm_medium=email&utm_campaign=spring%20sale&ref=x");
        assertEquals(List.of("hit {&cm=email, &cn=spring sale, &cs=mail, &t=screenview, &tid=UA-00000000-0}"), hits());
    }

    @Test
    public void shareStartsOneSendIntent() {
        ShareEx.share("Look at my painting", "My painting", "<b>Look</b>", null);
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // Other flag bits may also be set, so only the FLAG_ACTIVITY_NEW_TASK bit is tested.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("Look at my painting", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("My painting", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("<b>Look</b>", intent.getStringExtra(Intent.EXTRA_HTML_TEXT));
        // A second getNextStartedActivity that gives null shows the share started one intent and
        // no more.
        assertEquals(null, shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void shareLeavesOutNullAndEmptyFields() {
        // An empty subject and a null HTML text must both be left out, not stored as empty extras.
        ShareEx.share("Look", "", null, null);
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("Look", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(intent.hasExtra(Intent.EXTRA_SUBJECT));
        assertFalse(intent.hasExtra(Intent.EXTRA_HTML_TEXT));
    }
}
