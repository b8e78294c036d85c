/*
 * Carries one required String argument, "lineId", between a HashMap-backed holder and a Bundle or
 * SavedStateHandle. fromBundle and fromSavedStateHandle read the key and throw
 * IllegalArgumentException when it is missing or null. toBundle and toSavedStateHandle write it
 * back under the same key. The Builder either starts from a lineId or copies an existing instance,
 * and build hands its map to the private map constructor. equals, hashCode and toString look only
 * at lineId.
 */
package com.android.losanna.ui.messages.menuduplicate;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LineMessagesDetailsFragmentMenuArgs implements NavArgs {
  /**
   * Keys are argument names and "lineId" is the only one used. The raw map holds values as Object,
   * so every reader casts back to String.
   */
  private final HashMap arguments = new HashMap();

  private LineMessagesDetailsFragmentMenuArgs() {
  }

  /**
   * Copies the entries rather than keeping the caller's map, so later setLineId calls on the
   * Builder that built this instance do not change it.
   */
  private LineMessagesDetailsFragmentMenuArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static LineMessagesDetailsFragmentMenuArgs fromBundle(@NonNull Bundle bundle) {
    LineMessagesDetailsFragmentMenuArgs __result = new LineMessagesDetailsFragmentMenuArgs();
    // The Bundle uses this loader when it unparcels its contents, so it is set before the first
    // key lookup.
    bundle.setClassLoader(LineMessagesDetailsFragmentMenuArgs.class.getClassLoader());
    if (bundle.containsKey("lineId")) {
      String lineId;
      lineId = bundle.getString("lineId");
      // A key that is present but maps to null is rejected, so an instance from this factory never
      // holds a null lineId.
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("lineId", lineId);
    } else {
      throw new IllegalArgumentException("Required argument \"lineId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static LineMessagesDetailsFragmentMenuArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    LineMessagesDetailsFragmentMenuArgs __result = new LineMessagesDetailsFragmentMenuArgs();
    if (savedStateHandle.contains("lineId")) {
      String lineId;
      // get is generic and inferred as String here, so a stored value of another type fails with
      // ClassCastException at this assignment instead of reaching the null check.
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

  @NonNull
  public String getLineId() {
    // Null only when the key is absent, which neither factory method nor the Builder allows.
    return (String) arguments.get("lineId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // For instances from the factories or the Builder this guard is always true; it only leaves
    // the Bundle empty for a map without the key.
    if (arguments.containsKey("lineId")) {
      String lineId = (String) arguments.get("lineId");
      __result.putString("lineId", lineId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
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
    LineMessagesDetailsFragmentMenuArgs that = (LineMessagesDetailsFragmentMenuArgs) object;
    // Comparing key presence first keeps an instance without "lineId" from equalling one whose
    // value happens to be null.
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
    // Worked example: for lineId "a", whose hashCode is 97, the result is 31 * 1 + 97 = 128.
    result = 31 * result + (getLineId() != null ? getLineId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LineMessagesDetailsFragmentMenuArgs{"
        + "lineId=" + getLineId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull LineMessagesDetailsFragmentMenuArgs original) {
      // Copies all entries, so edits through this Builder leave the original instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String lineId) {
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineId", lineId);
    }

    @NonNull
    public LineMessagesDetailsFragmentMenuArgs build() {
      // Each call takes a snapshot of the current map, so build can be called repeatedly and the
      // results stay independent.
      LineMessagesDetailsFragmentMenuArgs result = new LineMessagesDetailsFragmentMenuArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setLineId(@NonNull String lineId) {
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier value and returns this, so calls can be chained before build.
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
