// Stand-in for the game engine's extension base class (the engine is not in this repository).
package org.haxe.extension;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * GameActivity sets the statics when it is created and forwards its lifecycle to each extension.
 */
public class Extension {

	public static Activity mainActivity;
	public static Context mainContext;
	public static Handler callbackHandler;

	public boolean onActivityResult (int requestCode, int resultCode, Intent data) {
		return true;
	}

	public void onCreate (Bundle savedInstanceState) {
	}

	public void onDestroy () {
	}

	public void onPause () {
	}

	public void onRestart () {
	}

	public void onResume () {
	}

	public void onStart () {
	}

	public void onStop () {
	}
}
