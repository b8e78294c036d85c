/*
 * Holds the three arguments of a stop-time screen, a StopEvent, a Line and an int directionFilter,
 * in one HashMap keyed by argument name. The two factories read them from a Bundle or a
 * SavedStateHandle and throw if a key is missing or an object value is null, so a returned
 * instance always has all three. toBundle and toSavedStateHandle write them back, choosing the
 * Parcelable or the Serializable route for the two object types. A nested Builder collects the
 * same three values, from constructor parameters or from an existing instance, and build() copies
 * them into a new instance.
 */
package com.android.losanna.ui.stop_time;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.android.losanna.model.lines.Line;
import com.android.losanna.model.stopevents.StopEvent;

import java.io.Serializable;
import java.util.HashMap;

public class StopTimeFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; "StopEvent" and "Line" hold objects and "directionFilter"
   * holds a boxed Integer, and the getters cast by these keys.
   */
  private final HashMap arguments = new HashMap();

  private StopTimeFragmentArgs() {
  }

  private StopTimeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static StopTimeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    StopTimeFragmentArgs __result = new StopTimeFragmentArgs();
    // Set before any read so that parcelled StopEvent and Line values can be resolved with this
    // app's class loader.
    bundle.setClassLoader(StopTimeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("StopEvent")) {
      StopEvent StopEvent;
      // The test is on the declared class, not on the stored value, so it gives the same answer on
      // every call; a type that is neither Parcelable nor Serializable fails here before the
      // bundle is read.
      if (Parcelable.class.isAssignableFrom(StopEvent.class) || Serializable.class.isAssignableFrom(StopEvent.class)) {
        // The untyped get covers values stored by either putParcelable or putSerializable; a value
        // of another type under this key fails with ClassCastException on the cast.
        StopEvent = (StopEvent) bundle.get("StopEvent");
      } else {
        throw new UnsupportedOperationException(StopEvent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // containsKey stays true when the key maps to null, so null is rejected separately here.
      if (StopEvent == null) {
        throw new IllegalArgumentException("Argument \"StopEvent\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("StopEvent", StopEvent);
    } else {
      throw new IllegalArgumentException("Required argument \"StopEvent\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("Line")) {
      Line Line;
      if (Parcelable.class.isAssignableFrom(Line.class) || Serializable.class.isAssignableFrom(Line.class)) {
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
    // An int has no null state, so only the key's presence is checked; any value, including 0 or a
    // negative number, is accepted.
    if (bundle.containsKey("directionFilter")) {
      int directionFilter;
      directionFilter = bundle.getInt("directionFilter");
      __result.arguments.put("directionFilter", directionFilter);
    } else {
      throw new IllegalArgumentException("Required argument \"directionFilter\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static StopTimeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    StopTimeFragmentArgs __result = new StopTimeFragmentArgs();
    if (savedStateHandle.contains("StopEvent")) {
      StopEvent StopEvent;
      // The handle keeps the object as given, so no Parcelable or Serializable test is made here;
      // the value is only cast to StopEvent on assignment.
      StopEvent = savedStateHandle.get("StopEvent");
      if (StopEvent == null) {
        throw new IllegalArgumentException("Argument \"StopEvent\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("StopEvent", StopEvent);
    } else {
      throw new IllegalArgumentException("Required argument \"StopEvent\" is missing and does not have an android:defaultValue");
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
      // The handle holds boxed values, so the stored Integer is cast and unboxed to an int here.
      directionFilter = (Integer) savedStateHandle.get("directionFilter");
      __result.arguments.put("directionFilter", directionFilter);
    } else {
      throw new IllegalArgumentException("Required argument \"directionFilter\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public StopEvent getStopEvent() {
    return (StopEvent) arguments.get("StopEvent");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Line getLine() {
    return (Line) arguments.get("Line");
  }

  @SuppressWarnings("unchecked")
  public int getDirectionFilter() {
    // Unboxes the Integer stored in the map; every instance from the factories or the Builder
    // holds this key.
    return (int) arguments.get("directionFilter");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("StopEvent")) {
      StopEvent StopEvent = (StopEvent) arguments.get("StopEvent");
      // Parcelable is tried first, so a type implementing both interfaces goes through
      // putParcelable; a null value also takes that branch.
      if (Parcelable.class.isAssignableFrom(StopEvent.class) || StopEvent == null) {
        __outBundle.putParcelable("StopEvent", (Parcelable) Parcelable.class.cast(StopEvent));
      } else if (Serializable.class.isAssignableFrom(StopEvent.class)) {
        __outBundle.putSerializable("StopEvent", (Serializable) Serializable.class.cast(StopEvent));
      } else {
        throw new UnsupportedOperationException(StopEvent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("Line")) {
      Line Line = (Line) arguments.get("Line");
      if (Parcelable.class.isAssignableFrom(Line.class) || Line == null) {
        __outBundle.putParcelable("Line", (Parcelable) Parcelable.class.cast(Line));
      } else if (Serializable.class.isAssignableFrom(Line.class)) {
        __outBundle.putSerializable("Line", (Serializable) Serializable.class.cast(Line));
      } else {
        throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // Written with putInt, which matches the getInt read in fromBundle.
    if (arguments.containsKey("directionFilter")) {
      int directionFilter = (int) arguments.get("directionFilter");
      __outBundle.putInt("directionFilter", directionFilter);
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("StopEvent")) {
      StopEvent StopEvent = (StopEvent) arguments.get("StopEvent");
      // set accepts any value, but the same type test as in toBundle picks the cast and throws for
      // a type that is neither Parcelable nor Serializable.
      if (Parcelable.class.isAssignableFrom(StopEvent.class) || StopEvent == null) {
        __outSavedStateHandle.set("StopEvent", (Parcelable) Parcelable.class.cast(StopEvent));
      } else if (Serializable.class.isAssignableFrom(StopEvent.class)) {
        __outSavedStateHandle.set("StopEvent", (Serializable) Serializable.class.cast(StopEvent));
      } else {
        throw new UnsupportedOperationException(StopEvent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("Line")) {
      Line Line = (Line) arguments.get("Line");
      if (Parcelable.class.isAssignableFrom(Line.class) || Line == null) {
        __outSavedStateHandle.set("Line", (Parcelable) Parcelable.class.cast(Line));
      } else if (Serializable.class.isAssignableFrom(Line.class)) {
        __outSavedStateHandle.set("Line", (Serializable) Serializable.class.cast(Line));
      } else {
        throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("directionFilter")) {
      int directionFilter = (int) arguments.get("directionFilter");
      __outSavedStateHandle.set("directionFilter", directionFilter);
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
    StopTimeFragmentArgs that = (StopTimeFragmentArgs) object;
    if (arguments.containsKey("StopEvent") != that.arguments.containsKey("StopEvent")) {
      return false;
    }
    if (getStopEvent() != null ? !getStopEvent().equals(that.getStopEvent()) : that.getStopEvent() != null) {
      return false;
    }
    if (arguments.containsKey("Line") != that.arguments.containsKey("Line")) {
      return false;
    }
    if (getLine() != null ? !getLine().equals(that.getLine()) : that.getLine() != null) {
      return false;
    }
    // Key presence is compared before the value so that an instance lacking the key never reaches
    // the unboxing getter below with a match on the other side.
    if (arguments.containsKey("directionFilter") != that.arguments.containsKey("directionFilter")) {
      return false;
    }
    if (getDirectionFilter() != that.getDirectionFilter()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds each part in times 31 from a start of 1; with a StopEvent hash of 5, a Line hash of 7
    // and directionFilter 2, this gives 36, then 36*31+7 = 1123, then 1123*31+2 = 34815.
    result = 31 * result + (getStopEvent() != null ? getStopEvent().hashCode() : 0);
    result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
    result = 31 * result + getDirectionFilter();
    return result;
  }

  @Override
  public String toString() {
    return "StopTimeFragmentArgs{"
        + "StopEvent=" + getStopEvent()
        + ", Line=" + getLine()
        + ", directionFilter=" + getDirectionFilter()
        + "}";
  }

  /**
   * Mutable staging map for a new StopTimeFragmentArgs; the setters check non-null objects and
   * return this so that calls can be chained.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * StopEvent is checked before Line, so with both null the message names StopEvent;
     * directionFilter is stored boxed with no check.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull StopEvent StopEvent, @NonNull Line Line, int directionFilter) {
      if (StopEvent == null) {
        throw new IllegalArgumentException("Argument \"StopEvent\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("StopEvent", StopEvent);
      if (Line == null) {
        throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("Line", Line);
      this.arguments.put("directionFilter", directionFilter);
    }

    public Builder(@NonNull StopTimeFragmentArgs original) {
      // Copies the original's entries by reference, so the StopEvent and Line objects are shared
      // with the original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public StopTimeFragmentArgs build() {
      // The new instance copies the map, so later setter calls on this builder do not change
      // objects it already returned.
      StopTimeFragmentArgs result = new StopTimeFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setStopEvent(@NonNull StopEvent StopEvent) {
      if (StopEvent == null) {
        throw new IllegalArgumentException("Argument \"StopEvent\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("StopEvent", StopEvent);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setLine(@NonNull Line Line) {
      if (Line == null) {
        throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("Line", Line);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setDirectionFilter(int directionFilter) {
      // Any int is accepted and replaces the previous value.
      this.arguments.put("directionFilter", directionFilter);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public StopEvent getStopEvent() {
      return (StopEvent) arguments.get("StopEvent");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Line getLine() {
      return (Line) arguments.get("Line");
    }

    @SuppressWarnings("unchecked")
    public int getDirectionFilter() {
      return (int) arguments.get("directionFilter");
    }
  }
}
