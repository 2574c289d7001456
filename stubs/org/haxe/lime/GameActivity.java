// Stand-in for the game engine's activity (the engine is not in this repository). It joins the
// app's extensions as the engine's generated activity does; the game's renderer view is not rebuilt.
package org.haxe.lime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import org.haxe.extension.Extension;
import org.haxe.extension.GarveliaAds;
import org.haxe.extension.PainterNative;

public class GameActivity extends Activity {

	private final List<Extension> extensions = new ArrayList<Extension>();

	@Override protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Extension.mainActivity = this;
		Extension.mainContext = this;
		Extension.callbackHandler = new Handler();

		extensions.add(new GarveliaAds());
		extensions.add(new PainterNative());

		for (Extension extension : extensions) {
			extension.onCreate(savedInstanceState);
		}
	}

	@Override protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		for (Extension extension : extensions) {
			if (!extension.onActivityResult(requestCode, resultCode, data)) {
				return;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override protected void onDestroy () {
		for (Extension extension : extensions) {
			extension.onDestroy();
		}
		super.onDestroy();
	}

	@Override protected void onPause () {
		for (Extension extension : extensions) {
			extension.onPause();
		}
		super.onPause();
	}

	@Override protected void onRestart () {
		super.onRestart();
		for (Extension extension : extensions) {
			extension.onRestart();
		}
	}

	@Override protected void onResume () {
		super.onResume();
		for (Extension extension : extensions) {
			extension.onResume();
		}
	}

	@Override protected void onStart () {
		super.onStart();
		for (Extension extension : extensions) {
			extension.onStart();
		}
	}

	@Override protected void onStop () {
		for (Extension extension : extensions) {
			extension.onStop();
		}
		super.onStop();
	}
}
