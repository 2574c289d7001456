package si.a4c.painter;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
