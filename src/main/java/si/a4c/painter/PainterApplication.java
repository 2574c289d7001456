package si.a4c.painter;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Holds the analytics tracker that PainterNative sends its hits through.
 */
public class PainterApplication extends Application {

    /**
     * Placeholder: the app's own analytics property id is not in these files.
     */
    private static final String PROPERTY_ID = "UA-00000000-0";

    private Tracker mTracker;

    /**
     * Creates the tracker on first use and returns the same one after that.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            // Created at most once per application. The synchronized method keeps two threads from
            // each creating a tracker.
            mTracker = GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID);
        }
        return mTracker;
    }
}
