// Stand-in for the game engine's handle on a Haxe object (the game code is not in this repository).
package org.haxe.lime;

import android.util.Log;

/**
 * A call hands the function name and argument to the game, which here means it is logged.
 */
public class HaxeObject {

	public Object call1 (String function, Object arg0) {
		Log.i("HaxeObject", function + "(" + arg0 + ")");
		// Always null in this stub, unlike Lime, which returns the Haxe function's result.
		return null;
	}
}
