/*
 * Bundles the three values the trip detail screen needs: a Trip plus origin and destination
 * LocationResult values. It moves them between a Bundle, a SavedStateHandle and typed getters. All
 * three are required and non-null: both readers throw IllegalArgumentException when a key is
 * absent or holds null, and the Builder's main constructor demands all three at once. Values sit
 * in one raw HashMap keyed by their Bundle names, which the private constructor copies from a
 * Builder. Writing out chooses putParcelable or putSerializable by checking at runtime which
 * interface each class implements.
 */
package com.android.losanna.ui.trip_detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.android.losanna.model.LocationResult;
import com.android.losanna.model.trips.Trip;

import java.io.Serializable;
import java.util.HashMap;

public class TripDetailFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value. The getters cast on read, so each key must only ever hold
   * its declared type.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unused")
  private TripDetailFragmentArgs() {
  }

  private TripDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static TripDetailFragmentArgs fromBundle(Bundle bundle) {
    TripDetailFragmentArgs __result = new TripDetailFragmentArgs();
    // The loader must be set before get() so that parcelled Trip and LocationResult values are
    // rebuilt with this app's class loader.
    bundle.setClassLoader(TripDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("trip")) {
      Trip trip;
      // The check is on the class, not the value. If Trip implemented neither Parcelable nor
      // Serializable, any bundle containing a trip would be rejected with
      // UnsupportedOperationException before the value is read.
      if (Parcelable.class.isAssignableFrom(Trip.class) || Serializable.class.isAssignableFrom(Trip.class)) {
        trip = (Trip) bundle.get("trip");
      } else {
        throw new UnsupportedOperationException(Trip.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected too, so getTrip cannot return null for
      // args built here.
      if (trip == null) {
        throw new IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("trip", trip);
    } else {
      // There is no default, so a missing trip stops parsing at once. The origin and destination
      // are then checked in the same way and in that order, and the first failure is the one
      // reported.
      throw new IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("originGeo")) {
      LocationResult originGeo;
      // Same three-way rule as for trip: a wrong type throws UnsupportedOperationException, and a
      // null or absent value throws IllegalArgumentException.
      if (Parcelable.class.isAssignableFrom(LocationResult.class) || Serializable.class.isAssignableFrom(LocationResult.class)) {
        originGeo = (LocationResult) bundle.get("originGeo");
      } else {
        throw new UnsupportedOperationException(LocationResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (originGeo == null) {
        throw new IllegalArgumentException("Argument \"originGeo\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("originGeo", originGeo);
    } else {
      throw new IllegalArgumentException("Required argument \"originGeo\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("destinationGeo")) {
      LocationResult destinationGeo;
      // The destination follows the origin's rules exactly. Since both use the LocationResult
      // class, the type test here always gives the same answer as the one above.
      if (Parcelable.class.isAssignableFrom(LocationResult.class) || Serializable.class.isAssignableFrom(LocationResult.class)) {
        destinationGeo = (LocationResult) bundle.get("destinationGeo");
      } else {
        throw new UnsupportedOperationException(LocationResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (destinationGeo == null) {
        throw new IllegalArgumentException("Argument \"destinationGeo\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("destinationGeo", destinationGeo);
    } else {
      throw new IllegalArgumentException("Required argument \"destinationGeo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","GoodTime"})
  @NonNull
  public static TripDetailFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    TripDetailFragmentArgs __result = new TripDetailFragmentArgs();
    if (savedStateHandle.contains("trip")) {
      Trip trip;
      // SavedStateHandle.get is generic, so the value is cast to Trip at this assignment. Unlike
      // fromBundle, no Parcelable or Serializable test runs here, only the presence and null
      // checks.
      trip = savedStateHandle.get("trip");
      if (trip == null) {
        throw new IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("trip", trip);
    } else {
      throw new IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("originGeo")) {
      LocationResult originGeo;
      // A stored value of another type would throw ClassCastException at this assignment rather
      // than a descriptive IllegalArgumentException.
      originGeo = savedStateHandle.get("originGeo");
      if (originGeo == null) {
        throw new IllegalArgumentException("Argument \"originGeo\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("originGeo", originGeo);
    } else {
      throw new IllegalArgumentException("Required argument \"originGeo\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("destinationGeo")) {
      LocationResult destinationGeo;
      destinationGeo = savedStateHandle.get("destinationGeo");
      if (destinationGeo == null) {
        throw new IllegalArgumentException("Argument \"destinationGeo\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("destinationGeo", destinationGeo);
    } else {
      throw new IllegalArgumentException("Required argument \"destinationGeo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","GoodTime"})
  @NonNull
  public Trip getTrip() {
    // Returns the stored object itself. It is non-null for every instance, because fromBundle,
    // fromSavedStateHandle and both Builder constructors each either store all three values or
    // throw.
    return (Trip) arguments.get("trip");
  }

  @SuppressWarnings({"unchecked","GoodTime"})
  @NonNull
  public LocationResult getOriginGeo() {
    return (LocationResult) arguments.get("originGeo");
  }

  @SuppressWarnings({"unchecked","GoodTime"})
  @NonNull
  public LocationResult getDestinationGeo() {
    return (LocationResult) arguments.get("destinationGeo");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("trip")) {
      Trip trip = (Trip) arguments.get("trip");
      // Parcelable is tried first. The trip == null test also routes a null into this branch,
      // where casting null succeeds, so the null-Trip case never reaches the Serializable or
      // exception branches.
      if (Parcelable.class.isAssignableFrom(Trip.class) || trip == null) {
        __result.putParcelable("trip", (Parcelable) Parcelable.class.cast(trip));
      } else if (Serializable.class.isAssignableFrom(Trip.class)) {
        // Serializable is used only when Trip is not Parcelable. The branch depends on the class,
        // not the instance, so every trip is written the same way.
        __result.putSerializable("trip", (Serializable) Serializable.class.cast(trip));
      } else {
        throw new UnsupportedOperationException(Trip.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // Both LocationResult values use the same Parcelable-then-Serializable order under their own
    // keys. This keeps them readable by fromBundle, which casts whatever get returns.
    if (arguments.containsKey("originGeo")) {
      LocationResult originGeo = (LocationResult) arguments.get("originGeo");
      if (Parcelable.class.isAssignableFrom(LocationResult.class) || originGeo == null) {
        __result.putParcelable("originGeo", (Parcelable) Parcelable.class.cast(originGeo));
      } else if (Serializable.class.isAssignableFrom(LocationResult.class)) {
        __result.putSerializable("originGeo", (Serializable) Serializable.class.cast(originGeo));
      } else {
        throw new UnsupportedOperationException(LocationResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("destinationGeo")) {
      LocationResult destinationGeo = (LocationResult) arguments.get("destinationGeo");
      if (Parcelable.class.isAssignableFrom(LocationResult.class) || destinationGeo == null) {
        __result.putParcelable("destinationGeo", (Parcelable) Parcelable.class.cast(destinationGeo));
      } else if (Serializable.class.isAssignableFrom(LocationResult.class)) {
        __result.putSerializable("destinationGeo", (Serializable) Serializable.class.cast(destinationGeo));
      } else {
        throw new UnsupportedOperationException(LocationResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","GoodTime"})
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("trip")) {
      Trip trip = (Trip) arguments.get("trip");
      // Mirrors toBundle but stores the object directly under the same key. fromSavedStateHandle
      // reads these keys, so a round trip yields args holding the same three objects.
      if (Parcelable.class.isAssignableFrom(Trip.class) || trip == null) {
        __result.set("trip", (Parcelable) Parcelable.class.cast(trip));
      } else if (Serializable.class.isAssignableFrom(Trip.class)) {
        __result.set("trip", (Serializable) Serializable.class.cast(trip));
      } else {
        throw new UnsupportedOperationException(Trip.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("originGeo")) {
      LocationResult originGeo = (LocationResult) arguments.get("originGeo");
      if (Parcelable.class.isAssignableFrom(LocationResult.class) || originGeo == null) {
        __result.set("originGeo", (Parcelable) Parcelable.class.cast(originGeo));
      } else if (Serializable.class.isAssignableFrom(LocationResult.class)) {
        __result.set("originGeo", (Serializable) Serializable.class.cast(originGeo));
      } else {
        throw new UnsupportedOperationException(LocationResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("destinationGeo")) {
      LocationResult destinationGeo = (LocationResult) arguments.get("destinationGeo");
      if (Parcelable.class.isAssignableFrom(LocationResult.class) || destinationGeo == null) {
        __result.set("destinationGeo", (Parcelable) Parcelable.class.cast(destinationGeo));
      } else if (Serializable.class.isAssignableFrom(LocationResult.class)) {
        __result.set("destinationGeo", (Serializable) Serializable.class.cast(destinationGeo));
      } else {
        throw new UnsupportedOperationException(LocationResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TripDetailFragmentArgs that = (TripDetailFragmentArgs) object;
    // Presence is compared before each value, so an instance lacking a key never equals one that
    // has it, even if both getters would return null.
    if (arguments.containsKey("trip") != that.arguments.containsKey("trip")) {
      return false;
    }
    // Values are compared with their own equals, so two args are equal when the trips and both
    // locations compare equal, even if they are distinct objects.
    if (getTrip() != null ? !getTrip().equals(that.getTrip()) : that.getTrip() != null) {
      return false;
    }
    if (arguments.containsKey("originGeo") != that.arguments.containsKey("originGeo")) {
      return false;
    }
    if (getOriginGeo() != null ? !getOriginGeo().equals(that.getOriginGeo()) : that.getOriginGeo() != null) {
      return false;
    }
    if (arguments.containsKey("destinationGeo") != that.arguments.containsKey("destinationGeo")) {
      return false;
    }
    if (getDestinationGeo() != null ? !getDestinationGeo().equals(that.getDestinationGeo()) : that.getDestinationGeo() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the three hashes in a fixed order with multiplier 31. For example, hashes 1, 2 and
    // 3 give ((31 + 1) * 31 + 2) * 31 + 3 = 30817, and swapping origin and destination changes the
    // result.
    result = 31 * result + (getTrip() != null ? getTrip().hashCode() : 0);
    result = 31 * result + (getOriginGeo() != null ? getOriginGeo().hashCode() : 0);
    result = 31 * result + (getDestinationGeo() != null ? getDestinationGeo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Field text comes from the toString of Trip and LocationResult.
    return "TripDetailFragmentArgs{"
        + "trip=" + getTrip()
        + ", originGeo=" + getOriginGeo()
        + ", destinationGeo=" + getDestinationGeo()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings({"unchecked","GoodTime"})
    public Builder(@NonNull Trip trip, @NonNull LocationResult originGeo, @NonNull LocationResult destinationGeo) {
      if (trip == null) {
        throw new IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("trip", trip);
      if (originGeo == null) {
        throw new IllegalArgumentException("Argument \"originGeo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("originGeo", originGeo);
      if (destinationGeo == null) {
        throw new IllegalArgumentException("Argument \"destinationGeo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("destinationGeo", destinationGeo);
    }

    public Builder(@NonNull TripDetailFragmentArgs original) {
      // Copies the original's map, so setters on this builder leave the source args unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public TripDetailFragmentArgs build() {
      // The constructor copies the map, so setter calls made after build() do not alter args that
      // were already built.
      TripDetailFragmentArgs result = new TripDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTrip(@NonNull Trip trip) {
      if (trip == null) {
        throw new IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("trip", trip);
      return this;
    }

    @NonNull
    public Builder setOriginGeo(@NonNull LocationResult originGeo) {
      if (originGeo == null) {
        throw new IllegalArgumentException("Argument \"originGeo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("originGeo", originGeo);
      return this;
    }

    @NonNull
    public Builder setDestinationGeo(@NonNull LocationResult destinationGeo) {
      if (destinationGeo == null) {
        throw new IllegalArgumentException("Argument \"destinationGeo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("destinationGeo", destinationGeo);
      return this;
    }

    @SuppressWarnings({"unchecked","GoodTime"})
    @NonNull
    public Trip getTrip() {
      // Builder getters read the map that the next build() will copy, so they reflect every setter
      // call made so far.
      return (Trip) arguments.get("trip");
    }

    @SuppressWarnings({"unchecked","GoodTime"})
    @NonNull
    public LocationResult getOriginGeo() {
      return (LocationResult) arguments.get("originGeo");
    }

    @SuppressWarnings({"unchecked","GoodTime"})
    @NonNull
    public LocationResult getDestinationGeo() {
      return (LocationResult) arguments.get("destinationGeo");
    }
  }
}
