package iec.animalescape.noncn;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
