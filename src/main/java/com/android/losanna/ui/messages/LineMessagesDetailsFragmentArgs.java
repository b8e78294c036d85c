/*
 * Holds the one required "lineId" string argument of the line messages details screen and moves it
 * between a Bundle, a SavedStateHandle and a typed object. Reading goes through fromBundle or
 * fromSavedStateHandle, which reject a missing key or a null value, so instances made there always
 * carry a non-null id. toBundle and toSavedStateHandle write the same key back. Builder either
 * copies an existing instance's map or starts from a checked id, and build hands its map to the
 * private constructor, which copies the entries.
 */
package com.android.losanna.ui.messages;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LineMessagesDetailsFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; "lineId" is the only key any method here reads or writes, and
   * its value is always a String.
   */
  private final HashMap arguments = new HashMap();

  private LineMessagesDetailsFragmentArgs() {
  }

  private LineMessagesDetailsFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later changes on the Builder that produced the map do not
    // reach this object.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static LineMessagesDetailsFragmentArgs fromBundle(Bundle bundle) {
    LineMessagesDetailsFragmentArgs __result = new LineMessagesDetailsFragmentArgs();
    // Sets the class loader the Bundle uses when it unparcels its contents, before any value is
    // read.
    bundle.setClassLoader(LineMessagesDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("lineId")) {
      String lineId;
      lineId = bundle.getString("lineId");
      // Bundle.getString gives null both for a stored null and for a value of another type, so
      // either case ends in this exception.
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("lineId", lineId);
    } else {
      throw new IllegalArgumentException("Required argument \"lineId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static LineMessagesDetailsFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    LineMessagesDetailsFragmentArgs __result = new LineMessagesDetailsFragmentArgs();
    if (savedStateHandle.contains("lineId")) {
      String lineId;
      // The generic get is an unchecked cast, so a non-String stored under "lineId" fails here
      // with ClassCastException rather than giving null.
      lineId = savedStateHandle.get("lineId");
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("lineId", lineId);
    } else {
      throw new IllegalArgumentException("Required argument \"lineId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getLineId() {
    // Gives null only if the key is absent, which the factory methods and the String Builder
    // constructor never allow.
    return (String) arguments.get("lineId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // With no key the result is an empty Bundle, which fromBundle would then reject as missing the
    // required argument.
    if (arguments.containsKey("lineId")) {
      String lineId = (String) arguments.get("lineId");
      __result.putString("lineId", lineId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("lineId")) {
      String lineId = (String) arguments.get("lineId");
      __result.set("lineId", lineId);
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
    LineMessagesDetailsFragmentArgs that = (LineMessagesDetailsFragmentArgs) object;
    // Checking key presence first keeps an absent key apart from one mapped to null, which the
    // value check alone would treat as equal.
    if (arguments.containsKey("lineId") != that.arguments.containsKey("lineId")) {
      return false;
    }
    if (getLineId() != null ? !getLineId().equals(that.getLineId()) : that.getLineId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null id adds 0, giving 31; otherwise the result is 31 plus the id's hash, wrapping on int
    // overflow.
    result = 31 * result + (getLineId() != null ? getLineId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LineMessagesDetailsFragmentArgs{"
        + "lineId=" + getLineId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(LineMessagesDetailsFragmentArgs original) {
      // Copies entries from the original, so edits on this Builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(String lineId) {
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineId", lineId);
    }

    @NonNull
    public LineMessagesDetailsFragmentArgs build() {
      LineMessagesDetailsFragmentArgs result = new LineMessagesDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setLineId(String lineId) {
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineId", lineId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLineId() {
      return (String) arguments.get("lineId");
    }
  }
}
