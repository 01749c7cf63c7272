package com.lanlalor.lil_amwat;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
