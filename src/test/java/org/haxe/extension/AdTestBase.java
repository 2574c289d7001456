package org.haxe.extension;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.haxe.lime.HaxeObject;

import si.a4c.painter.MainActivity;

/**
 * Starts the app, registers a game callback that records each call, and clears the wrappers that
 * GarveliaAds keeps in static fields from earlier tests.
 */
public abstract class AdTestBase {

    /**
     * Copy-on-write because network code may record a call from its own thread while waitFor reads
     * the list.
     */
    protected final List<String> calls = new CopyOnWriteArrayList<String>();

    @Before
    public void startApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Without this, a wrapper cached by an earlier test would be reused and would skip
        // prepare.
        GarveliaAds.networks.clear();
        GarveliaAds.lastNetwork = "";
        GarveliaAds.initCallback(new HaxeObject() {
            @Override public Object call1(String function, Object arg0) {
                calls.add(function + "(" + arg0 + ")");
                return null;
            }
        });
    }

    /**
     * Runs the main thread until the game has received the call; AdColony reports from its own
     * timer thread, so this waits in real time.
     */
    protected void waitFor(String call) throws InterruptedException {
        // Allows 30 seconds in all. Each pass idles the main looper and then sleeps 20 ms, so at
        // most about 1500 passes run.
        long end = System.currentTimeMillis() + 30000;
        while (!calls.contains(call)) {
            assertTrue("no " + call + " in " + calls, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
