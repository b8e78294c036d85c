/*
 * Holds the three navigation arguments for the favorite-stop details screen (a stop name, a stop
 * place reference and a Location) in one private map keyed by argument name. Instances come from
 * the static readers, which take a Bundle or a SavedStateHandle and insist that every key is
 * present, or from the Builder. toBundle and toSavedStateHandle write the same keys back out, so
 * arguments written by one side can be read by the matching reader. Equality and hashing compare
 * the map contents key by key.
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

public class FavoriteStopDetailsFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; the getters cast on read, so each key must only ever hold
   * a value of its declared type or the cast throws ClassCastException.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static readers, which fill the map themselves right after construction or
   * throw.
   */
  private FavoriteStopDetailsFragmentArgs() {
  }

  /**
   * Copies the builder's map, so later builder setter calls do not alter an instance that was
   * already built.
   */
  private FavoriteStopDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads the keys in the order stopName, stopPlaceRef, stop, and the first missing key throws
   * IllegalArgumentException; a Bundle lacking stopPlaceRef fails before stop is looked at.
   * stopName may be present with a null value and is kept as null, while stopPlaceRef and stop
   * reject null.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static FavoriteStopDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FavoriteStopDetailsFragmentArgs __result = new FavoriteStopDetailsFragmentArgs();
    // The class loader is set before any read so that a Location stored as a Parcelable or
    // Serializable can be resolved when the Bundle unpacks it.
    bundle.setClassLoader(FavoriteStopDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("stopName")) {
      String stopName;
      // containsKey is true even when the stored value is null, so stopName can be null here with
      // no error raised.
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
      // This tests the Location class itself, not the stored value, so it gives the same answer on
      // every call; only a class that is neither Parcelable nor Serializable reaches the
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(Location.class) || Serializable.class.isAssignableFrom(Location.class)) {
        // Bundle.get returns Object; the cast throws ClassCastException if the key holds a value
        // of another type.
        Location stop = (Location) bundle.get("stop");
        if (stop == null) {
          throw new IllegalArgumentException("Argument \"stop\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("stop", stop);
      } else {
        throw new UnsupportedOperationException(Location.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"stop\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Same keys, order and null rules as fromBundle, but values are read typed from the handle, with
   * no class loader step and no Parcelable or Serializable check on Location.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static FavoriteStopDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FavoriteStopDetailsFragmentArgs __result = new FavoriteStopDetailsFragmentArgs();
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

  /**
   * Can return null, since stopName is the one argument stored without a null check.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public String getStopName() {
    return (String) arguments.get("stopName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getStopPlaceRef() {
    return (String) arguments.get("stopPlaceRef");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Location getStop() {
    return (Location) arguments.get("stop");
  }

  /**
   * Writes only keys present in the map; every construction path puts all three keys or throws, so
   * all three are written. Strings go in with putString and the Location by its Parcelable or
   * Serializable form.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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
      // A null stop goes through putParcelable, which records the key with a null value; otherwise
      // Parcelable is chosen over Serializable when Location is both.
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

  /**
   * Mirrors toBundle but sets the values on a fresh SavedStateHandle, so passing its result to
   * fromSavedStateHandle gives back an equal instance.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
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

  /**
   * Equal when, for each of the three keys, both instances have or both lack it and the values
   * match by equals, with two nulls counting as a match.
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
    FavoriteStopDetailsFragmentArgs that = (FavoriteStopDetailsFragmentArgs) object;
    // Presence is compared before the value because an absent key and a key holding null both make
    // the getter return null.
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
    if (getStop() != null ? !getStop().equals(that.getStop()) : that.getStop() != null) {
      return false;
    }
    return true;
  }

  /**
   * Folds the three values in fixed order with multiplier 31 from a start of 1, a null counting as
   * 0; all-null arguments give ((1*31)*31)*31 = 29791. Equal instances hold equal values, so they
   * hash alike.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getStopName() != null ? getStopName().hashCode() : 0);
    result = 31 * result + (getStopPlaceRef() != null ? getStopPlaceRef().hashCode() : 0);
    result = 31 * result + (getStop() != null ? getStop().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FavoriteStopDetailsFragmentArgs{"
        + "stopName=" + getStopName()
        + ", stopPlaceRef=" + getStopPlaceRef()
        + ", stop=" + getStop()
        + "}";
  }

  /**
   * Mutable argument set; build() copies the current map, so one Builder can make several
   * instances that differ only by the setters called between builds.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's map, so the setters change only the builder and
     * never the original.
     */
    public Builder(@NonNull FavoriteStopDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Fills all three keys at once; stopName is stored as given, even null, while a null
     * stopPlaceRef or stop throws and no builder is returned.
     */
    public Builder(String stopName, @NonNull String stopPlaceRef,
        @NonNull Location stop) {
      this.arguments.put("stopName", stopName);
      if (stopPlaceRef == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceRef\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopPlaceRef", stopPlaceRef);
      if (stop == null) {
        throw new IllegalArgumentException("Argument \"stop\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stop", stop);
    }

    @NonNull
    public FavoriteStopDetailsFragmentArgs build() {
      FavoriteStopDetailsFragmentArgs result = new FavoriteStopDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setStopName(String stopName) {
      this.arguments.put("stopName", stopName);
      return this;
    }

    @NonNull
    public Builder setStopPlaceRef(@NonNull String stopPlaceRef) {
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

    /**
     * These getters read the builder's current map, so they reflect every setter call made so far.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getStopName() {
      return (String) arguments.get("stopName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStopPlaceRef() {
      return (String) arguments.get("stopPlaceRef");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Location getStop() {
      return (Location) arguments.get("stop");
    }
  }
}
