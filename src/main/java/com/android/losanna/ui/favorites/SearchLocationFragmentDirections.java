/*
 * Builds navigation requests that leave the location search screen. One goes to the maps
 * destination with no arguments. The other goes to the travel planner and carries a required
 * boolean "TravelPlanner" plus three optional, nullable values: filtersData, favoriteTrip and
 * favoriteAddress. Callers chain the setters, each of which returns this, before a NavController
 * reads getActionId and getArguments. The resulting Bundle always holds all four keys, because
 * getArguments writes null for any optional value that was never set.
 */
package com.android.losanna.ui.favorites;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.model.FiltersData;
import com.android.losanna.storing.data.AddressFavorite;
import com.android.losanna.storing.data.TripFavorite;

import java.io.Serializable;
import java.util.HashMap;

public class SearchLocationFragmentDirections {
  private SearchLocationFragmentDirections() {
  }

  @NonNull
  public static ActionSearchLocationFragmentToTravelPlannerFragment actionSearchLocationFragmentToTravelPlannerFragment(
      boolean TravelPlanner) {
    return new ActionSearchLocationFragmentToTravelPlannerFragment(TravelPlanner);
  }

  @NonNull
  public static NavDirections actionSearchLocationFragmentToMapsFragment() {
    return new ActionOnlyNavDirections(R.id.action_searchLocationFragment_to_mapsFragment);
  }

  public static class ActionSearchLocationFragmentToTravelPlannerFragment implements NavDirections {
    /**
     * The constructor puts only "TravelPlanner". The other three keys stay absent until their
     * setter is called, and a setter called with null stores an explicit null entry.
     */
    private final HashMap arguments = new HashMap();

    private ActionSearchLocationFragmentToTravelPlannerFragment(boolean TravelPlanner) {
      this.arguments.put("TravelPlanner", TravelPlanner);
    }

    @NonNull
    public ActionSearchLocationFragmentToTravelPlannerFragment setFiltersData(
        @Nullable FiltersData filtersData) {
      // Storing null still creates the key. This matters to equals below but not to getArguments,
      // which writes null in both cases.
      this.arguments.put("filtersData", filtersData);
      return this;
    }

    @NonNull
    public ActionSearchLocationFragmentToTravelPlannerFragment setTravelPlanner(
        boolean TravelPlanner) {
      this.arguments.put("TravelPlanner", TravelPlanner);
      return this;
    }

    @NonNull
    public ActionSearchLocationFragmentToTravelPlannerFragment setFavoriteTrip(
        @Nullable TripFavorite favoriteTrip) {
      this.arguments.put("favoriteTrip", favoriteTrip);
      return this;
    }

    @NonNull
    public ActionSearchLocationFragmentToTravelPlannerFragment setFavoriteAddress(
        @Nullable AddressFavorite favoriteAddress) {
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
        // The put method is chosen from the declared class, as for the other values. A null value
        // takes the Parcelable branch because casting null succeeds. If the class is neither
        // Parcelable nor Serializable, the call throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(FiltersData.class) || filtersData == null) {
          __result.putParcelable("filtersData", (Parcelable) Parcelable.class.cast(filtersData));
        } else if (Serializable.class.isAssignableFrom(FiltersData.class)) {
          __result.putSerializable("filtersData", (Serializable) Serializable.class.cast(filtersData));
        } else {
          throw new UnsupportedOperationException(FiltersData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When filtersData was never set, the key is still written with a null value, so a reader
        // finds "filtersData" present and null rather than missing.
        __result.putSerializable("filtersData", null);
      }
      if (arguments.containsKey("TravelPlanner")) {
        // The constructor always stores a Boolean under this key, so the unboxing cast never meets
        // a missing entry.
        boolean TravelPlanner = (boolean) arguments.get("TravelPlanner");
        __result.putBoolean("TravelPlanner", TravelPlanner);
      }
      if (arguments.containsKey("favoriteTrip")) {
        TripFavorite favoriteTrip = (TripFavorite) arguments.get("favoriteTrip");
        if (Parcelable.class.isAssignableFrom(TripFavorite.class) || favoriteTrip == null) {
          __result.putParcelable("favoriteTrip", (Parcelable) Parcelable.class.cast(favoriteTrip));
        } else if (Serializable.class.isAssignableFrom(TripFavorite.class)) {
          __result.putSerializable("favoriteTrip", (Serializable) Serializable.class.cast(favoriteTrip));
        } else {
          throw new UnsupportedOperationException(TripFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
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

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_SearchLocationFragment_to_travelPlannerFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public FiltersData getFiltersData() {
      return (FiltersData) arguments.get("filtersData");
    }

    @SuppressWarnings("unchecked")
    public boolean getTravelPlanner() {
      // Unboxes the stored Boolean. The key is put at construction, so this getter always has a
      // value to return.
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSearchLocationFragmentToTravelPlannerFragment that = (ActionSearchLocationFragmentToTravelPlannerFragment) object;
      // Each optional value is compared in two steps: first whether the key is present, then the
      // value by equals, with two nulls counting as equal. So an instance that called
      // setFiltersData(null) and one that never called it compare unequal, even though both
      // produce a null entry in the Bundle.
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
      result = 31 * result + (getFiltersData() != null ? getFiltersData().hashCode() : 0);
      // The boolean contributes 1 or 0. Example with TravelPlanner true and all three optional
      // values null: 31, then 962, then 29822, then 924482, and finally 28658942 + actionId. The
      // arithmetic is int and wraps on overflow.
      result = 31 * result + (getTravelPlanner() ? 1 : 0);
      result = 31 * result + (getFavoriteTrip() != null ? getFavoriteTrip().hashCode() : 0);
      result = 31 * result + (getFavoriteAddress() != null ? getFavoriteAddress().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSearchLocationFragmentToTravelPlannerFragment(actionId=" + getActionId() + "){"
          + "filtersData=" + getFiltersData()
          + ", TravelPlanner=" + getTravelPlanner()
          + ", favoriteTrip=" + getFavoriteTrip()
          + ", favoriteAddress=" + getFavoriteAddress()
          + "}";
    }
  }
}
