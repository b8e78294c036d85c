/*
 * Lists the navigation requests that leave the search-favorites screen. Three targets take no
 * arguments and get an ActionOnlyNavDirections that carries just an action id. The travel planner
 * target gets its own action object that needs the TravelPlanner flag when it is created and takes
 * optional favorites through chained setters. Those arguments sit in a map until getArguments
 * turns them into a Bundle, and equals, hashCode and toString read the same map.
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
import com.android.losanna.storing.data.AddressFavorite;
import com.android.losanna.storing.data.TripFavorite;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holder for the static factories; the private constructor means nothing else creates an instance.
 */
public class SearchFavoritesFragmentDirections {
  private SearchFavoritesFragmentDirections() {
  }

  /**
   * Carries only the action id and no arguments.
   */
  public static NavDirections actionSearchFavoritesFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_searchFavoritesFragment_to_homeFragment);
  }

  public static NavDirections actionSearchFavoritesFragmentToViewAddressFragment() {
    return new ActionOnlyNavDirections(R.id.action_searchFavoritesFragment_to_viewAddressFragment);
  }

  /**
   * Here the flag must be given when the action is created, unlike the filters action, where it
   * defaults to true.
   */
  public static ActionSearchFavoritesFragmentToTravelPlanner actionSearchFavoritesFragmentToTravelPlanner(
      boolean TravelPlanner) {
    return new ActionSearchFavoritesFragmentToTravelPlanner(TravelPlanner);
  }

  public static NavDirections actionSearchFavoritesFragmentToMapsFragment() {
    return new ActionOnlyNavDirections(R.id.action_searchFavoritesFragment_to_mapsFragment);
  }

  public static class ActionSearchFavoritesFragmentToTravelPlanner implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The constructor always stores the flag, so the key is present for every instance;
     * getArguments and getTravelPlanner rely on this.
     */
    private ActionSearchFavoritesFragmentToTravelPlanner(boolean TravelPlanner) {
      this.arguments.put("TravelPlanner", TravelPlanner);
    }

    @NonNull
    public ActionSearchFavoritesFragmentToTravelPlanner setTravelPlanner(boolean TravelPlanner) {
      this.arguments.put("TravelPlanner", TravelPlanner);
      return this;
    }

    @NonNull
    public ActionSearchFavoritesFragmentToTravelPlanner setFavoriteTrip(
        @Nullable TripFavorite favoriteTrip) {
      this.arguments.put("favoriteTrip", favoriteTrip);
      return this;
    }

    @NonNull
    public ActionSearchFavoritesFragmentToTravelPlanner setFavoriteAddress(
        @Nullable AddressFavorite favoriteAddress) {
      this.arguments.put("favoriteAddress", favoriteAddress);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // There is no default branch because the constructor has always stored the key.
      if (arguments.containsKey("TravelPlanner")) {
        boolean TravelPlanner = (boolean) arguments.get("TravelPlanner");
        __result.putBoolean("TravelPlanner", TravelPlanner);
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
        // Unset favorites are written as keys holding null, so the receiving screen always finds
        // both keys.
        __result.putSerializable("favoriteTrip", null);
      }
      if (arguments.containsKey("favoriteAddress")) {
        AddressFavorite favoriteAddress = (AddressFavorite) arguments.get("favoriteAddress");
        // The test is on the declared class, so the branch does not depend on the value; a null
        // passes the Parcelable cast.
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
      // Resource id of this navigation action; equals and hashCode include it.
      return R.id.action_searchFavoritesFragment_to_travelPlanner;
    }

    @SuppressWarnings("unchecked")
    public boolean getTravelPlanner() {
      // The unboxing cast always finds a value because the constructor stored one.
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionSearchFavoritesFragmentToTravelPlanner that = (ActionSearchFavoritesFragmentToTravelPlanner) object;
      // For each argument, presence is compared before value, so a favorite explicitly set to null
      // differs from one never set.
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
      // The flag gives 1 or 0 and a null favorite gives 0, folded with 31 in a fixed order ending
      // with the action id.
      result = 31 * result + (getTravelPlanner() ? 1 : 0);
      result = 31 * result + (getFavoriteTrip() != null ? getFavoriteTrip().hashCode() : 0);
      result = 31 * result + (getFavoriteAddress() != null ? getFavoriteAddress().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and then every argument through its getter, with unset favorites
      // shown as null.
      return "ActionSearchFavoritesFragmentToTravelPlanner(actionId=" + getActionId() + "){"
          + "TravelPlanner=" + getTravelPlanner()
          + ", favoriteTrip=" + getFavoriteTrip()
          + ", favoriteAddress=" + getFavoriteAddress()
          + "}";
    }
  }
}
