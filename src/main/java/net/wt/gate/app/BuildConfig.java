package net.wt.gate.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "net.wt.gate.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 248;
  public static final String VERSION_NAME = "3.0.48";
}
