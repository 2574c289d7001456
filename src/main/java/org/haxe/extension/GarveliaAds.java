/*
 * Static bridge between the Haxe side and the ad network wrappers. fetchAd parses a JSON request,
 * creates or reuses one Wrapper per network name, and records that name as lastNetwork;
 * isAvailable, showAd and test act only on that network. Wrappers report back through the send
 * methods, which post a Runnable to callbackHandler that calls one named Haxe function on the
 * object given to initCallback. Activity lifecycle events are forwarded to every cached wrapper.
 */
package org.haxe.extension;

import android.content.Intent;
import android.os.Bundle;

import com.garvelia.ads.AdColonyWrapper;
import com.garvelia.ads.AdmobWrapper;
import com.garvelia.ads.AppLovinWrapper;
import com.garvelia.ads.ChartBoostWrapper;
import com.garvelia.ads.HeyzapWrapper;
import com.garvelia.ads.UnityAdsWrapper;
import com.garvelia.ads.Wrapper;

import java.util.HashMap;

import org.haxe.lime.HaxeObject;
import org.json.JSONException;
import org.json.JSONObject;

public class GarveliaAds extends Extension {

	/**
	 * If this is still null when a posted signal runs, the resulting exception is caught and
	 * printed like any other failure.
	 */
	public static HaxeObject callbacks = null;
	/**
	 * Holds one wrapper per network name for the life of the class. prepare runs only when an
	 * entry is first added, so later settings for the same name are ignored.
	 */
	public static HashMap<String, Wrapper> networks = new HashMap<String, Wrapper>();
	/**
	 * Empty until a fetchAd call gets through init and fetch, and set only at that point.
	 */
	public static String lastNetwork = "";
	public static boolean testMode = true;

	public static String getLastNetwork(){
		return lastNetwork;
	}

	public static void initCallback(HaxeObject _callbacks){
		callbacks = _callbacks;
	}

	/**
	 * All five senders share this shape: post to callbackHandler, then call one Haxe function with
	 * a single string.
	 */
	public static void sendSignalFailed(final String adId){
		callbackHandler.post(new Runnable() {
			public void run() {
				try {
					callbacks.call1("_onRewardFailedToLoad", adId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void sendSignalLoaded(final String adId){
		callbackHandler.post(new Runnable() {
			public void run() {
				try {
					callbacks.call1("_onRewardLoaded", adId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void sendSignalWatched(final String adId){
		callbackHandler.post(new Runnable() {
			public void run() {
				try {
					callbacks.call1("_onRewardComplete", adId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void sendSignalIncompleteWatched(final String adId){
		callbackHandler.post(new Runnable() {
			public void run() {
				try {
					callbacks.call1("_onRewardIncomplete", adId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void sendToStatus(final String status){
		callbackHandler.post(new Runnable() {
			public void run() {
				try {
					callbacks.call1("_onRewardStatus", status);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}




	public static void fetchAd(final String data){
		JSONObject networkJson;

		try {
			networkJson = new JSONObject(data);
			// settings is read before the cache lookup, so a request without it throws
			// JSONException even for a cached network, and nothing is sent back.
			JSONObject settingsJson = networkJson.getJSONObject("settings");
			String network = networkJson.getString("network");
			// For example, {"network":"heyzap","settings":{}} has no ad_id, so its signals carry
			// "NOT PROVIDED".
			String adId = "NOT PROVIDED";
			if (networkJson.has("ad_id")) {
				adId = networkJson.getString("ad_id");
			}

			Wrapper tmpWrapper;

			// check if network wrapper exist
			if(networks.containsKey(network)){
				tmpWrapper = networks.get(network);
			}else{

				tmpWrapper = createNetwork(network);

				// An unknown name is reported as failed and is not cached, and lastNetwork keeps
				// its previous value.
				if(tmpWrapper == null){
					sendToStatus("Wrapper for " + network +" doesn't exist.");
					sendSignalFailed(adId);
					return;
				}else{
					networks.put(network, tmpWrapper);
					tmpWrapper.prepare(settingsJson);
				}
			}

			tmpWrapper.setAdId(adId);
			tmpWrapper.init(mainActivity);
			tmpWrapper.fetch(mainActivity);
			lastNetwork = network;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static boolean isAvailable(){
		if(lastNetwork == ""){
			return false;
		}

		// lastNetwork is only set to names already put in networks, so this lookup finds a
		// wrapper.
		return networks.get(lastNetwork).isAvailable();
	}

	public static void showAd(){
		if(isAvailable()){
			networks.get(lastNetwork).show(mainActivity);
		}
	}

	public static void test(){
		if(lastNetwork != ""){
			networks.get(lastNetwork).test(mainActivity);
		}
	}

	/**
	 * Names must match exactly, case included; for example "Heyzap" returns null.
	 */
	private static Wrapper createNetwork(String network){

		if(network.equals("heyzap")){
			return new HeyzapWrapper();
		}

		if(network.equals("applovin")) {
			return new AppLovinWrapper();
		}

		if(network.equals("adcolony")){
			return new AdColonyWrapper();
		}

		if(network.equals("admob")){
			return new AdmobWrapper();
		}

		if(network.equals("chartboost")){
			return new ChartBoostWrapper();
		}

		if(network.equals("unityads")){
			return new UnityAdsWrapper();
		}

		return null;
	}

	/**
	 * For example, 3 returns 300; inputs above 21474836 overflow int and wrap silently.
	 */
	public static int sampleMethod (int inputValue) {

		return inputValue * 100;

	}
	
	
	
	@Override public boolean onActivityResult (int requestCode, int resultCode, Intent data) {
		
		return true;
		
	}
	
	
	@Override public void onCreate (Bundle savedInstanceState) {
	
	}
	
	
	@Override public void onDestroy () {
		// Each lifecycle hook passes mainActivity to all cached wrappers, not only the last one
		// used.
		for(Wrapper n : networks.values())
		{
			n.onDestroy(mainActivity);
		}
	}
	
	
	@Override public void onPause () {
		for(Wrapper n : networks.values())
		{
			n.onPause(mainActivity);
		}
	}
	
	
	@Override public void onRestart () {
		
	}
	
	
	@Override public void onResume () {
		for(Wrapper n : networks.values())
		{
			n.onResume(mainActivity);
		}
	}
	
	
	@Override public void onStart () {
		for(Wrapper n : networks.values())
		{
			n.onStart(mainActivity);
		}
	}
	
	
	@Override public void onStop () {
		for(Wrapper n : networks.values())
		{
			n.onStop(mainActivity);
		}
	}
	
}
