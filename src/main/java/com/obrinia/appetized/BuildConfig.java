package com.obrinia.appetized;

/**
 * Automatic build configuration information.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obrinia.recipemanager";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "Beta 1.3";
}
