/*
 * Holds the five values the trip line detail screen is started with and moves them between its own
 * map and the two forms Android uses to carry them, a Bundle and a SavedStateHandle. fromBundle
 * and fromSavedStateHandle read and check incoming data, toBundle and toSavedStateHandle write it
 * back out under the same key names, and the Builder puts an instance together in code. All of
 * these share one HashMap keyed by argument name, whose keys must match those written by
 * TripDetailFragmentDirections. On reading, every key must be present and LineFavorite must be
 * non-null, while the four strings may be null.
 */
package com.android.losanna.ui.trip_detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.android.losanna.storing.data.LineFavorite;

import java.io.Serializable;
import java.util.HashMap;

public class TripLineDetailFragmentArgs implements NavArgs {
  /**
   * Holds the argument values by key name. No method here changes the map of an instance once a
   * factory or build has returned it, so an instance's values stay fixed.
   */
  private final HashMap arguments = new HashMap();

  /**
   * The empty constructor is used by the two factory methods, which then fill the map directly.
   */
  @SuppressWarnings("unchecked")
  private TripLineDetailFragmentArgs() {
  }

  /**
   * putAll copies the builder's entries, so later builder setters do not alter an instance already
   * built; the value objects themselves are shared, not copied.
   */
  @SuppressWarnings("unchecked")
  private TripLineDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TripLineDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TripLineDetailFragmentArgs __result = new TripLineDetailFragmentArgs();
    // The class loader is set so the Bundle can rebuild the app's own LineFavorite object when it
    // unpacks parcelled data; the default loader may not find application classes.
    bundle.setClassLoader(TripLineDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("LineFavorite")) {
      // The test looks at the declared class, so its result is the same on every call: if
      // LineFavorite implemented neither interface, every call would throw below.
      if (Parcelable.class.isAssignableFrom(LineFavorite.class) || Serializable.class.isAssignableFrom(LineFavorite.class)) {
        LineFavorite LineFavorite = (LineFavorite) bundle.get("LineFavorite");
        // A present key that maps to null is rejected, the same as in the sending direction.
        if (LineFavorite == null) {
          throw new IllegalArgumentException("Argument \"LineFavorite\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("LineFavorite", LineFavorite);
      } else {
        throw new UnsupportedOperationException(LineFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Keys are checked in a fixed order, so a Bundle missing several keys reports LineFavorite
      // first.
      throw new IllegalArgumentException("Required argument \"LineFavorite\" is missing and does not have an android:defaultValue");
    }
    // Each string key must be present, but its value may be null. For example, a Bundle holding
    // tripId mapped to null passes and getTripId returns null, while a Bundle with no tripId key
    // throws.
    if (bundle.containsKey("tripId")) {
      String tripId;
      tripId = bundle.getString("tripId");
      __result.arguments.put("tripId", tripId);
    } else {
      throw new IllegalArgumentException("Required argument \"tripId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("origin")) {
      String origin;
      origin = bundle.getString("origin");
      __result.arguments.put("origin", origin);
    } else {
      throw new IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("destination")) {
      String destination;
      destination = bundle.getString("destination");
      __result.arguments.put("destination", destination);
    } else {
      throw new IllegalArgumentException("Required argument \"destination\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("operatingDay")) {
      String operatingDay;
      operatingDay = bundle.getString("operatingDay");
      __result.arguments.put("operatingDay", operatingDay);
    } else {
      throw new IllegalArgumentException("Required argument \"operatingDay\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TripLineDetailFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TripLineDetailFragmentArgs __result = new TripLineDetailFragmentArgs();
    // Applies the same rules as fromBundle, but the handle already holds objects, so there is no
    // class loader step.
    if (savedStateHandle.contains("LineFavorite")) {
      LineFavorite LineFavorite;
      // The generic get takes its type from the assignment; a stored value of another type fails
      // here with ClassCastException.
      LineFavorite = savedStateHandle.get("LineFavorite");
      if (LineFavorite == null) {
        throw new IllegalArgumentException("Argument \"LineFavorite\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("LineFavorite", LineFavorite);
    } else {
      throw new IllegalArgumentException("Required argument \"LineFavorite\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("tripId")) {
      String tripId;
      tripId = savedStateHandle.get("tripId");
      __result.arguments.put("tripId", tripId);
    } else {
      throw new IllegalArgumentException("Required argument \"tripId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("origin")) {
      String origin;
      origin = savedStateHandle.get("origin");
      __result.arguments.put("origin", origin);
    } else {
      throw new IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("destination")) {
      String destination;
      destination = savedStateHandle.get("destination");
      __result.arguments.put("destination", destination);
    } else {
      throw new IllegalArgumentException("Required argument \"destination\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("operatingDay")) {
      String operatingDay;
      operatingDay = savedStateHandle.get("operatingDay");
      __result.arguments.put("operatingDay", operatingDay);
    } else {
      throw new IllegalArgumentException("Required argument \"operatingDay\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public LineFavorite getLineFavorite() {
    // The getters read the map with no defaults, so a missing key would read as null. Instances
    // built through the factories or the Builder always hold all five keys.
    return (LineFavorite) arguments.get("LineFavorite");
  }

  @SuppressWarnings("unchecked")
  public String getTripId() {
    return (String) arguments.get("tripId");
  }

  @SuppressWarnings("unchecked")
  public String getOrigin() {
    return (String) arguments.get("origin");
  }

  @SuppressWarnings("unchecked")
  public String getDestination() {
    return (String) arguments.get("destination");
  }

  @SuppressWarnings("unchecked")
  public String getOperatingDay() {
    return (String) arguments.get("operatingDay");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes a new Bundle on each call using the same keys that fromBundle reads, so the two
    // round-trip; a key absent from the map is simply not written.
    Bundle __result = new Bundle();
    if (arguments.containsKey("LineFavorite")) {
      LineFavorite LineFavorite = (LineFavorite) arguments.get("LineFavorite");
      // The class-based branch works as in fromBundle's check: Parcelable is tried first, a null
      // goes through putParcelable, then Serializable, and otherwise an exception is thrown.
      if (Parcelable.class.isAssignableFrom(LineFavorite.class) || LineFavorite == null) {
        __result.putParcelable("LineFavorite", Parcelable.class.cast(LineFavorite));
      } else if (Serializable.class.isAssignableFrom(LineFavorite.class)) {
        __result.putSerializable("LineFavorite", Serializable.class.cast(LineFavorite));
      } else {
        throw new UnsupportedOperationException(LineFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("tripId")) {
      String tripId = (String) arguments.get("tripId");
      __result.putString("tripId", tripId);
    }
    if (arguments.containsKey("origin")) {
      String origin = (String) arguments.get("origin");
      __result.putString("origin", origin);
    }
    if (arguments.containsKey("destination")) {
      String destination = (String) arguments.get("destination");
      __result.putString("destination", destination);
    }
    if (arguments.containsKey("operatingDay")) {
      String operatingDay = (String) arguments.get("operatingDay");
      __result.putString("operatingDay", operatingDay);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a new SavedStateHandle with the same keys that fromSavedStateHandle reads, storing
    // each value through set.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("LineFavorite")) {
      LineFavorite LineFavorite = (LineFavorite) arguments.get("LineFavorite");
      if (Parcelable.class.isAssignableFrom(LineFavorite.class) || LineFavorite == null) {
        __result.set("LineFavorite", Parcelable.class.cast(LineFavorite));
      } else if (Serializable.class.isAssignableFrom(LineFavorite.class)) {
        __result.set("LineFavorite", Serializable.class.cast(LineFavorite));
      } else {
        throw new UnsupportedOperationException(LineFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("tripId")) {
      String tripId = (String) arguments.get("tripId");
      __result.set("tripId", tripId);
    }
    if (arguments.containsKey("origin")) {
      String origin = (String) arguments.get("origin");
      __result.set("origin", origin);
    }
    if (arguments.containsKey("destination")) {
      String destination = (String) arguments.get("destination");
      __result.set("destination", destination);
    }
    if (arguments.containsKey("operatingDay")) {
      String operatingDay = (String) arguments.get("operatingDay");
      __result.set("operatingDay", operatingDay);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    // Compares key presence and value for each of the five arguments; unlike the navigation
    // actions, there is no action id to compare.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TripLineDetailFragmentArgs that = (TripLineDetailFragmentArgs) object;
    if (arguments.containsKey("LineFavorite") != that.arguments.containsKey("LineFavorite")) {
      return false;
    }
    if (getLineFavorite() != null ? !getLineFavorite().equals(that.getLineFavorite()) : that.getLineFavorite() != null) {
      return false;
    }
    if (arguments.containsKey("tripId") != that.arguments.containsKey("tripId")) {
      return false;
    }
    if (getTripId() != null ? !getTripId().equals(that.getTripId()) : that.getTripId() != null) {
      return false;
    }
    if (arguments.containsKey("origin") != that.arguments.containsKey("origin")) {
      return false;
    }
    if (getOrigin() != null ? !getOrigin().equals(that.getOrigin()) : that.getOrigin() != null) {
      return false;
    }
    if (arguments.containsKey("destination") != that.arguments.containsKey("destination")) {
      return false;
    }
    if (getDestination() != null ? !getDestination().equals(that.getDestination()) : that.getDestination() != null) {
      return false;
    }
    if (arguments.containsKey("operatingDay") != that.arguments.containsKey("operatingDay")) {
      return false;
    }
    if (getOperatingDay() != null ? !getOperatingDay().equals(that.getOperatingDay()) : that.getOperatingDay() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the five values in a fixed order with multiplier 31, using 0 for null. For example,
    // if LineFavorite hashed to 0 and all four strings were null, the result would be 31^5 =
    // 28629151.
    int result = 1;
    result = 31 * result + (getLineFavorite() != null ? getLineFavorite().hashCode() : 0);
    result = 31 * result + (getTripId() != null ? getTripId().hashCode() : 0);
    result = 31 * result + (getOrigin() != null ? getOrigin().hashCode() : 0);
    result = 31 * result + (getDestination() != null ? getDestination().hashCode() : 0);
    result = 31 * result + (getOperatingDay() != null ? getOperatingDay().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every argument value, for logging and debugging.
    return "TripLineDetailFragmentArgs{"
        + "LineFavorite=" + getLineFavorite()
        + ", tripId=" + getTripId()
        + ", origin=" + getOrigin()
        + ", destination=" + getDestination()
        + ", operatingDay=" + getOperatingDay()
        + "}";
  }

  /**
   * Assembles an instance in code, for example in tests or when starting the screen by hand. It
   * keeps its own map, which build copies.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Requires the same five values as the navigation action and rejects a null LineFavorite, so a
     * built instance always holds all five keys.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull LineFavorite LineFavorite, String tripId, String origin,
        String destination, String operatingDay) {
      if (LineFavorite == null) {
        throw new IllegalArgumentException("Argument \"LineFavorite\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("LineFavorite", LineFavorite);
      this.arguments.put("tripId", tripId);
      this.arguments.put("origin", origin);
      this.arguments.put("destination", destination);
      this.arguments.put("operatingDay", operatingDay);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TripLineDetailFragmentArgs original) {
      // Copies the original's entries, so changes made through this builder leave the original
      // untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TripLineDetailFragmentArgs build() {
      // The private constructor copies the map, so the builder can be changed and used again to
      // build further, independent instances.
      TripLineDetailFragmentArgs result = new TripLineDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public TripLineDetailFragmentArgs.Builder setLineFavorite(@NonNull LineFavorite LineFavorite) {
      // Rejects null here so that the @NonNull contract of getLineFavorite holds for anything
      // built.
      if (LineFavorite == null) {
        throw new IllegalArgumentException("Argument \"LineFavorite\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("LineFavorite", LineFavorite);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public TripLineDetailFragmentArgs.Builder setTripId(String tripId) {
      this.arguments.put("tripId", tripId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public TripLineDetailFragmentArgs.Builder setOrigin(String origin) {
      this.arguments.put("origin", origin);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public TripLineDetailFragmentArgs.Builder setDestination(String destination) {
      this.arguments.put("destination", destination);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public TripLineDetailFragmentArgs.Builder setOperatingDay(String operatingDay) {
      this.arguments.put("operatingDay", operatingDay);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LineFavorite getLineFavorite() {
      // The builder's getters read its own map, so they show the values build would use at this
      // moment.
      return (LineFavorite) arguments.get("LineFavorite");
    }

    @SuppressWarnings("unchecked")
    public String getTripId() {
      return (String) arguments.get("tripId");
    }

    @SuppressWarnings("unchecked")
    public String getOrigin() {
      return (String) arguments.get("origin");
    }

    @SuppressWarnings("unchecked")
    public String getDestination() {
      return (String) arguments.get("destination");
    }

    @SuppressWarnings("unchecked")
    public String getOperatingDay() {
      return (String) arguments.get("operatingDay");
    }
  }
}
