package kids.fun2.color;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
