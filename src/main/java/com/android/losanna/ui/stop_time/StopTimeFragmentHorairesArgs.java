/*
 * Carries the five arguments of the stop-time screen (stopPlaceName, destinationName,
 * stopPlaceRef, Line and directionFilter) in one untyped HashMap keyed by those exact strings.
 * Instances come from fromBundle or fromSavedStateHandle, which check that every key is present
 * and non-null before filling the map, or from the nested Builder, which makes the same checks in
 * its constructor and setters. The typed getters read the map back. toBundle and
 * toSavedStateHandle write it out under the same keys, so the key strings must match on both
 * sides. equals, hashCode and toString are all built on the getters.
 */
package com.android.losanna.ui.stop_time;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.android.losanna.model.lines.Line;

import java.io.Serializable;
import java.util.HashMap;

/**
 * No public method writes to arguments after construction and the map is never handed out, so an
 * instance keeps the values it was built with; changes go through a Builder.
 */
public class StopTimeFragmentHorairesArgs implements NavArgs {
  /**
   * Raw map mixing String, Line and Integer values; each getter casts on read, so a wrong type
   * stored under a key only fails as a ClassCastException when that getter runs.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty; used only by the two static factories, which fill every key before
   * returning or throw.
   */
  private StopTimeFragmentHorairesArgs() {
  }

