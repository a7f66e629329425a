package com.telvevo.kelimetreni;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
