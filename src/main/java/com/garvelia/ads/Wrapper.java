package com.garvelia.ads;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Contract for one ad network: prepare reads settings, init runs once, fetch reports loaded or
 * failed through GarveliaAds, then show.
 */
public interface Wrapper {
    void prepare(final JSONObject jsonSettings);
    void init(final Activity activity);
    void fetch(final Activity activity);
    boolean isAvailable();
    boolean isInitilized();
    void show(final Activity activity);
    void test(final Activity activity);
    void onPause(final Activity activity);
    void onResume(final Activity activity);
    void onStart(final Activity activity);
    void onStop(final Activity activity);
    void onDestroy(final Activity activity);
    void setAdId(String adId);
}
