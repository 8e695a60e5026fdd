package project.enitwo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
