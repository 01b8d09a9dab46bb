package net.wt.gate.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APP_NAME = "husky";
    public static final String BUILD_TYPE = "release";
    public static final boolean BUILD_ALONE = false;
    public static final String VERSION_NAME = "3.2.52";
    public static final String VERSION_CODE = "352";

    public static final String LIBRARY_PACKAGE_NAME = "net.wt.gate.common";
    public static final boolean DEBUG_MODE = BuildConfig.DEBUG;
}
