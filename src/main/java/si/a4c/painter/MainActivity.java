package si.a4c.painter;

import org.haxe.lime.GameActivity;

/**
 Main class for Android, subclassing GameActivity
*/
public class MainActivity extends GameActivity 
{
	
}
