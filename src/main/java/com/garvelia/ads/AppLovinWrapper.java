/*
 * Adapts AppLovin incentivized interstitials to Wrapper. init starts the SDK on the UI thread, and
 * fetch creates the incentivized interstitial once and then preloads it with the shared load
 * listener, which sends loaded or failed signals tagged with adId. show plays the ad when it is
 * ready. The playback listener records whether the video was fully watched, and the hide callback
 * turns that record into a watched or incomplete signal. prepare reads no settings for this
 * network.
 */
package com.garvelia.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import org.haxe.extension.GarveliaAds;
import org.json.JSONObject;

public class AppLovinWrapper implements Wrapper{
    private String adId = "";
    private boolean isInitilized = false;
    /**
     * Created on the first fetch and reused by later ones; while it is still null, isAvailable
     * reports no ad.
     */
    private AppLovinIncentivizedInterstitial myIncent = null;
    /**
     * Written when playback ends and read then reset by adHidden, carrying the outcome from the
     * end of the video to the hide callback.
     */
    private boolean isFullyWatched = false;

    /**
     * Shared by every preload, so each load result reaches the same loaded and failed handlers.
     */
    private AppLovinAdLoadListener listener = new AppLovinAdLoadListener(){
        @Override
        public void adReceived( AppLovinAd appLovinAd ){
            GarveliaAds.sendToStatus("AppLovin Loaded");
            GarveliaAds.sendSignalLoaded(adId);
        }


        @Override
        public void failedToReceiveAd( int errorCode ){
            // Only the status text depends on the code; codes that match no branch are logged with
            // their number, and every failure ends in one failed signal.
            if ( errorCode == 204){
                GarveliaAds.sendToStatus("AppLovin NO_FILL");
            }
            else if ( errorCode == -400 ){
                GarveliaAds.sendToStatus("AppLovin INCENTIVIZED_UNKNOWN_SERVER_ERROR");
            }
            else if ( errorCode == -1 ){
                GarveliaAds.sendToStatus("AppLovin UNSPECIFIED_ERROR");
            }
            else if ( errorCode == -102){
                GarveliaAds.sendToStatus("AppLovin FETCH_AD_TIMEOUT");
            }
            else if ( errorCode == -400 ){
                GarveliaAds.sendToStatus("AppLovin INCENTIVIZED_UNKNOWN_SERVER_ERROR");
            }
            else if ( errorCode == -300 ){
                GarveliaAds.sendToStatus("AppLovin INCENTIVIZED_NO_AD_PRELOADED");
            }
            else if ( errorCode == -900){
                GarveliaAds.sendToStatus("AppLovin INVALID_URL");
            }
            else if ( errorCode == -103) {
                GarveliaAds.sendToStatus("AppLovin NO_NETWORK");
            }
            else if ( errorCode == -202){
                GarveliaAds.sendToStatus("AppLovin UNABLE_TO_PRECACHE_VIDEO_RESOURCES");
            }
            else if ( errorCode == -200 ){
                GarveliaAds.sendToStatus("AppLovin UNABLE_TO_PRECACHE_RESOURCES");
            }
            else {
                GarveliaAds.sendToStatus("AppLovin UNKNOWN ERROR " + errorCode);
            }
            GarveliaAds.sendSignalFailed(adId);
        }
    };

    @Override
    public void prepare(JSONObject jsonSettings){

    }

    @Override
    public void init(Activity activity) {
        if(isInitilized) return;


        activity.runOnUiThread(new Runnable() {
            public void run() {
                AppLovinSdk.initializeSdk(activity);
                // Set inside the runnable, so isInitilized stays false until the UI thread has run
                // initializeSdk.
                isInitilized = true;
            }
        });
    }

    @Override
    public void fetch(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // A later fetch reuses the existing interstitial and only preloads it again.
                if(myIncent != null) {
                    myIncent.preload(listener);
                }
                else{
                    myIncent = AppLovinIncentivizedInterstitial.create( activity );
                    myIncent.preload(listener);
                }
            }
        });



    }

    @Override
    public boolean isAvailable() {
        return myIncent == null ? false : myIncent.isAdReadyToDisplay();
    }

    @Override
    public boolean isInitilized(){
        return isInitilized;
    }

    @Override
    public void show(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Requires an earlier fetch, since myIncent is created only there; when no ad is
                // ready, nothing is shown and no signal is sent.
                if ( myIncent.isAdReadyToDisplay() ) {
                    myIncent.show(activity, null, new AppLovinAdVideoPlaybackListener() {
                        @Override
                        public void videoPlaybackBegan( AppLovinAd ad ){
                        }

                        @Override
                        public void videoPlaybackEnded( AppLovinAd ad, double percentViewed, boolean fullyWatched ){
                            // For example, a video stopped halfway arrives with fullyWatched
                            // false, so adHidden later sends the incomplete signal.
                            isFullyWatched = fullyWatched;
                        }
                    }, new AppLovinAdDisplayListener() {
                        @Override
                        public void adDisplayed( AppLovinAd ad ){
                            GarveliaAds.sendToStatus("Applovin adDisplayed");
                        }

                        @Override
                        public void adHidden( AppLovinAd ad ){
                            // Only a video watched to its end earns the reward.
                            if ( isFullyWatched ) {
                                GarveliaAds.sendToStatus("AppLovin reward completed");
                                GarveliaAds.sendSignalWatched(adId);
                            }
                            else {
                                GarveliaAds.sendToStatus("AppLovin reward incompleted");
                                GarveliaAds.sendSignalIncompleteWatched(adId);
                            }
                            // Reset so the next showing starts as not watched.
                            isFullyWatched = false;
                        }
                    });
                }
            }
        });
    }

    @Override
    public void test(final Activity activity) {
        Log.d("yyy", "test clicked!");

        // Uses the static interstitial calls, apart from myIncent and without any signals.
        if(AppLovinInterstitialAd.isAdReadyToDisplay( activity )){
            AppLovinInterstitialAd.show( activity );
        }
    }


    @Override
    public void onPause (Activity activity){

    }

    @Override
    public void onResume (Activity activity){

    }

    @Override
    public void onStart (Activity activity){

    }

    @Override
    public void onStop (Activity activity){

    }

    @Override
    public void onDestroy (Activity activity){

    }

    @Override
    public void setAdId(String id){
        adId = id;
    }
}
