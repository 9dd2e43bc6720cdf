package fr.zalritia.terminal_stock;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "fr.zalritia.terminal_stock.prod";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1008190001;
  public static final String VERSION_NAME = "10.8.19";
}
