package roar.jj;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
