/*
 * Builds the navigation request that moves from the filters screen to the travel planner screen,
 * carrying a required FiltersData plus an optional flag and two optional favorites. The static
 * factory creates an action object that keeps its arguments in a map keyed by argument name, and
 * its setters overwrite entries and return the same object so calls can be chained. When
 * navigation asks for the arguments, getArguments turns the map into a Bundle and writes defaults
 * for keys that were never set. The getters, equals, hashCode and toString all read that same map.
 */
package com.android.losanna.ui.favorites;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.model.FiltersData;
import com.android.losanna.storing.data.AddressFavorite;
import com.android.losanna.storing.data.TripFavorite;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holder for the static factory; the private constructor means the factory method is the only
 * entry point.
 */
public class FiltersFragmentDirections {
  private FiltersFragmentDirections() {
  }

  /**
   * filtersData is the one required argument, so it is taken here rather than through a setter; a
   * null value fails in the constructor with IllegalArgumentException.
   */
  public static ActionFiltersFragmentToTravelPlannerFragment actionFiltersFragmentToTravelPlannerFragment(
      @NonNull FiltersData filtersData) {
    return new ActionFiltersFragmentToTravelPlannerFragment(filtersData);
  }

  public static class ActionFiltersFragmentToTravelPlannerFragment implements NavDirections {
    /**
     * A missing key means "never set", which is different from a key set to null; getArguments
     * chooses defaults from that difference and equals compares it.
     */
    private final HashMap arguments = new HashMap();

