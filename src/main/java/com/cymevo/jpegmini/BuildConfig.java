package com.cymevo.jpegmini;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.cymevo.jpegmini";
  /**
   * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.cymevo.jpegmini";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "subprocess";
  public static final int VERSION_CODE = 10000;
  public static final String VERSION_NAME = "1.4.2";
}
