/*
 * Adapts the Unity Ads SDK to the Wrapper contract and forwards its events to GarveliaAds as
 * status lines and as load or reward signals. One listener instance is built with the object and
 * handed to the SDK in both init and onResume, so the SDK is bound to the current activity and
 * always uses the same callbacks. fetch starts no request of its own: it either answers at once
 * from the SDK's current state or leaves the answer to the listener's fetch callbacks.
 */
package com.garvelia.ads;

import android.app.Activity;

import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;
import com.unity3d.ads.android.properties.UnityAdsProperties;

import org.haxe.extension.GarveliaAds;
import org.json.JSONException;
import org.json.JSONObject;

public class UnityAdsWrapper implements Wrapper {


    private String adId = "";

    public String gameId = "";
    private boolean isInitilized = false;

    @Override
    public void prepare(final JSONObject jsonSettings) {
        try {
            // Without a game_id key the exception is printed, and init passes an empty id to the
            // SDK.
            gameId = jsonSettings.getString("game_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private IUnityAdsListener listener = new IUnityAdsListener() {
        @Override
        public void onHide() {
            GarveliaAds.sendToStatus("UnityAds onHide");
        }

        @Override
        public void onShow() {
            GarveliaAds.sendToStatus("UnityAds onShow");
        }

        @Override
        public void onVideoStarted() {
            GarveliaAds.sendToStatus("UnityAds onVideoStarted");
        }

        @Override
        public void onVideoCompleted(String itemKey, boolean skipped) {
            // A skipped video counts as incomplete: skipped=false sends the watched signal and
            // skipped=true sends the incomplete one.
            if(!skipped){
                GarveliaAds.sendToStatus("UnityAds reward completed");
                GarveliaAds.sendSignalWatched(adId);
            }else{
                GarveliaAds.sendToStatus("UnityAds reward incompleted");
                GarveliaAds.sendSignalIncompleteWatched(adId);
            }
        }

        @Override
        public void onFetchCompleted() {
            GarveliaAds.sendToStatus("UnityAds onFetchCompleted");
            GarveliaAds.sendSignalLoaded(adId);
        }

        @Override
        public void onFetchFailed() {
            GarveliaAds.sendToStatus("UnityAds onFetchFailed");
            GarveliaAds.sendSignalFailed(adId);
        }
    };

    @Override
    public void init(final Activity activity) {
        // init runs once per wrapper, and later calls do nothing even with a different activity;
        // only onResume rebinds the activity afterwards.
        if (isInitilized){
            return;
        }
        isInitilized = true;

        UnityAds.init(activity, gameId, null);
        UnityAds.changeActivity(activity);
        UnityAds.setListener(listener);
    }

    @Override
    public void fetch(final Activity activity) {
        // There are three cases. If an ad is ready, loaded is sent at once. If none is ready while
        // UnityAdsProperties.isAdsReadySent() is true, failed is sent. Otherwise nothing is sent
        // here, and the listener's onFetchCompleted or onFetchFailed answers later.
        if (isAvailable()){
            GarveliaAds.sendToStatus("UnityAds no need to fetch cause already available");
            GarveliaAds.sendSignalLoaded(adId);
        }else if(UnityAdsProperties.isAdsReadySent()){
            GarveliaAds.sendToStatus("UnityAds failed at fetch...");
            GarveliaAds.sendSignalFailed(adId);
        }
    }

    @Override
    public boolean isAvailable() {
        boolean isAvailable = false;

        try {
            // Both checks must pass, and any exception from the SDK is treated as not available
            // instead of reaching the caller.
            isAvailable = UnityAds.canShow() && UnityAds.canShowAds();
        }
        catch( Exception e ) {
            isAvailable = false;
        }

        return isAvailable;
    }

    @Override
    public boolean isInitilized() {
        return isInitilized;
    }

    @Override
    public void show(final Activity activity) {
        try {
            // The same two checks as isAvailable gate the call, and the SDK show is posted to the
            // activity's UI thread. An exception from the checks is dropped, so nothing is shown
            // and no signal is sent.
            if(UnityAds.canShow() && UnityAds.canShowAds()){
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        UnityAds.show();
                    }
                });
            }
        } catch( Exception e ) {};
    }

    @Override
    public void test(final Activity activity) {

    }

    @Override
    public void onPause(final Activity activity) {

    }

    @Override
    public void onResume(final Activity activity) {
        // Rebinds the SDK to the resumed activity and attaches the listener again.
        UnityAds.changeActivity(activity);
        UnityAds.setListener(listener);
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
