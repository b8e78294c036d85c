/*
 * Carries the two arguments a stop-details bottom sheet receives, a String array patternsString
 * and an int array patternsStops, in one HashMap keyed by argument name. fromBundle and
 * fromSavedStateHandle read both keys and throw on a missing key or a null value, so any instance
 * they return holds both arrays. toBundle and toSavedStateHandle write the map back out under the
 * same keys. The nested Builder starts either from the two required arrays or from an existing
 * instance and lets each array be replaced, and build() copies its map into a new instance; every
 * getter just casts whatever sits under its key.
 */
package com.android.losanna.ui.stop_details;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class StopDetailsModalBottomSheetFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; the key strings must match the ones used by the read and
   * write methods, because each getter only casts what it finds under its own key.
   */
  private final HashMap arguments = new HashMap();

  private StopDetailsModalBottomSheetFragmentArgs() {
  }

  /**
   * putAll copies the entries, so later changes to the builder's map do not reach this instance,
   * but the arrays themselves are shared rather than copied.
   */
  private StopDetailsModalBottomSheetFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static StopDetailsModalBottomSheetFragmentArgs fromBundle(@NonNull Bundle bundle) {
    StopDetailsModalBottomSheetFragmentArgs __result = new StopDetailsModalBottomSheetFragmentArgs();
    // Set before the first read so that values in the bundle are resolved with this app's class
    // loader.
    bundle.setClassLoader(StopDetailsModalBottomSheetFragmentArgs.class.getClassLoader());
    // Keys are checked in a fixed order, so a bundle missing both keys fails on patternsString
    // first, and the exception message names that argument.
    if (bundle.containsKey("patternsString")) {
      String[] patternsString;
      patternsString = bundle.getStringArray("patternsString");
      // containsKey is true even when the key maps to null, so a present-but-null array needs this
      // separate check.
      if (patternsString == null) {
        throw new IllegalArgumentException("Argument \"patternsString\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("patternsString", patternsString);
    } else {
      throw new IllegalArgumentException("Required argument \"patternsString\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("patternsStops")) {
      int[] patternsStops;
      patternsStops = bundle.getIntArray("patternsStops");
      if (patternsStops == null) {
        throw new IllegalArgumentException("Argument \"patternsStops\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("patternsStops", patternsStops);
    } else {
      throw new IllegalArgumentException("Required argument \"patternsStops\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static StopDetailsModalBottomSheetFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    StopDetailsModalBottomSheetFragmentArgs __result = new StopDetailsModalBottomSheetFragmentArgs();
    // Same checks and order as fromBundle; the handle's get is untyped, so the value is cast to
    // the declared local type on assignment, and a value of another type fails with
    // ClassCastException.
    if (savedStateHandle.contains("patternsString")) {
      String[] patternsString;
      patternsString = savedStateHandle.get("patternsString");
      if (patternsString == null) {
        throw new IllegalArgumentException("Argument \"patternsString\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("patternsString", patternsString);
    } else {
      throw new IllegalArgumentException("Required argument \"patternsString\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("patternsStops")) {
      int[] patternsStops;
      patternsStops = savedStateHandle.get("patternsStops");
      if (patternsStops == null) {
        throw new IllegalArgumentException("Argument \"patternsStops\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("patternsStops", patternsStops);
    } else {
      throw new IllegalArgumentException("Required argument \"patternsStops\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String[] getPatternsString() {
    // Instances from fromBundle, fromSavedStateHandle or a Builder always hold this key, so the
    // cast value is non-null there.
    return (String[]) arguments.get("patternsString");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public int[] getPatternsStops() {
    return (int[]) arguments.get("patternsStops");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    // Each key is written only when present; for an instance holding both arrays, the bundle feeds
    // straight back into fromBundle.
    if (arguments.containsKey("patternsString")) {
      String[] patternsString = (String[]) arguments.get("patternsString");
      __outBundle.putStringArray("patternsString", patternsString);
    }
    if (arguments.containsKey("patternsStops")) {
      int[] patternsStops = (int[]) arguments.get("patternsStops");
      __outBundle.putIntArray("patternsStops", patternsStops);
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("patternsString")) {
      String[] patternsString = (String[]) arguments.get("patternsString");
      __outSavedStateHandle.set("patternsString", patternsString);
    }
    if (arguments.containsKey("patternsStops")) {
      int[] patternsStops = (int[]) arguments.get("patternsStops");
      __outSavedStateHandle.set("patternsStops", patternsStops);
    }
    return __outSavedStateHandle;
  }

  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    StopDetailsModalBottomSheetFragmentArgs that = (StopDetailsModalBottomSheetFragmentArgs) object;
    if (arguments.containsKey("patternsString") != that.arguments.containsKey("patternsString")) {
      return false;
    }
    if (getPatternsString() != null ? !getPatternsString().equals(that.getPatternsString()) : that.getPatternsString() != null) {
      return false;
    }
    if (arguments.containsKey("patternsStops") != that.arguments.containsKey("patternsStops")) {
      return false;
    }
    if (getPatternsStops() != null ? !getPatternsStops().equals(that.getPatternsStops()) : that.getPatternsStops() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and folds in each array's content hash times 31; two empty arrays each hash to
    // 1, giving 31*1+1 = 32 and then 31*32+1 = 993.
    result = 31 * result + (getPatternsString() != null ? Arrays.hashCode(getPatternsString()) : 0);
    result = 31 * result + (getPatternsStops() != null ? Arrays.hashCode(getPatternsStops()) : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StopDetailsModalBottomSheetFragmentArgs{"
        + "patternsString=" + getPatternsString()
        + ", patternsStops=" + getPatternsStops()
        + "}";
  }

  /**
   * Mutable staging map for a new args object; the setters replace single entries and return this
   * so that calls can be chained.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull StopDetailsModalBottomSheetFragmentArgs original) {
      // Copies the original's entries by reference, so the arrays are shared with the original and
      // changing an element shows through both.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String[] patternsString, @NonNull int[] patternsStops) {
      // Java does not enforce the @NonNull annotation, so it is checked here; patternsString is
      // checked before patternsStops, so when both are null the message names patternsString.
      if (patternsString == null) {
        throw new IllegalArgumentException("Argument \"patternsString\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("patternsString", patternsString);
      if (patternsStops == null) {
        throw new IllegalArgumentException("Argument \"patternsStops\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("patternsStops", patternsStops);
    }

    @NonNull
    public StopDetailsModalBottomSheetFragmentArgs build() {
      // The new instance copies the map, so the builder can keep being changed and built again
      // without affecting objects it already returned.
      StopDetailsModalBottomSheetFragmentArgs result = new StopDetailsModalBottomSheetFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPatternsString(@NonNull String[] patternsString) {
      if (patternsString == null) {
        throw new IllegalArgumentException("Argument \"patternsString\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("patternsString", patternsString);
      return this;
    }

    @NonNull
    public Builder setPatternsStops(@NonNull int[] patternsStops) {
      if (patternsStops == null) {
        throw new IllegalArgumentException("Argument \"patternsStops\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("patternsStops", patternsStops);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String[] getPatternsString() {
      return (String[]) arguments.get("patternsString");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public int[] getPatternsStops() {
      return (int[]) arguments.get("patternsStops");
    }
  }
}
