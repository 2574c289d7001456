/*
 * Checks that starting MainActivity points the Extension statics at it. It also checks that each
 * later lifecycle step reaches every wrapper cached in GarveliaAds.networks, with the activity as
 * the first argument.
 */
package si.a4c.painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.garvelia.ads.Wrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.haxe.extension.Extension;
import org.haxe.extension.GarveliaAds;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void mainActivityStartsWithItsExtensionsJoined() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        assertSame(activity, Extension.mainActivity);
        assertSame(activity, Extension.mainContext);
        assertNotNull(Extension.callbackHandler);

        // Two cached wrappers that record what reaches them.
        final List<String> calls = new ArrayList<String>();
        GarveliaAds.networks.clear();
        for (final String name : new String[] {"first", "second"}) {
            // A dynamic proxy implements Wrapper with no real network behind it. Each call checks
            // the activity argument and records name.method.
            GarveliaAds.networks.put(name, (Wrapper) Proxy.newProxyInstance(Wrapper.class.getClassLoader(),
                    new Class<?>[] {Wrapper.class}, (proxy, method, args) -> {
                        assertSame(activity, args[0]);
                        calls.add(name + "." + method.getName());
                        return null;
                    }));
        }

        // The wrappers are added after setup(), so only these four steps are recorded, and
        // onCreate is not among them.
        controller.pause().stop().start().resume();
        // Clearing the static map keeps these proxies out of later tests.
        GarveliaAds.networks.clear();

        // Sorting removes any dependence on map order, so the check is only that each wrapper got
        // each step exactly once.
        calls.sort(null);
        assertEquals(List.of("first.onPause", "first.onResume", "first.onStart", "first.onStop",
                "second.onPause", "second.onResume", "second.onStart", "second.onStop"), calls);
    }
}