  @SuppressWarnings("unchecked")
  private StopTimeFragmentHorairesArgs(HashMap argumentsMap) {
    // Copies the builder's entries into this instance's own map, so later Builder setters do not
    // change an already built instance; the Line object itself is shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads the keys in a fixed order and stops at the first problem: a missing key, or a null
   * String or Line, throws IllegalArgumentException naming that argument. A bundle lacking both
   * stopPlaceName and Line therefore reports only stopPlaceName.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static StopTimeFragmentHorairesArgs fromBundle(@NonNull Bundle bundle) {
    StopTimeFragmentHorairesArgs __result = new StopTimeFragmentHorairesArgs();
    // Sets this class's own loader on the bundle so that an app class such as Line stored in it
    // can be resolved when the bundle is read.
    bundle.setClassLoader(StopTimeFragmentHorairesArgs.class.getClassLoader());
    if (bundle.containsKey("stopPlaceName")) {
      String stopPlaceName;
      stopPlaceName = bundle.getString("stopPlaceName");
      if (stopPlaceName == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("stopPlaceName", stopPlaceName);
    } else {
      throw new IllegalArgumentException("Required argument \"stopPlaceName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("destinationName")) {
      String destinationName;
      destinationName = bundle.getString("destinationName");
      if (destinationName == null) {
        throw new IllegalArgumentException("Argument \"destinationName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("destinationName", destinationName);
    } else {
      throw new IllegalArgumentException("Required argument \"destinationName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("stopPlaceRef")) {
      String stopPlaceRef;
      stopPlaceRef = bundle.getString("stopPlaceRef");
      if (stopPlaceRef == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceRef\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("stopPlaceRef", stopPlaceRef);
    } else {
      throw new IllegalArgumentException("Required argument \"stopPlaceRef\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("Line")) {
      Line Line;
      // Decided by the declared Line type, not by the stored object: if Line implements neither
      // Parcelable nor Serializable, every call throws UnsupportedOperationException even when a
      // valid key is present.
      if (Parcelable.class.isAssignableFrom(Line.class) || Serializable.class.isAssignableFrom(Line.class)) {
        // bundle.get returns Object, so a value of another type stored under "Line" fails here
        // with ClassCastException.
        Line = (Line) bundle.get("Line");
      } else {
        throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (Line == null) {
        throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("Line", Line);
    } else {
      throw new IllegalArgumentException("Required argument \"Line\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("directionFilter")) {
      int directionFilter;
      // Primitive int, so no null check is possible; getInt yields 0 when the key holds a value of
      // another type.
      directionFilter = bundle.getInt("directionFilter");
      __result.arguments.put("directionFilter", directionFilter);
    } else {
      throw new IllegalArgumentException("Required argument \"directionFilter\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Same checks and order as fromBundle, but the values come from a SavedStateHandle, whose get is
   * generic. There is no Parcelable/Serializable test for Line, and a wrongly typed value surfaces
   * as a ClassCastException at the assignment.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static StopTimeFragmentHorairesArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    StopTimeFragmentHorairesArgs __result = new StopTimeFragmentHorairesArgs();
    if (savedStateHandle.contains("stopPlaceName")) {
      String stopPlaceName;
      stopPlaceName = savedStateHandle.get("stopPlaceName");
      if (stopPlaceName == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("stopPlaceName", stopPlaceName);
    } else {
      throw new IllegalArgumentException("Required argument \"stopPlaceName\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("destinationName")) {
      String destinationName;
      destinationName = savedStateHandle.get("destinationName");
      if (destinationName == null) {
        throw new IllegalArgumentException("Argument \"destinationName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("destinationName", destinationName);
    } else {
      throw new IllegalArgumentException("Required argument \"destinationName\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("stopPlaceRef")) {
      String stopPlaceRef;
      stopPlaceRef = savedStateHandle.get("stopPlaceRef");
      if (stopPlaceRef == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceRef\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("stopPlaceRef", stopPlaceRef);
    } else {
      throw new IllegalArgumentException("Required argument \"stopPlaceRef\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("Line")) {
      Line Line;
      Line = savedStateHandle.get("Line");
      if (Line == null) {
        throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("Line", Line);
    } else {
      throw new IllegalArgumentException("Required argument \"Line\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("directionFilter")) {
      int directionFilter;
      // Unboxing: a null stored under directionFilter throws NullPointerException here rather than
      // the IllegalArgumentException used for the other keys.
      directionFilter = savedStateHandle.get("directionFilter");
      __result.arguments.put("directionFilter", directionFilter);
    } else {
      throw new IllegalArgumentException("Required argument \"directionFilter\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getStopPlaceName() {
    return (String) arguments.get("stopPlaceName");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getDestinationName() {
    return (String) arguments.get("destinationName");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getStopPlaceRef() {
    return (String) arguments.get("stopPlaceRef");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Line getLine() {
    return (Line) arguments.get("Line");
  }

  @SuppressWarnings("unchecked")
  public int getDirectionFilter() {
    // The (int) cast unboxes the stored Integer; all construction paths store this key, otherwise
    // the cast would throw NullPointerException.
    return (int) arguments.get("directionFilter");
  }

  /**
   * Writes only keys present in the map, each with the Bundle call matching how fromBundle reads
   * it (putString, putParcelable or putSerializable, putInt), so fromBundle can read back what
   * toBundle writes.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("stopPlaceName")) {
      String stopPlaceName = (String) arguments.get("stopPlaceName");
      __result.putString("stopPlaceName", stopPlaceName);
    }
    if (arguments.containsKey("destinationName")) {
      String destinationName = (String) arguments.get("destinationName");
      __result.putString("destinationName", destinationName);
    }
    if (arguments.containsKey("stopPlaceRef")) {
      String stopPlaceRef = (String) arguments.get("stopPlaceRef");
      __result.putString("stopPlaceRef", stopPlaceRef);
    }
    if (arguments.containsKey("Line")) {
      Line Line = (Line) arguments.get("Line");
      // The declared Line type is checked first; a null value also takes the Parcelable branch,
      // since casting null is valid and putParcelable stores the null.
      if (Parcelable.class.isAssignableFrom(Line.class) || Line == null) {
        __result.putParcelable("Line", (Parcelable) Parcelable.class.cast(Line));
      } else if (Serializable.class.isAssignableFrom(Line.class)) {
        __result.putSerializable("Line", (Serializable) Serializable.class.cast(Line));
      } else {
        throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("directionFilter")) {
      int directionFilter = (int) arguments.get("directionFilter");
      __result.putInt("directionFilter", directionFilter);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, with set in place of the typed put calls; the Parcelable or Serializable
    // cast only picks the static type passed to set, and the stored object is the same Line.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("stopPlaceName")) {
      String stopPlaceName = (String) arguments.get("stopPlaceName");
      __result.set("stopPlaceName", stopPlaceName);
    }
    if (arguments.containsKey("destinationName")) {
      String destinationName = (String) arguments.get("destinationName");
      __result.set("destinationName", destinationName);
    }
    if (arguments.containsKey("stopPlaceRef")) {
      String stopPlaceRef = (String) arguments.get("stopPlaceRef");
      __result.set("stopPlaceRef", stopPlaceRef);
    }
    if (arguments.containsKey("Line")) {
      Line Line = (Line) arguments.get("Line");
      if (Parcelable.class.isAssignableFrom(Line.class) || Line == null) {
        __result.set("Line", (Parcelable) Parcelable.class.cast(Line));
      } else if (Serializable.class.isAssignableFrom(Line.class)) {
        __result.set("Line", (Serializable) Serializable.class.cast(Line));
      } else {
        throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("directionFilter")) {
      int directionFilter = (int) arguments.get("directionFilter");
      __result.set("directionFilter", directionFilter);
    }
    return __result;
  }

  /**
   * Two instances are equal only if, for each key in turn, both either hold it or lack it and the
   * values match by equals; directionFilter is compared with != as a primitive.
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
    StopTimeFragmentHorairesArgs that = (StopTimeFragmentHorairesArgs) object;
    if (arguments.containsKey("stopPlaceName") != that.arguments.containsKey("stopPlaceName")) {
      return false;
    }
    if (getStopPlaceName() != null ? !getStopPlaceName().equals(that.getStopPlaceName()) : that.getStopPlaceName() != null) {
      return false;
    }
    if (arguments.containsKey("destinationName") != that.arguments.containsKey("destinationName")) {
      return false;
    }
    if (getDestinationName() != null ? !getDestinationName().equals(that.getDestinationName()) : that.getDestinationName() != null) {
      return false;
    }
    if (arguments.containsKey("stopPlaceRef") != that.arguments.containsKey("stopPlaceRef")) {
      return false;
    }
    if (getStopPlaceRef() != null ? !getStopPlaceRef().equals(that.getStopPlaceRef()) : that.getStopPlaceRef() != null) {
      return false;
    }
    if (arguments.containsKey("Line") != that.arguments.containsKey("Line")) {
      return false;
    }
    if (getLine() != null ? !getLine().equals(that.getLine()) : that.getLine() != null) {
      return false;
    }
    if (arguments.containsKey("directionFilter") != that.arguments.containsKey("directionFilter")) {
      return false;
    }
    // getDirectionFilter unboxes, so this comparison relies on the key being present in both maps,
    // which every construction path ensures.
    if (getDirectionFilter() != that.getDirectionFilter()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the five getter values in declaration order with multiplier 31, null counting as 0.
    // Example with four null fields and directionFilter 0: 1 becomes 31, 961, 29791, 923521, then
    // 31 * 923521 + 0 = 28629151.
    int result = 1;
    result = 31 * result + (getStopPlaceName() != null ? getStopPlaceName().hashCode() : 0);
    result = 31 * result + (getDestinationName() != null ? getDestinationName().hashCode() : 0);
    result = 31 * result + (getStopPlaceRef() != null ? getStopPlaceRef().hashCode() : 0);
    result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
    result = 31 * result + getDirectionFilter();
    return result;
  }

  @Override
  public String toString() {
    // Built from the getters, so a null value prints as "null" and Line prints through its own
    // toString.
    return "StopTimeFragmentHorairesArgs{"
        + "stopPlaceName=" + getStopPlaceName()
        + ", destinationName=" + getDestinationName()
        + ", stopPlaceRef=" + getStopPlaceRef()
        + ", Line=" + getLine()
        + ", directionFilter=" + getDirectionFilter()
        + "}";
  }

  /**
   * Mutable companion for creating or changing an args instance: start from a full set of values
   * or from an existing instance, adjust fields through the chained setters, then call build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(StopTimeFragmentHorairesArgs original) {
      // Copies the original's entries, so setters on this builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String stopPlaceName, @NonNull String destinationName,
        @NonNull String stopPlaceRef, @NonNull Line Line, int directionFilter) {
      // Each required value is checked before it is stored, so a null stopPlaceName throws before
      // anything is put; directionFilter is a primitive and needs no check.
      if (stopPlaceName == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopPlaceName", stopPlaceName);
      if (destinationName == null) {
        throw new IllegalArgumentException("Argument \"destinationName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("destinationName", destinationName);
      if (stopPlaceRef == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceRef\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopPlaceRef", stopPlaceRef);
      if (Line == null) {
        throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("Line", Line);
      this.arguments.put("directionFilter", directionFilter);
    }

    @NonNull
    public StopTimeFragmentHorairesArgs build() {
      // The private constructor copies this map, so the builder can keep being changed after build
      // without affecting the returned instance.
      StopTimeFragmentHorairesArgs result = new StopTimeFragmentHorairesArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public StopTimeFragmentHorairesArgs.Builder setStopPlaceName(@NonNull String stopPlaceName) {
      // Rejects null with the same message fromBundle uses, keeping every required String and Line
      // non-null.
      if (stopPlaceName == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopPlaceName", stopPlaceName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public StopTimeFragmentHorairesArgs.Builder setDestinationName(
        @NonNull String destinationName) {
      if (destinationName == null) {
        throw new IllegalArgumentException("Argument \"destinationName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("destinationName", destinationName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public StopTimeFragmentHorairesArgs.Builder setStopPlaceRef(@NonNull String stopPlaceRef) {
      if (stopPlaceRef == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceRef\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopPlaceRef", stopPlaceRef);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public StopTimeFragmentHorairesArgs.Builder setLine(@NonNull Line Line) {
      if (Line == null) {
        throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("Line", Line);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public StopTimeFragmentHorairesArgs.Builder setDirectionFilter(int directionFilter) {
      // Any int is accepted; no range is checked here or in fromBundle.
      this.arguments.put("directionFilter", directionFilter);
      return this;
    }

    /**
     * These getters read the builder's current map, so they reflect the setters called so far;
     * getDirectionFilter always finds its key because both constructors store it.
     */
    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public String getStopPlaceName() {
      return (String) arguments.get("stopPlaceName");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public String getDestinationName() {
      return (String) arguments.get("destinationName");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public String getStopPlaceRef() {
      return (String) arguments.get("stopPlaceRef");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public Line getLine() {
      return (Line) arguments.get("Line");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getDirectionFilter() {
      return (int) arguments.get("directionFilter");
    }
  }
}
