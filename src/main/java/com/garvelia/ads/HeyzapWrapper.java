/*
 * Adapts the Heyzap SDK's incentivized (rewarded) ads to the Wrapper contract and reports every
 * SDK event back through GarveliaAds. prepare stores the publisher id, init starts the SDK once
 * and registers two listeners, and fetch, isAvailable and show call IncentivizedAd directly. The
 * listeners read adId only when an event arrives, so each signal carries the id that setAdId
 * stored last, not the id that was current at fetch time.
 */
package com.garvelia.ads;

import android.app.Activity;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;

import org.haxe.extension.GarveliaAds;
import org.json.JSONException;
import org.json.JSONObject;

public class HeyzapWrapper implements Wrapper  {

    /**
     * Sent with every loaded, failed and reward signal; it stays empty until setAdId runs.
     */
    private String adId = "";

    public String publisherId = "";
    private boolean isInitilized = false;

    @Override
    public void prepare(final JSONObject jsonSettings) {
        // A missing publisher_id only prints the stack trace, and init then starts the SDK with an
        // empty id.
        try {
            publisherId = jsonSettings.getString("publisher_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(final Activity activity) {
        // Makes the SDK start and the listener registration happen once, although fetchAd calls
        // init on every request; the flag is set before start is called.
        if (isInitilized){
            return;
        }
        isInitilized = true;

        HeyzapAds.start(publisherId, activity, 1);

        // onComplete maps to the watched signal and onIncomplete to the incomplete one; the SDK's
        // string argument is not passed on.
        IncentivizedAd.setOnIncentiveResultListener(new HeyzapAds.OnIncentiveResultListener() {
            @Override
            public void onComplete(String s) {
                GarveliaAds.sendToStatus("Heyzap reward completed");
                GarveliaAds.sendSignalWatched(adId);
            }

            @Override
            public void onIncomplete(String s) {
                GarveliaAds.sendToStatus("Heyzap reward incompleted");
                GarveliaAds.sendSignalIncompleteWatched(adId);
            }
        });

        // Only onAvailable and onFailedToFetch raise load signals; every other event posts a
        // status line and nothing else.
        IncentivizedAd.setOnStatusListener(new HeyzapAds.OnStatusListener() {
            @Override
            public void onShow(String s) {
                GarveliaAds.sendToStatus("Heyzap onShow: " + s);
            }

            @Override
            public void onClick(String s) {
                GarveliaAds.sendToStatus("Heyzap onClick: " + s);
            }

            @Override
            public void onHide(String s) {
                GarveliaAds.sendToStatus("Heyzap onHide: " + s);
            }

            @Override
            public void onFailedToShow(String s) {
                GarveliaAds.sendToStatus("Heyzap onFailedToShow: " + s);
            }

            @Override
            public void onAvailable(String s) {
                GarveliaAds.sendToStatus("Heyzap onAvailable: " + s);
                GarveliaAds.sendSignalLoaded(adId);
            }

            @Override
            public void onFailedToFetch(String s) {
                GarveliaAds.sendToStatus("Heyzap onFailedToFetch: " + s);
                GarveliaAds.sendSignalFailed(adId);
            }

            @Override
            public void onAudioStarted() {
                GarveliaAds.sendToStatus("Heyzap onAudioStarted");
            }

            @Override
            public void onAudioFinished() {
                GarveliaAds.sendToStatus("Heyzap onAudioFinished");
            }
        });

    }

    @Override
    public void fetch(final Activity activity) {
        // The activity is ignored; the result arrives later through the status listener's
        // onAvailable or onFailedToFetch.
        IncentivizedAd.fetch();
    }

    @Override
    public boolean isAvailable() {
        return IncentivizedAd.isAvailable();
    }

    @Override
    public boolean isInitilized() {
        return isInitilized;
    }

    @Override
    public void show(final Activity activity) {
        IncentivizedAd.display(activity);
    }

    @Override
    public void test(final Activity activity) {
        HeyzapAds.startTestActivity(activity);
    }

    /**
     * These lifecycle hooks are empty, but GarveliaAds still calls them on every cached wrapper.
     */
    @Override
    public void onPause(final Activity activity) {
    }

    @Override
    public void onResume(final Activity activity) {
    }

    @Override
    public void onStart(final Activity activity) {
    }

    @Override
    public void onStop(final Activity activity) {
    }

    @Override
    public void onDestroy(final Activity activity) {
    }

    @Override
    public void setAdId(String adId) {
        this.adId = adId;
    }


}
