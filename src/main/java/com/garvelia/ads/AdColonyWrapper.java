/*
 * Adapts AdColony rewarded video to the Wrapper contract. prepare reads the app and zone ids, and
 * init configures the SDK on the UI thread and starts a polling task that runs once a second.
 * fetch rearms that polling, and show plays a fresh ad object for the zone. A loaded signal can
 * come from the SDK's availability listener or from the poll, and the two share the
 * hasBeenSignalSend flag so that only the first one reports. The poll counts checks in noOfChecks
 * and reports failure once the count passes 20, while reward outcomes come back through the V4VC
 * listener.
 */
package com.garvelia.ads;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

import java.util.Timer;
import java.util.TimerTask;

import org.haxe.extension.GarveliaAds;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps AdColony rewarded (V4VC) video behind Wrapper, reporting load, watch and failure through
 * GarveliaAds signals tagged with adId.
 */
public class AdColonyWrapper implements Wrapper{

    /**
     * Filled by prepare and read inside init's UI-thread runnable, so prepare must run before init
     * for configure to receive real ids.
     */
    public String appId = "";
    public String zoneId = "";
    /**
     * Set through setAdId; every loaded, failed, watched and incomplete signal from this class
     * carries it.
     */
    private String adId = "";
    private boolean isInitilized = false;

    /**
     * Overwritten by every isAvailable and show call, so it only ever holds the most recent ad
     * object built for the zone.
     */
    AdColonyV4VCAd ad = null;
    AdColonyAdAvailabilityListener adAvailabilityListener;

    /**
     * The task scheduled in init keeps firing after it reports: it returns at once while
     * hasBeenSignalSend is true and starts counting again when fetch clears the flag.
     */
    private Timer checkTimer = new Timer();
    /**
     * Set once a loaded or failed signal has gone out, so the polling task and the availability
     * listener report at most one outcome per fetch cycle.
     */
    private volatile boolean hasBeenSignalSend = false;
    /**
     * Counts polls since the last fetch reset, and is incremented only by the timer thread.
     */
    private volatile int noOfChecks = 0;

    @Override
    public void prepare(JSONObject jsonSettings){
        // getString throws before assigning, so a missing app_id keeps both fields at their
        // earlier values, and a missing zone id keeps only zoneId.
        try {
            appId = jsonSettings.getString("app_id");
            zoneId = jsonSettings.getString("incentivized_zone_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(final Activity activity) {
        if(isInitilized) return;
        // The SDK setup is posted to the UI thread, while the poll below is scheduled at once
        // without waiting for the setup to run.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                adAvailabilityListener = new AdColonyAdAvailabilityListener() {
                    // Shares hasBeenSignalSend with the polling task, so one ad is announced once.
                    public void onAdColonyAdAvailabilityChange( boolean available, String zone_id ) {
                        GarveliaAds.sendToStatus("AdColony onAdColonyAdAvailabilityChange " + available + " " + zone_id);
                        if(available && !hasBeenSignalSend) {
                            hasBeenSignalSend = true;
                            GarveliaAds.sendSignalLoaded(adId);
                        }
                    }
                };

                // This fallback is kept only when the package lookup throws; otherwise the
                // installed versionName replaces it.
                String version = "1.1";
                try {
                    version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e){
                }

                // For example, versionName 2.3 gives the client string version:2.3,store:google.
                String client = "version:" + version + ",store:google";

                AdColony.configure( activity, client, appId, zoneId);

                GarveliaAds.sendToStatus("app: " +appId +" zone: " +zoneId + " client: " + client);



                AdColonyV4VCListener v4vc_listener = new AdColonyV4VCListener(){
                    public void onAdColonyV4VCReward(AdColonyV4VCReward reward){
                        if(reward.success()){
                            GarveliaAds.sendToStatus("AdColony success()");
                            GarveliaAds.sendSignalWatched(adId);
                        }
                        else{
                            GarveliaAds.sendToStatus("AdColony reward incompleted");
                            GarveliaAds.sendSignalIncompleteWatched(adId);
                        }
                    }
                };
                // Both listeners are registered once, because later init calls return early after
                // isInitilized is set below.
                AdColony.addV4VCListener( v4vc_listener );


                AdColony.addAdAvailabilityListener( adAvailabilityListener );



                isInitilized = true;
                // The same resume call that onResume forwards on later lifecycle resumes.
                AdColony.resume( activity );
            }

        });

        //poll every second until the ad is ready, giving up after 20 checks
        checkTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Once a loaded or failed signal is out, each tick returns without counting until
                // fetch clears the flag.
                if (hasBeenSignalSend) return;
                noOfChecks++;
                if(isAvailable()){
                    hasBeenSignalSend = true;
                    GarveliaAds.sendToStatus("AdColony timer check, YES, available");
                    GarveliaAds.sendSignalLoaded(adId);
                }
                else{
                    // The count is incremented before this test and ticks start at delay 0 one
                    // second apart, so failure is sent on the 21st check, about 20 seconds after
                    // init or the last fetch.
                    if(noOfChecks > 20){
                        hasBeenSignalSend = true;
                        GarveliaAds.sendToStatus("AdColony timer check, NO, FAILED TO LOAD IN TIME");
                        GarveliaAds.sendSignalFailed(adId);
                    }
                    else{
                        GarveliaAds.sendToStatus("check no: " + noOfChecks);
                    }
                }
            }
        }, 0, 1000);

    }

    @Override
    public void fetch(Activity activity) {
        // Clearing the flag and the count makes the still-running timer task poll again for up to
        // 21 checks.
        hasBeenSignalSend = false;
        noOfChecks = 0;
        //does nothing, just inform if ad is already loaded
        if(isAvailable()){
            // The flag is set before sending so the timer cannot send a second loaded signal for
            // this fetch.
            hasBeenSignalSend = true;
            GarveliaAds.sendToStatus("AdColony no need to fetch, already available...");
            GarveliaAds.sendSignalLoaded(adId);
        }
    }

    @Override
    public boolean isAvailable() {
        // A new ad object for the zone is built on every call and asked whether it is ready.
        ad = new AdColonyV4VCAd( zoneId );
        return ad.isReady();
    }

    @Override
    public boolean isInitilized(){
        return isInitilized;
    }

    @Override
    public void show(final Activity activity) {
        // This listener only logs; watched and incomplete signals come from the V4VC listener
        // registered in init.
        ad = new AdColonyV4VCAd( zoneId ).withListener( new AdColonyAdListener() {
            public void onAdColonyAdStarted( AdColonyAd ad )
            {
                GarveliaAds.sendToStatus("AdColony onAdColonyAdStarted");
            }

            public void onAdColonyAdAttemptFinished( AdColonyAd ad )
            {
                GarveliaAds.sendToStatus("AdColony onAdColonyAdAttemptFinished");
            }
        } );
        ad.show();
    }

    @Override
    public void test(Activity activity) {
        GarveliaAds.sendToStatus("status: " + AdColony.statusForZone(zoneId) + " " + zoneId);
    }

    @Override
    public void onPause (Activity activity){
        // Forwards the activity's pause to the SDK; onResume forwards the matching resume.
        AdColony.pause ();
    }

    @Override
    public void onResume (Activity activity){
        AdColony.resume(activity);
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
