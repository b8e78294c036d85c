/*
 * Carries the three navigation arguments a travel-planner screen receives: a required boolean
 * under the key "TravelPlanner" and two optional favorites, a TripFavorite and an AddressFavorite.
 * All values live in one string-keyed map. fromBundle and fromSavedStateHandle fill that map from
 * incoming state, toBundle and toSavedStateHandle write it back out under the same keys, and the
 * nested Builder assembles a fresh set. Reading fails with IllegalArgumentException when the
 * boolean is absent. An absent favorite is stored as an explicit null, so its getter returns null
 * rather than failing.
 */
package com.android.losanna.ui.itinerary;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.android.losanna.storing.data.AddressFavorite;
import com.android.losanna.storing.data.TripFavorite;

import java.io.Serializable;
import java.util.HashMap;

public class TravelPlannerFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names exactly as they appear in bundles; values are a Boolean or a
   * possibly null favorite. A key mapped to null is not the same as an absent key, and the
   * containsKey checks in toBundle and equals see the difference.
   */
  private final HashMap arguments = new HashMap();

  private TravelPlannerFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TravelPlannerFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the Builder's map do not reach this instance; the
    // favorite objects themselves are shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TravelPlannerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TravelPlannerFragmentArgs __result = new TravelPlannerFragmentArgs();
    // Bundle rebuilds stored Parcelable and Serializable objects when they are read, and this
    // class's loader lets it resolve the app's favorite classes when bundle.get runs below.
    bundle.setClassLoader(TravelPlannerFragmentArgs.class.getClassLoader());
    // The boolean has no default, so a bundle without it is rejected here instead of getBoolean
    // silently returning false.
    if (bundle.containsKey("TravelPlanner")) {
      boolean TravelPlanner;
      TravelPlanner = bundle.getBoolean("TravelPlanner");
      __result.arguments.put("TravelPlanner", TravelPlanner);
    } else {
      throw new IllegalArgumentException("Required argument \"TravelPlanner\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("favoriteTrip")) {
      TripFavorite favoriteTrip;
      // The test depends only on the TripFavorite class, never on the value, so for a given build
      // either every call reads the value or every call throws.
      if (Parcelable.class.isAssignableFrom(TripFavorite.class) || Serializable.class.isAssignableFrom(TripFavorite.class)) {
        // A key stored with a null value yields null here; a value of another type fails this cast
        // with ClassCastException.
        favoriteTrip = (TripFavorite) bundle.get("favoriteTrip");
      } else {
        throw new UnsupportedOperationException(TripFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("favoriteTrip", favoriteTrip);
    } else {
      // An absent favorite is recorded as a present key holding null, so containsKey is true
      // afterwards and toBundle writes the key back as null.
      __result.arguments.put("favoriteTrip", null);
    }
    if (bundle.containsKey("favoriteAddress")) {
      AddressFavorite favoriteAddress;
      if (Parcelable.class.isAssignableFrom(AddressFavorite.class) || Serializable.class.isAssignableFrom(AddressFavorite.class)) {
        favoriteAddress = (AddressFavorite) bundle.get("favoriteAddress");
      } else {
        throw new UnsupportedOperationException(AddressFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("favoriteAddress", favoriteAddress);
    } else {
      __result.arguments.put("favoriteAddress", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static TravelPlannerFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Same keys and rules as fromBundle, but values come through the handle's generic get, so
    // there is no class-loader setup and no Parcelable or Serializable check.
    TravelPlannerFragmentArgs __result = new TravelPlannerFragmentArgs();
    if (savedStateHandle.contains("TravelPlanner")) {
      boolean TravelPlanner;
      // Unboxing happens at this assignment, so a non-Boolean value stored under the key throws
      // ClassCastException here.
      TravelPlanner = savedStateHandle.get("TravelPlanner");
      __result.arguments.put("TravelPlanner", TravelPlanner);
    } else {
      throw new IllegalArgumentException("Required argument \"TravelPlanner\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("favoriteTrip")) {
      TripFavorite favoriteTrip;
      favoriteTrip = savedStateHandle.get("favoriteTrip");
      __result.arguments.put("favoriteTrip", favoriteTrip);
    } else {
      __result.arguments.put("favoriteTrip", null);
    }
    if (savedStateHandle.contains("favoriteAddress")) {
      AddressFavorite favoriteAddress;
      favoriteAddress = savedStateHandle.get("favoriteAddress");
      __result.arguments.put("favoriteAddress", favoriteAddress);
    } else {
      __result.arguments.put("favoriteAddress", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getTravelPlanner() {
    // Every public way of building an instance puts this key, so the unboxing cast finds a
    // Boolean.
    return (boolean) arguments.get("TravelPlanner");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public TripFavorite getFavoriteTrip() {
    // Returns null both when the key holds null and when it is absent.
    return (TripFavorite) arguments.get("favoriteTrip");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public AddressFavorite getFavoriteAddress() {
    return (AddressFavorite) arguments.get("favoriteAddress");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Unlike the favorites, the boolean is written only when present, and it has no null fallback.
    if (arguments.containsKey("TravelPlanner")) {
      boolean TravelPlanner = (boolean) arguments.get("TravelPlanner");
      __result.putBoolean("TravelPlanner", TravelPlanner);
    }
    if (arguments.containsKey("favoriteTrip")) {
      TripFavorite favoriteTrip = (TripFavorite) arguments.get("favoriteTrip");
      // A null value takes this branch whatever the class, so it is stored through putParcelable
      // as a null entry instead of reaching the exception.
      if (Parcelable.class.isAssignableFrom(TripFavorite.class) || favoriteTrip == null) {
        __result.putParcelable("favoriteTrip", (Parcelable) Parcelable.class.cast(favoriteTrip));
      } else if (Serializable.class.isAssignableFrom(TripFavorite.class)) {
        __result.putSerializable("favoriteTrip", (Serializable) Serializable.class.cast(favoriteTrip));
      } else {
        throw new UnsupportedOperationException(TripFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Writes the key even when the map lacks it, so a Builder made with only the boolean still
      // yields a bundle in which fromBundle finds both favorite keys and reads null for each.
      __result.putSerializable("favoriteTrip", null);
    }
    if (arguments.containsKey("favoriteAddress")) {
      AddressFavorite favoriteAddress = (AddressFavorite) arguments.get("favoriteAddress");
      if (Parcelable.class.isAssignableFrom(AddressFavorite.class) || favoriteAddress == null) {
        __result.putParcelable("favoriteAddress", (Parcelable) Parcelable.class.cast(favoriteAddress));
      } else if (Serializable.class.isAssignableFrom(AddressFavorite.class)) {
        __result.putSerializable("favoriteAddress", (Serializable) Serializable.class.cast(favoriteAddress));
      } else {
        throw new UnsupportedOperationException(AddressFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("favoriteAddress", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Same layout as toBundle, but set on a new SavedStateHandle, so fromSavedStateHandle can read
    // it back under the same keys.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("TravelPlanner")) {
      boolean TravelPlanner = (boolean) arguments.get("TravelPlanner");
      __result.set("TravelPlanner", TravelPlanner);
    }
    if (arguments.containsKey("favoriteTrip")) {
      TripFavorite favoriteTrip = (TripFavorite) arguments.get("favoriteTrip");
      if (Parcelable.class.isAssignableFrom(TripFavorite.class) || favoriteTrip == null) {
        __result.set("favoriteTrip", (Parcelable) Parcelable.class.cast(favoriteTrip));
      } else if (Serializable.class.isAssignableFrom(TripFavorite.class)) {
        __result.set("favoriteTrip", (Serializable) Serializable.class.cast(favoriteTrip));
      } else {
        throw new UnsupportedOperationException(TripFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("favoriteTrip", null);
    }
    if (arguments.containsKey("favoriteAddress")) {
      AddressFavorite favoriteAddress = (AddressFavorite) arguments.get("favoriteAddress");
      if (Parcelable.class.isAssignableFrom(AddressFavorite.class) || favoriteAddress == null) {
        __result.set("favoriteAddress", (Parcelable) Parcelable.class.cast(favoriteAddress));
      } else if (Serializable.class.isAssignableFrom(AddressFavorite.class)) {
        __result.set("favoriteAddress", (Serializable) Serializable.class.cast(favoriteAddress));
      } else {
        throw new UnsupportedOperationException(AddressFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("favoriteAddress", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if(this == object) {
        return true;
    }
    if(object == null || getClass() != object.getClass()) {
        return false;
    }
    TravelPlannerFragmentArgs that = (TravelPlannerFragmentArgs)object;
    // Presence is compared before value for each key, so an absent favorite and one stored as null
    // are unequal even though both getters return null.
    if(arguments.containsKey("TravelPlanner") != that.arguments.containsKey("TravelPlanner")) {
      return false;
    }
    if(getTravelPlanner() != that.getTravelPlanner()) {
      return false;
    }
    if(arguments.containsKey("favoriteTrip") != that.arguments.containsKey("favoriteTrip")) {
      return false;
    }
    // Null-safe comparison: two nulls match; otherwise TripFavorite.equals decides.
    if(getFavoriteTrip() != null ? !getFavoriteTrip().equals(that.getFavoriteTrip()) : that.getFavoriteTrip() != null) {
      return false;
    }
    if(arguments.containsKey("favoriteAddress") != that.arguments.containsKey("favoriteAddress")) {
      return false;
    }
    if(getFavoriteAddress() != null ? !getFavoriteAddress().equals(that.getFavoriteAddress()) : that.getFavoriteAddress() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Computes 31*(31*(31*1+b)+t)+a. For true with both favorites null, this gives 32, then 992,
    // then 30752.
    result = 31 * result + (getTravelPlanner() ? 1 : 0);
    result = 31 * result + (getFavoriteTrip() != null ? getFavoriteTrip().hashCode() : 0);
    result = 31 * result + (getFavoriteAddress() != null ? getFavoriteAddress().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TravelPlannerFragmentArgs{"
        + "TravelPlanner=" + getTravelPlanner()
        + ", favoriteTrip=" + getFavoriteTrip()
        + ", favoriteAddress=" + getFavoriteAddress()
        + "}";
  }

  /**
   * Assembles an instance from scratch or from an existing one; setters return the Builder, so
   * calls can be chained before build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull TravelPlannerFragmentArgs original) {
      // Copies every entry of the original, including keys stored with null, so toBundle on the
      // rebuilt instance writes the same keys.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(boolean TravelPlanner) {
      // Only the boolean is set. The favorites stay absent until their setters run, and their
      // getters return null meanwhile.
      this.arguments.put("TravelPlanner", TravelPlanner);
    }

    @NonNull
    public TravelPlannerFragmentArgs build() {
      // The private constructor copies the map, so setter calls after build leave the returned
      // instance unchanged.
      TravelPlannerFragmentArgs result = new TravelPlannerFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTravelPlanner(boolean TravelPlanner) {
      this.arguments.put("TravelPlanner", TravelPlanner);
      return this;
    }

    @NonNull
    public Builder setFavoriteTrip(@Nullable TripFavorite favoriteTrip) {
      // Passing null stores the key with a null value, which equals treats as different from never
      // calling this setter.
      this.arguments.put("favoriteTrip", favoriteTrip);
      return this;
    }

    @NonNull
    public Builder setFavoriteAddress(@Nullable AddressFavorite favoriteAddress) {
      this.arguments.put("favoriteAddress", favoriteAddress);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getTravelPlanner() {
      // Both constructors put this key (the copying one takes it from the original), so the cast
      // finds a Boolean.
      return (boolean) arguments.get("TravelPlanner");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public TripFavorite getFavoriteTrip() {
      return (TripFavorite) arguments.get("favoriteTrip");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public AddressFavorite getFavoriteAddress() {
      return (AddressFavorite) arguments.get("favoriteAddress");
    }
  }
}
