package com.cytevik.serenityspa;

/**
 * Build constants of the app (written by hand: the Maven build has no Android plugin to make it).
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.cytevik.serenityspa";
}
