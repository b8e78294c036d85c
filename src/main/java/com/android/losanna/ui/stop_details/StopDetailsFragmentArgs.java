/*
 * Holds the two required arguments of the stop details screen in a raw HashMap: a Line under key
 * "line" and an origin fragment string under "origin_fragment". Objects are read from a Bundle or
 * a SavedStateHandle, or assembled through the nested Builder. Each of these paths throws
 * IllegalArgumentException when either value is missing or null, so a finished object always has
 * both keys. toBundle and toSavedStateHandle write the same two keys back out, so the values can
 * round-trip through the platform's saved state.
 */
package com.android.losanna.ui.stop_details;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.android.losanna.model.lines.Line;

import java.io.Serializable;
import java.util.HashMap;

public class StopDetailsFragmentArgs implements NavArgs {
  /**
   * Raw map read by every getter, converter and equals. Its keys double as the Bundle and
   * SavedStateHandle key names, so renaming one here breaks reading values stored under the old
   * name.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the from* factories, which then fill the map one checked key at a time.
   */
  private StopDetailsFragmentArgs() {
  }

  /**
   * Used only by Builder.build. putAll copies the builder's entries into a new map, so later
   * builder setters do not change an object already built; the values themselves are shared
   * references.
   */
  @SuppressWarnings("unchecked")
  private StopDetailsFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static StopDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    StopDetailsFragmentArgs __result = new StopDetailsFragmentArgs();
    // Setting the class loader lets the Bundle unmarshal the Line using the app's classes before
    // the get below reads it.
    bundle.setClassLoader(StopDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("line")) {
      // The type test runs on the class, not the value: Line must be Parcelable or Serializable to
      // travel in a Bundle, otherwise UnsupportedOperationException is thrown.
      if (Parcelable.class.isAssignableFrom(Line.class) || Serializable.class.isAssignableFrom(Line.class)) {
        Line line = (Line) bundle.get("line");
        // A key that is present but holds null is rejected just like a missing key, because the
        // argument is non-null.
        if (line == null) {
          throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("line", line);
      } else {
        throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"line\" is missing and does not have an android:defaultValue");
    }
    // origin_fragment is a plain string, so no type test is needed; the same present-but-null rule
    // applies.
    if (bundle.containsKey("origin_fragment")) {
      String originFragment;
      originFragment = bundle.getString("origin_fragment");
      if (originFragment == null) {
        throw new IllegalArgumentException("Argument \"origin_fragment\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("origin_fragment", originFragment);
    } else {
      throw new IllegalArgumentException("Required argument \"origin_fragment\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @RequiresApi(
      api = Build.VERSION_CODES.JELLY_BEAN_MR2
  )
  @SuppressWarnings("unchecked")
  public static StopDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    StopDetailsFragmentArgs __result = new StopDetailsFragmentArgs();
    // Unlike fromBundle, no class loader or type test happens here; the stored object is cast
    // straight to Line, so a value of another type fails with ClassCastException.
    if (savedStateHandle.contains("line")) {
      Line line;
      line = (Line) savedStateHandle.get("line");
      if (line == null) {
        throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("line", line);
    } else {
      throw new IllegalArgumentException("Required argument \"line\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("origin_fragment")) {
      String originFragment;
      originFragment = (String) savedStateHandle.get("origin_fragment");
      if (originFragment == null) {
        throw new IllegalArgumentException("Argument \"origin_fragment\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("origin_fragment", originFragment);
    } else {
      throw new IllegalArgumentException("Required argument \"origin_fragment\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Never null for a finished object, since every way of creating one demands the key. The cast is
   * unchecked because the map is raw.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Line getLine() {
    return (Line) arguments.get("line");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getOriginFragment() {
    return (String) arguments.get("origin_fragment");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes only the keys present; for a finished object both always are. Line goes in as
    // Parcelable when its class allows, otherwise as Serializable.
    Bundle __result = new Bundle();
    if (arguments.containsKey("line")) {
      Line line = (Line) arguments.get("line");
      // With a non-null value only the class test picks the branch; a null would go through
      // putParcelable as a null entry.
      if (Parcelable.class.isAssignableFrom(Line.class) || line == null) {
        __result.putParcelable("line", Parcelable.class.cast(line));
      } else if (Serializable.class.isAssignableFrom(Line.class)) {
        __result.putSerializable("line", Serializable.class.cast(line));
      } else {
        throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("origin_fragment")) {
      String originFragment = (String) arguments.get("origin_fragment");
      __result.putString("origin_fragment", originFragment);
    }
    return __result;
  }

  @RequiresApi(
      api = Build.VERSION_CODES.JELLY_BEAN_MR2
  )
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle but fills a new SavedStateHandle, which fromSavedStateHandle can read back.
    // Line uses the same Parcelable-first choice.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("line")) {
      Line line = (Line) arguments.get("line");
      if (Parcelable.class.isAssignableFrom(Line.class) || line == null) {
        __result.set("line", Parcelable.class.cast(line));
      } else if (Serializable.class.isAssignableFrom(Line.class)) {
        __result.set("line", Serializable.class.cast(line));
      } else {
        throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("origin_fragment")) {
      String originFragment = (String) arguments.get("origin_fragment");
      __result.set("origin_fragment", originFragment);
    }
    return __result;
  }

  /**
   * Two objects match when they are the same class, agree on which keys are present, and hold
   * equal values; two nulls count as equal.
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    StopDetailsFragmentArgs that = (StopDetailsFragmentArgs) object;
    // Key presence is compared before values because get returns null both for an absent key and
    // for a key stored with null.
    if (arguments.containsKey("line") != that.arguments.containsKey("line")) {
      return false;
    }
    if (getLine() != null ? !getLine().equals(that.getLine()) : that.getLine() != null) {
      return false;
    }
    if (arguments.containsKey("origin_fragment") != that.arguments.containsKey("origin_fragment")) {
      return false;
    }
    if (getOriginFragment() != null ? !getOriginFragment().equals(that.getOriginFragment()) : that.getOriginFragment() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the two values with the usual multiply-by-31 scheme, a null counting as 0. With both
    // null the result is 31 * (31 * 1 + 0) + 0 = 961.
    int result = 1;
    result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
    result = 31 * result + (getOriginFragment() != null ? getOriginFragment().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The line part is printed through Line's own toString.
    return "StopDetailsFragmentArgs{"
        + "line=" + getLine()
        + ", originFragment=" + getOriginFragment()
        + "}";
  }

  /**
   * Mutable helper for assembling or editing args in code. Its constructors take either both
   * values or a complete existing object, so build never yields an object with a missing key.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Line line, @NonNull String originFragment) {
      if (line == null) {
        throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("line", line);
      if (originFragment == null) {
        throw new IllegalArgumentException("Argument \"origin_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin_fragment", originFragment);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull StopDetailsFragmentArgs original) {
      // Copies the entries of an existing object, so setters on this builder leave that object
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public StopDetailsFragmentArgs build() {
      // The private constructor copies the map, so one builder can produce several independent
      // objects.
      StopDetailsFragmentArgs result = new StopDetailsFragmentArgs(arguments);
      return result;
    }

    /**
     * Returns this so setter calls can be chained before build.
     */
    @NonNull
    public Builder setLine(@NonNull Line line) {
      if (line == null) {
        throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("line", line);
      return this;
    }

    @NonNull
    public Builder setOriginFragment(@NonNull String originFragment) {
      if (originFragment == null) {
        throw new IllegalArgumentException("Argument \"origin_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin_fragment", originFragment);
      return this;
    }

    /**
     * Reflects any setter called since the builder was constructed.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Line getLine() {
      return (Line) arguments.get("line");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOriginFragment() {
      return (String) arguments.get("origin_fragment");
    }
  }
}
