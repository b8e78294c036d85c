/*
 * Holds the one required "stopId" string argument of the stop lines messages details screen and
 * moves it between a Bundle, a SavedStateHandle and a typed object. fromBundle and
 * fromSavedStateHandle both throw IllegalArgumentException when the key is missing or its value is
 * null, so instances read through them always have a stop id. toBundle and toSavedStateHandle
 * write the same key back. Builder copies an existing instance or starts from a checked id, and
 * build passes its map to the private constructor, which copies the entries.
 */
package com.android.losanna.ui.messages;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class StopLinesMessagesDetailsFragmentArgs implements NavArgs {
  /**
   * Raw map whose only key is "stopId", holding a String.
   */
  private final HashMap arguments = new HashMap();

  private StopLinesMessagesDetailsFragmentArgs() {
  }

  private StopLinesMessagesDetailsFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so the built object does not share the Builder's map.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static StopLinesMessagesDetailsFragmentArgs fromBundle(Bundle bundle) {
    StopLinesMessagesDetailsFragmentArgs __result = new StopLinesMessagesDetailsFragmentArgs();
    // Sets the class loader the Bundle uses when unparcelling, before any value is read.
    bundle.setClassLoader(StopLinesMessagesDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("stopId")) {
      String stopId;
      stopId = bundle.getString("stopId");
      // Bundle.getString returns null for a stored null and for a value of another type, so both
      // end in this exception.
      if (stopId == null) {
        throw new IllegalArgumentException("Argument \"stopId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("stopId", stopId);
    } else {
      throw new IllegalArgumentException("Required argument \"stopId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static StopLinesMessagesDetailsFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    StopLinesMessagesDetailsFragmentArgs __result = new StopLinesMessagesDetailsFragmentArgs();
    if (savedStateHandle.contains("stopId")) {
      String stopId;
      // Unchecked generic cast: a non-String under "stopId" fails here with ClassCastException
      // instead of giving null.
      stopId = savedStateHandle.get("stopId");
      if (stopId == null) {
        throw new IllegalArgumentException("Argument \"stopId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("stopId", stopId);
    } else {
      throw new IllegalArgumentException("Required argument \"stopId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getStopId() {
    // Null only if the key is absent, which the factories and the String Builder constructor never
    // allow.
    return (String) arguments.get("stopId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // With no key the result is an empty Bundle, which fromBundle would reject as missing the
    // argument.
    if (arguments.containsKey("stopId")) {
      String stopId = (String) arguments.get("stopId");
      __result.putString("stopId", stopId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("stopId")) {
      String stopId = (String) arguments.get("stopId");
      __result.set("stopId", stopId);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    StopLinesMessagesDetailsFragmentArgs that = (StopLinesMessagesDetailsFragmentArgs) object;
    // Key presence is compared before the value so an absent key and a key mapped to null are not
    // treated as equal.
    if (arguments.containsKey("stopId") != that.arguments.containsKey("stopId")) {
      return false;
    }
    if (getStopId() != null ? !getStopId().equals(that.getStopId()) : that.getStopId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null id adds 0, giving 31; otherwise 31 plus the id's hash, wrapping on int overflow.
    result = 31 * result + (getStopId() != null ? getStopId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StopLinesMessagesDetailsFragmentArgs{"
        + "stopId=" + getStopId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(StopLinesMessagesDetailsFragmentArgs original) {
      // Copies the original's entries, so edits on this Builder leave that instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(String stopId) {
      if (stopId == null) {
        throw new IllegalArgumentException("Argument \"stopId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopId", stopId);
    }

    @NonNull
    public StopLinesMessagesDetailsFragmentArgs build() {
      StopLinesMessagesDetailsFragmentArgs result = new StopLinesMessagesDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setStopId(String stopId) {
      // Same null rule as the factory methods, so every built object keeps a non-null stop id.
      if (stopId == null) {
        throw new IllegalArgumentException("Argument \"stopId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopId", stopId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStopId() {
      return (String) arguments.get("stopId");
    }
  }
}
