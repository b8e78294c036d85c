package com.zalririx.sdk.internal;

import android.content.SharedPreferences;

/**
 * Provides access to stored preferences.
 */
public interface PreferencesProvider {
  /**
   * Gives direct SharedPreferences access. Callers read and write keys themselves.
   */
  public SharedPreferences preferences();

  /** The same preferences, under the getter name Kotlin callers read as a property. */
  default SharedPreferences getPreferences() { return preferences(); }
}
