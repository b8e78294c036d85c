/*
 * Carries the three navigation arguments for the favourite stop details screen (stopName,
 * stopPlaceRef and stop) in one untyped HashMap keyed by those strings. The static readers
 * fromBundle and fromSavedStateHandle check each key and fill that map. toBundle and
 * toSavedStateHandle write it back out, and the getters cast entries back to their types. Outside
 * code cannot change an instance; changes go through Builder, which edits its own copy of the map
 * and hands it to the private map constructor on build. stopPlaceRef and stop are rejected when
 * null wherever they enter, while stopName must be present but may be null.
 */
package com.android.losanna.ui.favorites;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.android.losanna.model.locations.Location;

import java.io.Serializable;
import java.util.HashMap;

public class FavoriteStopDetailsFragmentHorairesArgs implements NavArgs {
  /**
   * Holds every argument under its string key as a raw Object that the getters cast back, so a
   * value stored with the wrong type fails only when read, with ClassCastException.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two static readers, which fill the map field directly after construction.
   */
  private FavoriteStopDetailsFragmentHorairesArgs() {
  }

  @SuppressWarnings("unchecked")
  private FavoriteStopDetailsFragmentHorairesArgs(HashMap argumentsMap) {
    // Copies the Builder's map rather than keeping it, so Builder setters called after build() do
    // not alter the built instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static FavoriteStopDetailsFragmentHorairesArgs fromBundle(Bundle bundle) {
    FavoriteStopDetailsFragmentHorairesArgs __result = new FavoriteStopDetailsFragmentHorairesArgs();
    // Sets the class loader before any read so that the app's Location class can be resolved when
    // the stop entry is unparcelled.
    bundle.setClassLoader(FavoriteStopDetailsFragmentHorairesArgs.class.getClassLoader());
    // All three keys are required and are checked in the order stopName, stopPlaceRef, stop, so
    // the first absent one is the one reported in the IllegalArgumentException.
    if (bundle.containsKey("stopName")) {
      String stopName;
      // A present key that holds null is accepted for stopName, unlike the other two arguments.
      stopName = bundle.getString("stopName");
      __result.arguments.put("stopName", stopName);
    } else {
      throw new IllegalArgumentException("Required argument \"stopName\" is missing and does not have an android:defaultValue");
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
    if (bundle.containsKey("stop")) {
      Location stop;
      // This tests the Location type itself, not the bundle value, so if Location were neither
      // Parcelable nor Serializable every read would throw.
      if (Parcelable.class.isAssignableFrom(Location.class) || Serializable.class.isAssignableFrom(Location.class)) {
        // Uses the untyped Bundle.get, so a value of another type stored under "stop" fails here
        // with ClassCastException.
        stop = (Location) bundle.get("stop");
      } else {
        throw new UnsupportedOperationException(Location.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (stop == null) {
        throw new IllegalArgumentException("Argument \"stop\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("stop", stop);
    } else {
      throw new IllegalArgumentException("Required argument \"stop\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static FavoriteStopDetailsFragmentHorairesArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FavoriteStopDetailsFragmentHorairesArgs __result = new FavoriteStopDetailsFragmentHorairesArgs();
    // Same rules and order as fromBundle, but values come straight from the SavedStateHandle with
    // no class-loader step or Parcelable check.
    if (savedStateHandle.contains("stopName")) {
      String stopName;
      stopName = savedStateHandle.get("stopName");
      __result.arguments.put("stopName", stopName);
    } else {
      throw new IllegalArgumentException("Required argument \"stopName\" is missing and does not have an android:defaultValue");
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
    if (savedStateHandle.contains("stop")) {
      Location stop;
      stop = savedStateHandle.get("stop");
      if (stop == null) {
        throw new IllegalArgumentException("Argument \"stop\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("stop", stop);
    } else {
      throw new IllegalArgumentException("Required argument \"stop\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getStopName() {
    // Instances made by the readers or by Builder always hold all three keys, so null here means
    // stopName was stored as null.
    return (String) arguments.get("stopName");
  }

  @SuppressWarnings("unchecked")
  public String getStopPlaceRef() {
    return (String) arguments.get("stopPlaceRef");
  }

  @SuppressWarnings("unchecked")
  public Location getStop() {
    return (Location) arguments.get("stop");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only if present, and a null stopName is written as a null string entry,
    // which fromBundle accepts back.
    if (arguments.containsKey("stopName")) {
      String stopName = (String) arguments.get("stopName");
      __result.putString("stopName", stopName);
    }
    if (arguments.containsKey("stopPlaceRef")) {
      String stopPlaceRef = (String) arguments.get("stopPlaceRef");
      __result.putString("stopPlaceRef", stopPlaceRef);
    }
    if (arguments.containsKey("stop")) {
      Location stop = (Location) arguments.get("stop");
      // Parcelable is preferred, and a null stop also takes this branch because casting null
      // always succeeds, though both readers would then reject that null.
      if (Parcelable.class.isAssignableFrom(Location.class) || stop == null) {
        __result.putParcelable("stop", Parcelable.class.cast(stop));
      } else if (Serializable.class.isAssignableFrom(Location.class)) {
        __result.putSerializable("stop", Serializable.class.cast(stop));
      } else {
        throw new UnsupportedOperationException(Location.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // A new handle is made on each call and filled with the same rules as toBundle, so
    // fromSavedStateHandle can read it back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("stopName")) {
      String stopName = (String) arguments.get("stopName");
      __result.set("stopName", stopName);
    }
    if (arguments.containsKey("stopPlaceRef")) {
      String stopPlaceRef = (String) arguments.get("stopPlaceRef");
      __result.set("stopPlaceRef", stopPlaceRef);
    }
    if (arguments.containsKey("stop")) {
      Location stop = (Location) arguments.get("stop");
      if (Parcelable.class.isAssignableFrom(Location.class) || stop == null) {
        __result.set("stop", Parcelable.class.cast(stop));
      } else if (Serializable.class.isAssignableFrom(Location.class)) {
        __result.set("stop", Serializable.class.cast(stop));
      } else {
        throw new UnsupportedOperationException(Location.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    FavoriteStopDetailsFragmentHorairesArgs that = (FavoriteStopDetailsFragmentHorairesArgs) object;
    // Key presence is compared before values so that an absent key and a key stored as null are
    // told apart, since the getters return null for both.
    if (arguments.containsKey("stopName") != that.arguments.containsKey("stopName")) {
      return false;
    }
    if (getStopName() != null ? !getStopName().equals(that.getStopName()) : that.getStopName() != null) {
      return false;
    }
    if (arguments.containsKey("stopPlaceRef") != that.arguments.containsKey("stopPlaceRef")) {
      return false;
    }
    if (getStopPlaceRef() != null ? !getStopPlaceRef().equals(that.getStopPlaceRef()) : that.getStopPlaceRef() != null) {
      return false;
    }
    if (arguments.containsKey("stop") != that.arguments.containsKey("stop")) {
      return false;
    }
    // Stops match only as far as Location.equals defines equality.
    if (getStop() != null ? !getStop().equals(that.getStop()) : that.getStop() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    // Folds the three values in order with multiplier 31, counting null as 0; with all three null
    // the result is 31*(31*(31*1+0)+0)+0 = 29791.
    int result = 1;
    result = 31 * result + (getStopName() != null ? getStopName().hashCode() : 0);
    result = 31 * result + (getStopPlaceRef() != null ? getStopPlaceRef().hashCode() : 0);
    result = 31 * result + (getStop() != null ? getStop().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "FavoriteStopDetailsFragmentHorairesArgs{"
        + "stopName=" + getStopName()
        + ", stopPlaceRef=" + getStopPlaceRef()
        + ", stop=" + getStop()
        + "}";
  }

  /**
   * Mutable counterpart used to create or change arguments; its map is separate from any instance
   * it was built from.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(FavoriteStopDetailsFragmentHorairesArgs original) {
      // Copies the source's map so edits made here never reach the original instance.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Applies the same null rules as the readers: stopName may be null, the other two may not.
     */
    public Builder(String stopName, @NonNull String stopPlaceRef, @NonNull Location stop) {
      if (stopPlaceRef == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceRef\" is marked as non-null but was passed a null value.");
      }
      if (stop == null) {
        throw new IllegalArgumentException("Argument \"stop\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopName", stopName);
      this.arguments.put("stopPlaceRef", stopPlaceRef);
      this.arguments.put("stop", stop);
    }

    @NonNull
    public FavoriteStopDetailsFragmentHorairesArgs build() {
      // Each call yields a new instance holding a copy of the current map, so one Builder can
      // produce several independent argument sets.
      FavoriteStopDetailsFragmentHorairesArgs result = new FavoriteStopDetailsFragmentHorairesArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setStopName(String stopName) {
      this.arguments.put("stopName", stopName);
      return this;
    }

    @NonNull
    public Builder setStopPlaceRef(@NonNull String stopPlaceRef) {
      // Rejects null at run time, since the @NonNull annotation alone does not stop a null from
      // being passed.
      if (stopPlaceRef == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceRef\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopPlaceRef", stopPlaceRef);
      return this;
    }

    @NonNull
    public Builder setStop(@NonNull Location stop) {
      if (stop == null) {
        throw new IllegalArgumentException("Argument \"stop\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stop", stop);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getStopName() {
      return (String) arguments.get("stopName");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getStopPlaceRef() {
      return (String) arguments.get("stopPlaceRef");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public Location getStop() {
      return (Location) arguments.get("stop");
    }
  }
}