    private ActionFiltersFragmentToTravelPlannerFragment(@NonNull FiltersData filtersData) {
      // The @NonNull annotation is not enforced at run time, so the check is made by hand and a
      // null fails fast instead of reaching the Bundle.
      if (filtersData == null) {
        throw new IllegalArgumentException("Argument \"filtersData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filtersData", filtersData);
    }

    @NonNull
    public ActionFiltersFragmentToTravelPlannerFragment setFiltersData(@NonNull FiltersData filtersData) {
      if (filtersData == null) {
        throw new IllegalArgumentException("Argument \"filtersData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filtersData", filtersData);
      return this;
    }

    @NonNull
    public ActionFiltersFragmentToTravelPlannerFragment setTravelPlanner(boolean TravelPlanner) {
      // The boolean is autoboxed into the raw map and unboxed again by getTravelPlanner and
      // getArguments.
      this.arguments.put("TravelPlanner", TravelPlanner);
      return this;
    }

    @NonNull
    public ActionFiltersFragmentToTravelPlannerFragment setFavoriteTrip(@Nullable TripFavorite favoriteTrip) {
      // Null is accepted and stored as a present key, so equals treats an explicit null as
      // different from never calling this setter.
      this.arguments.put("favoriteTrip", favoriteTrip);
      return this;
    }

    @NonNull
    public ActionFiltersFragmentToTravelPlannerFragment setFavoriteAddress(@Nullable AddressFavorite favoriteAddress) {
      this.arguments.put("favoriteAddress", favoriteAddress);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("filtersData")) {
        FiltersData filtersData = (FiltersData) arguments.get("filtersData");
        // The test is on the declared class, not on the instance, so the branch is the same for
        // every value; a null takes the putParcelable branch because casting null succeeds.
        if (Parcelable.class.isAssignableFrom(FiltersData.class) || filtersData == null) {
          __result.putParcelable("filtersData", Parcelable.class.cast(filtersData));
        } else if (Serializable.class.isAssignableFrom(FiltersData.class)) {
          __result.putSerializable("filtersData", Serializable.class.cast(filtersData));
        } else {
          throw new UnsupportedOperationException(FiltersData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // When the flag was never set it defaults to true; for example, an action built only from
      // filtersData puts TravelPlanner=true into the Bundle.
      if (arguments.containsKey("TravelPlanner")) {
        boolean TravelPlanner = (boolean) arguments.get("TravelPlanner");
        __result.putBoolean("TravelPlanner", TravelPlanner);
      } else {
        __result.putBoolean("TravelPlanner", true);
      }
      if (arguments.containsKey("favoriteTrip")) {
        TripFavorite favoriteTrip = (TripFavorite) arguments.get("favoriteTrip");
        if (Parcelable.class.isAssignableFrom(TripFavorite.class) || favoriteTrip == null) {
          __result.putParcelable("favoriteTrip", Parcelable.class.cast(favoriteTrip));
        } else if (Serializable.class.isAssignableFrom(TripFavorite.class)) {
          __result.putSerializable("favoriteTrip", Serializable.class.cast(favoriteTrip));
        } else {
          throw new UnsupportedOperationException(TripFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset favorite is still written as a key holding null, so the receiving side always
        // finds the key present.
        __result.putSerializable("favoriteTrip", null);
      }
      if (arguments.containsKey("favoriteAddress")) {
        AddressFavorite favoriteAddress = (AddressFavorite) arguments.get("favoriteAddress");
        if (Parcelable.class.isAssignableFrom(AddressFavorite.class) || favoriteAddress == null) {
          __result.putParcelable("favoriteAddress", Parcelable.class.cast(favoriteAddress));
        } else if (Serializable.class.isAssignableFrom(AddressFavorite.class)) {
          __result.putSerializable("favoriteAddress", Serializable.class.cast(favoriteAddress));
        } else {
          throw new UnsupportedOperationException(AddressFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("favoriteAddress", null);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Resource id of the navigation action; equals and hashCode include it along with the
      // arguments.
      return R.id.action_filtersFragment_to_travelPlannerFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FiltersData getFiltersData() {
      return (FiltersData) arguments.get("filtersData");
    }

    @SuppressWarnings("unchecked")
    public boolean getTravelPlanner() {
      // Uses the same default of true as getArguments, so the getter and the Bundle agree when the
      // flag was never set.
      return arguments.containsKey("TravelPlanner") ? (boolean) arguments.get("TravelPlanner") : true;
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionFiltersFragmentToTravelPlannerFragment that = (ActionFiltersFragmentToTravelPlannerFragment) object;
      // Key presence is compared before value for each argument, so two actions that both return
      // null from a getter can still be unequal if only one of them had the setter called.
      if (arguments.containsKey("filtersData") != that.arguments.containsKey("filtersData")) {
        return false;
      }
      if (getFiltersData() != null ? !getFiltersData().equals(that.getFiltersData()) : that.getFiltersData() != null) {
        return false;
      }
      if (arguments.containsKey("TravelPlanner") != that.arguments.containsKey("TravelPlanner")) {
        return false;
      }
      if (getTravelPlanner() != that.getTravelPlanner()) {
        return false;
      }
      if (arguments.containsKey("favoriteTrip") != that.arguments.containsKey("favoriteTrip")) {
        return false;
      }
      if (getFavoriteTrip() != null ? !getFavoriteTrip().equals(that.getFavoriteTrip()) : that.getFavoriteTrip() != null) {
        return false;
      }
      if (arguments.containsKey("favoriteAddress") != that.arguments.containsKey("favoriteAddress")) {
        return false;
      }
      if (getFavoriteAddress() != null ? !getFavoriteAddress().equals(that.getFavoriteAddress()) : that.getFavoriteAddress() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Fields are folded in a fixed order with a multiplier of 31, with a null giving 0 and the
      // boolean giving 1 or 0; for example, with only the flag set to true and everything else
      // null, the sum reaches 924482 before the last step, then adds 924482*31 to the action id.
      result = 31 * result + (getFiltersData() != null ? getFiltersData().hashCode() : 0);
      result = 31 * result + (getTravelPlanner() ? 1 : 0);
      result = 31 * result + (getFavoriteTrip() != null ? getFavoriteTrip().hashCode() : 0);
      result = 31 * result + (getFavoriteAddress() != null ? getFavoriteAddress().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads values through the getters, so an unset flag prints as true, the same default the
      // Bundle uses.
      return "ActionFiltersFragmentToTravelPlannerFragment(actionId=" + getActionId() + "){"
          + "filtersData=" + getFiltersData()
          + ", TravelPlanner=" + getTravelPlanner()
          + ", favoriteTrip=" + getFavoriteTrip()
          + ", favoriteAddress=" + getFavoriteAddress()
          + "}";
    }
  }
}
