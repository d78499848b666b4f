package it.brilavex.masterbrain;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
