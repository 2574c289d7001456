// Stand-in for the AdColony SDK (ad services are not rebuilt): only the members the app calls.
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Configured with an app id, each zone fetches its ad on its own and stays ready after a show.
 * Every callback is posted to the main thread.
 */
public class AdColony {

    static final Set<String> readyZones = ConcurrentHashMap.newKeySet();
    static final List<AdColonyV4VCListener> v4vcListeners = new CopyOnWriteArrayList<AdColonyV4VCListener>();
    private static final List<AdColonyAdAvailabilityListener> availabilityListeners = new CopyOnWriteArrayList<AdColonyAdAvailabilityListener>();

    /**
     * Starts a new session: the zones and listeners of an earlier one are dropped.
     */
    public static void configure(Activity activity, String clientOptions, final String appId, final String... zoneIds) {
        readyZones.clear();
        v4vcListeners.clear();
        availabilityListeners.clear();
        post(new Runnable() {
            public void run() {
                for (String zoneId : zoneIds) {
                    // Ready without any download, unlike the SDK, which fetches the zone's ads
                    // first; the client options are ignored.
                    boolean available = !appId.isEmpty() && !zoneId.isEmpty();
                    if (available) {
                        readyZones.add(zoneId);
                    }
                    for (AdColonyAdAvailabilityListener listener : availabilityListeners) {
                        listener.onAdColonyAdAvailabilityChange(available, zoneId);
                    }
                }
            }
        });
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) {
        v4vcListeners.add(listener);
    }

    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
        availabilityListeners.add(listener);
    }

    public static String statusForZone(String zoneId) {
        return readyZones.contains(zoneId) ? "active" : "off";
    }

    /**
     * The stand-in plays no media, so there is nothing to pause or resume.
     */
    public static void resume(Activity activity) {
    }

    public static void pause() {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
