/*
 * Adapts AdMob rewarded video to Wrapper. prepare reads the ad unit id, init gets the SDK's
 * rewarded instance on the UI thread and attaches a listener, fetch starts a load, and show plays
 * the ad when it is ready. The listener turns SDK callbacks into GarveliaAds signals tagged with
 * adId and keeps isReady, which isAvailable returns. mLock guards mIsRewardedVideoLoading so that
 * a fetch is skipped while a load is in flight. isRewarded carries state from onRewarded to the
 * later close callback, so a view closed without a reward is reported as incomplete.
 */
package com.garvelia.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.haxe.extension.GarveliaAds;
import org.json.JSONException;
import org.json.JSONObject;

public class AdmobWrapper implements Wrapper{
    /**
     * Set by prepare from reward_ad_unit_id and passed to every loadAd call.
     */
    public String rewardAdUnitId = "";
    private String adId = "";

    private boolean isInitilized = false;
    /**
     * True from the start of a load until the SDK reports loaded or failed; it is read and written
     * under mLock.
     */
    private boolean mIsRewardedVideoLoading = false;
    /**
     * Set only by the loaded callback, and cleared by the opened, started, closed, rewarded,
     * left-application and failed callbacks.
     */
    private boolean isReady = false;
    /**
     * Set by onRewarded and cleared on close, which lets the close callback tell a finished view
     * from an abandoned one.
     */
    private boolean isRewarded = false;

    private final Object mLock = new Object();
    /**
     * Created inside init's runnable and null until that runnable has run.
     */
    private RewardedVideoAd mAd;

    @Override
    public void prepare(JSONObject jsonSettings){
        try {
            rewardAdUnitId = jsonSettings.getString("reward_ad_unit_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Activity activity) {
        if(isInitilized) return;


        activity.runOnUiThread(new Runnable() {
            public void run() {
                mAd = MobileAds.getRewardedVideoAdInstance(activity);

                mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

                    @Override
                    public void onRewardedVideoAdLoaded() {
                        // Ending the in-flight load under the lock lets a later fetch start
                        // another.
                        synchronized (mLock) {
                            mIsRewardedVideoLoading = false;
                            isReady = true;

                            GarveliaAds.sendToStatus("Admob Loaded");
                            GarveliaAds.sendSignalLoaded(adId);
                        }
                    }

                    @Override
                    public void onRewardedVideoAdOpened() {
                        // Clearing readiness once the ad opens means show will not try to replay
                        // the same ad until a new load completes.
                        isReady = false;
                        GarveliaAds.sendToStatus("Admob Opened");
                    }

                    @Override
                    public void onRewardedVideoStarted() {
                        isReady = false;
                        GarveliaAds.sendToStatus("Admob Started");
                    }

                    @Override
                    public void onRewardedVideoAdClosed() {
                        GarveliaAds.sendToStatus("Admob Closed");
                        // A completed view has sent its watched signal from onRewarded; a close
                        // without a reward ends the view unfinished.
                        if (!isRewarded) {
                            GarveliaAds.sendSignalIncompleteWatched(adId);
                        }
                        isRewarded = false;
                        isReady = false;
                    }

                    @Override
                    public void onRewarded(RewardItem reward) {
                        GarveliaAds.sendToStatus("Admob Rewarded");
                        isRewarded = true;
                        GarveliaAds.sendSignalWatched(adId);
                        isReady = false;
                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication() {
                        GarveliaAds.sendToStatus("Admob LeftApplication");
                        isReady = false;
                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int errorCode) {
                        // The known codes only change the status text; every case then marks the
                        // ad not ready and sends one failed signal.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            GarveliaAds.sendToStatus("Admob ERROR_CODE_INTERNAL_ERROR");
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            GarveliaAds.sendToStatus("Admob ERROR_CODE_INVALID_REQUEST");
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            GarveliaAds.sendToStatus("Admob ERROR_CODE_NETWORK_ERROR");
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            GarveliaAds.sendToStatus("Admob ERROR_CODE_NO_FILL");
                        } else {
                            GarveliaAds.sendToStatus("Admob UNKNOWN ERROR CODE " + errorCode);
                        }
                        isReady = false;
                        GarveliaAds.sendSignalFailed(adId);
                        // Clearing the loading flag lets the next fetch retry the request.
                        synchronized (mLock) {
                            mIsRewardedVideoLoading = false;
                        }
                    }
                });
             }
        });
        // This flag is set on the calling thread right after posting, so it can be true before mAd
        // exists; isAvailable's null check covers that gap.
        isInitilized = true;

    }

    @Override
    public void fetch(Activity activity) {
        Log.d("yyy", "fetching admob");
        activity.runOnUiThread(new Runnable() {
           public void run() {
               synchronized (mLock) {
                   // A fetch during an in-flight load does nothing; the pending load's callback
                   // sends the signal instead.
                   if (!mIsRewardedVideoLoading) {
                       // An ad that is already loaded is reported at once, with no new request.
                       if (mAd.isLoaded()) {
                           GarveliaAds.sendToStatus("Admob no need to fetch, already loaded");
                           GarveliaAds.sendSignalLoaded(adId);
                       }
                       else {
                           // The flag is marked before loadAd, so a second fetch queued behind
                           // this one on the UI thread sees the load in flight.
                           mIsRewardedVideoLoading = true;

                           Bundle extraBundle = new Bundle();
                           extraBundle.putBoolean("_noRefresh", true);
                           AdRequest request = new AdRequest.Builder().build();
                           mAd.loadAd(rewardAdUnitId, request);
                       }
                   }
               }
           }
        });
    }

    @Override
    public boolean isAvailable() {
        // False until init's runnable has created mAd; after that it returns whatever the listener
        // last set.
        return mAd == null ? false : isReady;
    }

    @Override
    public boolean isInitilized(){
        return isInitilized;
    }

    @Override
    public void show(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Readiness is checked on the UI thread when the runnable runs, so a show with no
                // loaded ad does nothing and sends no signal.
                if (isAvailable()) {
                    mAd.show();
                }
            }
        });
    }

    @Override
    public void test(Activity activity) {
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
