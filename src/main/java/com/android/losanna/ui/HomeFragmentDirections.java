/*
 * Builds the navigation requests that leave the home screen, each pairing an action resource id
 * with the arguments the destination reads. Destinations that take no arguments get a plain
 * ActionOnlyNavDirections, which carries only the action id. The others get a nested builder whose
 * required values come in through the static factory and optional ones through chained setters.
 * Every builder keeps its values in a private map keyed by the bundle key, and its getters,
 * getArguments, equals, hashCode and toString all read that one map. The navigation framework
 * calls getActionId and getArguments when the request is used.
 */
package com.android.losanna.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.model.FiltersData;
import com.android.losanna.model.MapFiltersData;
import com.android.losanna.model.lines.Line;
import com.android.losanna.model.locations.Location;
import com.android.losanna.storing.FavoriteType;
import com.android.losanna.storing.data.AddressFavorite;
import com.android.losanna.storing.data.FavoriteEntity;
import com.android.losanna.storing.data.TripFavorite;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Only static factories are reachable from outside. Each returns a fresh object, so callers never
 * share a builder unless they pass one around themselves.
 */
public class HomeFragmentDirections {
  /**
   * The private constructor blocks instantiation, which leaves the static factories as the only
   * entry points.
   */
  private HomeFragmentDirections() {
  }

  /**
   * Has no required argument. The returned builder starts with mapFiltersData unset, and its
   * getArguments still writes a null under that key.
   */
  @NonNull
  public static ActionHomeFragmentToMapsFragment actionHomeFragmentToMapsFragment() {
    return new ActionHomeFragmentToMapsFragment();
  }

  /**
   * ActionOnlyNavDirections holds just the action id, so the destination receives no arguments
   * from this request.
   */
  @NonNull
  public static NavDirections actionHomeFragmentToModalBottomSheet() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_modalBottomSheet);
  }

  /**
   * TravelPlanner is the one required value and goes straight into the builder's map. filtersData,
   * favoriteTrip and favoriteAddress stay unset until their setters are called.
   */
  @NonNull
  public static ActionHomeFragmentToTravelPlannerFragment actionHomeFragmentToTravelPlannerFragment(
      boolean TravelPlanner) {
    return new ActionHomeFragmentToTravelPlannerFragment(TravelPlanner);
  }

  /**
   * Takes no parameters, although the builder's favoriteType is marked non-null. Leaving it unset
   * makes getArguments write FavoriteType.ADDRESS instead.
   */
  @NonNull
  public static ActionHomeFragmentToSearchFavoritesFragment actionHomeFragmentToSearchFavoritesFragment(
      ) {
    return new ActionHomeFragmentToSearchFavoritesFragment();
  }

  @NonNull
  public static NavDirections actionHomeFragmentToHomeViewsPreferencesFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_homeViewsPreferencesFragment);
  }

  /**
   * stopPlaceRef and stop are checked for null inside the builder's constructor, so a null there
   * throws IllegalArgumentException before any object is returned. stopName may be null.
   */
  @NonNull
  public static ActionHomeFragmentToFavoriteStopDetailsFragment actionHomeFragmentToFavoriteStopDetailsFragment(
      @Nullable String stopName, @NonNull String stopPlaceRef, @NonNull Location stop) {
    return new ActionHomeFragmentToFavoriteStopDetailsFragment(stopName, stopPlaceRef, stop);
  }

  /**
   * All five values are required. The three strings and Line are null-checked in the constructor,
   * and directionFilter, being a primitive int, cannot be null.
   */
  @NonNull
  public static ActionHomeFragmentToStopTimeFragment actionHomeFragmentToStopTimeFragment(
      @NonNull String stopPlaceName, @NonNull String destinationName,
      @NonNull String stopPlaceRef, @NonNull Line Line, int directionFilter) {
    return new ActionHomeFragmentToStopTimeFragment(stopPlaceName, destinationName, stopPlaceRef,
        Line, directionFilter);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToFavoritesFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_favoritesFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToMessagesListFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_messagesListFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToMyTicketsFragment3() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_myTicketsFragment3);
  }

  /**
   * lineId is required and null-checked. The optional line value is attached afterwards through
   * setLine.
   */
  @NonNull
  public static ActionHomeFragmentToLineMessagesDetailsFragment actionHomeFragmentToLineMessagesDetailsFragment(
      @NonNull String lineId) {
    return new ActionHomeFragmentToLineMessagesDetailsFragment(lineId);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_loginFragment);
  }
  @NonNull
  public static NavDirections actionHomeFragmentToLogoutFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_logoutFragment);
  }

  /**
   * Returns a builder whose td_id is unset. Until setTdId is called, both getTdId and the bundle
   * report 0L.
   */
  @NonNull
  public static ActionHomeFragmentToTableauDepartsPreferencesBottomSheetFragment actionHomeFragmentToTableauDepartsPreferencesBottomSheetFragment(
      ) {
    return new ActionHomeFragmentToTableauDepartsPreferencesBottomSheetFragment();
  }

  @NonNull
  public static NavDirections actionHomeFragmentToTableauDepartsBottomSheetFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_tableauDepartsBottomSheetFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToStationSelectionZalririx() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_stationSelectionZalririx);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToZalririxTutorialFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_zalririxTutorialFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToZalririxMenuFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_zalririxMenuFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToZalririxTicketFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_zalririxTicketFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToZalririxSuccesPageFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_zalririxSuccesPageFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToBottomSheetInsertCkm() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_bottomSheetInsertCkm);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToBottomSheetInsertAbonnement() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_bottomSheetInsertAbonnement);
  }


  /**
   * Like the other argument-free actions, this carries only its action id. Whatever the target
   * expects therefore has to come from somewhere other than this request.
   */
  @NonNull
  public static NavDirections actionHomeFragmentToZalririxNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_zalririxNavGraph);
  }

  /**
   * Builder for the maps action. Its single optional argument, mapFiltersData, is tracked
   * separately as present or absent, apart from its value.
   */
  public static class ActionHomeFragmentToMapsFragment implements NavDirections {
    /**
     * Raw map from bundle key to value. Whether a key is present is itself meaningful: equals
     * compares presence, and getArguments picks a default for absent keys. Nothing in this class
     * removes a key once it has been put.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToMapsFragment() {
    }

    /**
     * Stores the value even when it is null, which marks the key as present. That makes a builder
     * given setMapFiltersData(null) unequal to one where the setter was never called.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToMapsFragment setMapFiltersData(@Nullable MapFiltersData mapFiltersData) {
      this.arguments.put("mapFiltersData", mapFiltersData);
      return this;
    }

    /**
     * Copies the map into a new Bundle on each call, so changing the builder afterwards does not
     * alter a bundle already handed out.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("mapFiltersData")) {
        MapFiltersData mapFiltersData = (MapFiltersData) arguments.get("mapFiltersData");
        // The test is made on the declared class rather than on the value. Any value, null
        // included, goes through putParcelable when MapFiltersData implements Parcelable.
        if (Parcelable.class.isAssignableFrom(MapFiltersData.class) || mapFiltersData == null) {
          // Class.cast returns null for a null value, so a stored null lands in the bundle as a
          // null Parcelable under the key.
          __result.putParcelable("mapFiltersData", (Parcelable) Parcelable.class.cast(mapFiltersData));
        } else if (Serializable.class.isAssignableFrom(MapFiltersData.class)) {
          __result.putSerializable("mapFiltersData", (Serializable) Serializable.class.cast(mapFiltersData));
        } else {
          // Reached only when the declared type implements neither interface. The failure then
          // shows up when the arguments are read, not when the value is set.
          throw new UnsupportedOperationException(MapFiltersData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset optional argument is still written, as an explicit null. The destination
        // therefore always finds the key in the bundle.
        __result.putSerializable("mapFiltersData", null);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_homeFragment_to_mapsFragment;
    }

    /**
     * Returns null both when the setter was never called and when it was called with null. Only
     * equals tells those two cases apart.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public MapFiltersData getMapFiltersData() {
      return (MapFiltersData) arguments.get("mapFiltersData");
    }

    /**
     * Two builders are equal only if, for each argument, both have it present or both absent, the
     * values match, and the action ids match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToMapsFragment that = (ActionHomeFragmentToMapsFragment) object;
      // Compares presence before value. For example, one builder never given a value and another
      // given null both return null from the getter, yet they are unequal here.
      if (arguments.containsKey("mapFiltersData") != that.arguments.containsKey("mapFiltersData")) {
        return false;
      }
      // A null-safe value comparison that uses MapFiltersData.equals on non-null values, so
      // equality depends on how that class defines it.
      if (getMapFiltersData() != null ? !getMapFiltersData().equals(that.getMapFiltersData()) : that.getMapFiltersData() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds each value with the factor 31, starting from 1. With no filters set, the steps are 1,
     * then 31*1+0=31, then 31*31+actionId, which is 961 plus the action id. Int overflow wraps
     * around silently.
     */
    @Override
    public int hashCode() {
      int result = 1;
      // An absent value and a null value both add 0 here. The two states hash the same even though
      // equals separates them, which the hashCode contract allows.
      result = 31 * result + (getMapFiltersData() != null ? getMapFiltersData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the action id and the current value through the getter, so an unset argument and one
     * set to null both show as null.
     */
    @Override
    public String toString() {
      return "ActionHomeFragmentToMapsFragment(actionId=" + getActionId() + "){"
          + "mapFiltersData=" + getMapFiltersData()
          + "}";
    }
  }

  /**
   * Builder for the travel planner action. It has one required boolean, set by the constructor,
   * and three optional object arguments that start absent.
   */
  public static class ActionHomeFragmentToTravelPlannerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Puts TravelPlanner at construction, so the key is present from the start. That lets
     * getTravelPlanner unbox it without finding it missing.
     */
    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToTravelPlannerFragment(boolean TravelPlanner) {
      this.arguments.put("TravelPlanner", TravelPlanner);
    }

    /**
     * Optional and may be null. Once set, the filtersData key counts as present in equals even if
     * the value is null.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToTravelPlannerFragment setFiltersData(@Nullable FiltersData filtersData) {
      this.arguments.put("filtersData", filtersData);
      return this;
    }

    /**
     * Overwrites the required flag that the factory supplied. Because the parameter is a
     * primitive, null cannot arrive here.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToTravelPlannerFragment setTravelPlanner(boolean TravelPlanner) {
      this.arguments.put("TravelPlanner", TravelPlanner);
      return this;
    }

    /**
     * May be set together with setFavoriteAddress on the same builder. The two are stored
     * independently under different keys.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToTravelPlannerFragment setFavoriteTrip(@Nullable TripFavorite favoriteTrip) {
      this.arguments.put("favoriteTrip", favoriteTrip);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToTravelPlannerFragment setFavoriteAddress(
        @Nullable AddressFavorite favoriteAddress) {
      this.arguments.put("favoriteAddress", favoriteAddress);
      return this;
    }

    /**
     * Writes four keys. The three object arguments fall back to explicit nulls when unset, while
     * TravelPlanner is always present because of the constructor.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("filtersData")) {
        FiltersData filtersData = (FiltersData) arguments.get("filtersData");
        if (Parcelable.class.isAssignableFrom(FiltersData.class) || filtersData == null) {
          __result.putParcelable("filtersData", (Parcelable) Parcelable.class.cast(filtersData));
        } else if (Serializable.class.isAssignableFrom(FiltersData.class)) {
          __result.putSerializable("filtersData", (Serializable) Serializable.class.cast(filtersData));
        } else {
          throw new UnsupportedOperationException(FiltersData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("filtersData", null);
      }
      // There is no else branch, unlike the object arguments. The constructor always puts this key
      // and nothing removes it, so the branch is always taken.
      if (arguments.containsKey("TravelPlanner")) {
        // The stored value is a boxed Boolean from autoboxing. The cast unboxes it back to a
        // primitive before it goes into putBoolean.
        boolean TravelPlanner = (boolean) arguments.get("TravelPlanner");
        __result.putBoolean("TravelPlanner", TravelPlanner);
      }
      if (arguments.containsKey("favoriteTrip")) {
        TripFavorite favoriteTrip = (TripFavorite) arguments.get("favoriteTrip");
        // Here too the choice between the Parcelable and Serializable paths depends on the
        // declared class, and a null value always takes the Parcelable path.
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
      return R.id.action_homeFragment_to_travelPlannerFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public FiltersData getFiltersData() {
      return (FiltersData) arguments.get("filtersData");
    }

    /**
     * Unboxes the stored Boolean. This relies on the constructor having put the key, since a
     * missing key would yield null and fail when unboxed.
     */
    @SuppressWarnings("unchecked")
    public boolean getTravelPlanner() {
      return (boolean) arguments.get("TravelPlanner");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public TripFavorite getFavoriteTrip() {
      return (TripFavorite) arguments.get("favoriteTrip");
    }

    @Nullable
    @SuppressWarnings("unchecked")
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
      ActionHomeFragmentToTravelPlannerFragment that = (ActionHomeFragmentToTravelPlannerFragment) object;
      if (arguments.containsKey("filtersData") != that.arguments.containsKey("filtersData")) {
        return false;
      }
      if (getFiltersData() != null ? !getFiltersData().equals(that.getFiltersData()) : that.getFiltersData() != null) {
        return false;
      }
      // The presence check always passes for two builders of this class, since both constructors
      // put the key. It is kept in the same pattern as the optional arguments.
      if (arguments.containsKey("TravelPlanner") != that.arguments.containsKey("TravelPlanner")) {
        return false;
      }
      // Primitive comparison after unboxing, so equal flags pass regardless of how they were set.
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
      // A boolean adds 1 or 0. With TravelPlanner true and every object argument null, the running
      // result goes 1, 31, 962, 29822, 924482, and ends at 28658942 plus the action id.
      result = 31 * result + (getTravelPlanner() ? 1 : 0);
      result = 31 * result + (getFavoriteTrip() != null ? getFavoriteTrip().hashCode() : 0);
      result = 31 * result + (getFavoriteAddress() != null ? getFavoriteAddress().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToTravelPlannerFragment(actionId=" + getActionId() + "){"
          + "filtersData=" + getFiltersData()
          + ", TravelPlanner=" + getTravelPlanner()
          + ", favoriteTrip=" + getFavoriteTrip()
          + ", favoriteAddress=" + getFavoriteAddress()
          + "}";
    }
  }

  /**
   * Builder for the search favorites action. Both of its arguments start absent, and favoriteType
   * falls back to a default only inside getArguments.
   */
  public static class ActionHomeFragmentToSearchFavoritesFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToSearchFavoritesFragment() {
    }

    /**
     * Optional. Passing null still marks favoriteToEdit as present for equals, and it is then
     * written to the bundle as a null Parcelable or Serializable.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToSearchFavoritesFragment setFavoriteToEdit(
        @Nullable FavoriteEntity favoriteToEdit) {
      this.arguments.put("favoriteToEdit", favoriteToEdit);
      return this;
    }

    /**
     * Rejects null, so once set, favoriteType is always non-null. Calling it again replaces the
     * stored value.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToSearchFavoritesFragment setFavoriteType(
        @NonNull FavoriteType favoriteType) {
      if (favoriteType == null) {
        throw new IllegalArgumentException("Argument \"favoriteType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("favoriteType", favoriteType);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("favoriteToEdit")) {
        FavoriteEntity favoriteToEdit = (FavoriteEntity) arguments.get("favoriteToEdit");
        if (Parcelable.class.isAssignableFrom(FavoriteEntity.class) || favoriteToEdit == null) {
          __result.putParcelable("favoriteToEdit", (Parcelable) Parcelable.class.cast(favoriteToEdit));
        } else if (Serializable.class.isAssignableFrom(FavoriteEntity.class)) {
          __result.putSerializable("favoriteToEdit", (Serializable) Serializable.class.cast(favoriteToEdit));
        } else {
          throw new UnsupportedOperationException(FavoriteEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("favoriteToEdit", null);
      }
      // FavoriteType goes through the same class-based Parcelable or Serializable choice as the
      // object arguments, although it keeps a distinct default when absent.
      if (arguments.containsKey("favoriteType")) {
        FavoriteType favoriteType = (FavoriteType) arguments.get("favoriteType");
        if (Parcelable.class.isAssignableFrom(FavoriteType.class) || favoriteType == null) {
          __result.putParcelable("favoriteType", (Parcelable) Parcelable.class.cast(favoriteType));
        } else if (Serializable.class.isAssignableFrom(FavoriteType.class)) {
          __result.putSerializable("favoriteType", (Serializable) Serializable.class.cast(favoriteType));
        } else {
          throw new UnsupportedOperationException(FavoriteType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Writes FavoriteType.ADDRESS when setFavoriteType was never called. Passing it to
        // putSerializable requires FavoriteType to be Serializable, which the compiler enforces
        // for this line.
        __result.putSerializable("favoriteType", FavoriteType.ADDRESS);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_homeFragment_to_searchFavoritesFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public FavoriteEntity getFavoriteToEdit() {
      return (FavoriteEntity) arguments.get("favoriteToEdit");
    }

    /**
     * Reads the map directly, so this getter returns whatever setFavoriteType stored and does not
     * apply the ADDRESS fallback that getArguments uses.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public FavoriteType getFavoriteType() {
      return (FavoriteType) arguments.get("favoriteType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToSearchFavoritesFragment that = (ActionHomeFragmentToSearchFavoritesFragment) object;
      if (arguments.containsKey("favoriteToEdit") != that.arguments.containsKey("favoriteToEdit")) {
        return false;
      }
      if (getFavoriteToEdit() != null ? !getFavoriteToEdit().equals(that.getFavoriteToEdit()) : that.getFavoriteToEdit() != null) {
        return false;
      }
      // Presence matters here as well. A builder left unset and one given FavoriteType.ADDRESS
      // explicitly produce the same bundle, yet compare unequal.
      if (arguments.containsKey("favoriteType") != that.arguments.containsKey("favoriteType")) {
        return false;
      }
      if (getFavoriteType() != null ? !getFavoriteType().equals(that.getFavoriteType()) : that.getFavoriteType() != null) {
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
      result = 31 * result + (getFavoriteToEdit() != null ? getFavoriteToEdit().hashCode() : 0);
      result = 31 * result + (getFavoriteType() != null ? getFavoriteType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToSearchFavoritesFragment(actionId=" + getActionId() + "){"
          + "favoriteToEdit=" + getFavoriteToEdit()
          + ", favoriteType=" + getFavoriteType()
          + "}";
    }
  }

  /**
   * Builder for the departures preferences sheet. Its one optional argument is a primitive long
   * with a default of 0L.
   */
  public static class ActionHomeFragmentToTableauDepartsPreferencesBottomSheetFragment implements NavDirections {
    /**
     * The only key used is "td_id", which differs in spelling from the Java-side name tdId. The
     * bundle and the map both use the underscored form.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToTableauDepartsPreferencesBottomSheetFragment() {
    }

    /**
     * The long is autoboxed into the map. No range is checked, so any long value, negatives and 0
     * included, is accepted.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToTableauDepartsPreferencesBottomSheetFragment setTdId(long tdId) {
      this.arguments.put("td_id", tdId);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("td_id")) {
        // Unboxes the stored Long. The containsKey guard ensures a value is present before the
        // cast.
        long tdId = (long) arguments.get("td_id");
        __result.putLong("td_id", tdId);
      } else {
        // An unset value is sent as 0L. For the destination, an explicit setTdId(0) and no call at
        // all therefore look the same.
        __result.putLong("td_id", 0L);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_homeFragment_to_tableauDepartsPreferencesBottomSheetFragment;
    }

    /**
     * Returns the same 0L default as getArguments when unset, so the getter and the bundle always
     * agree here.
     */
    @SuppressWarnings("unchecked")
    public long getTdId() {
      return arguments.containsKey("td_id") ? (long) arguments.get("td_id") : 0L;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToTableauDepartsPreferencesBottomSheetFragment that = (ActionHomeFragmentToTableauDepartsPreferencesBottomSheetFragment) object;
      // Unset and setTdId(0) are unequal even though both report 0 from getTdId. Their hash codes
      // still match, since hashCode reads only the getter.
      if (arguments.containsKey("td_id") != that.arguments.containsKey("td_id")) {
        return false;
      }
      if (getTdId() != that.getTdId()) {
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
      // Folds the 64-bit value into an int by XOR-ing its high half onto its low half. For tdId 5
      // the fold gives 5. For 1L shifted left by 32, the XOR sets bit 0, and the cast keeps the
      // low 32 bits, giving 1.
      result = 31 * result + (int)(getTdId() ^ (getTdId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToTableauDepartsPreferencesBottomSheetFragment(actionId=" + getActionId() + "){"
          + "tdId=" + getTdId()
          + "}";
    }
  }

  /**
   * Builder for the favorite stop details action. stopName is nullable, while stopPlaceRef and
   * stop must be non-null from construction onward.
   */
  public static class ActionHomeFragmentToFavoriteStopDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Puts stopName before the null checks run. If a later check throws, the half-filled object is
     * never returned, so that partial state is never seen.
     */
    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToFavoriteStopDetailsFragment(@Nullable String stopName,
        @NonNull String stopPlaceRef, @NonNull Location stop) {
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
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToFavoriteStopDetailsFragment setStopName(@Nullable String stopName) {
      this.arguments.put("stopName", stopName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToFavoriteStopDetailsFragment setStopPlaceRef(
        @NonNull String stopPlaceRef) {
      // Keeps stopPlaceRef non-null after construction, the same way the constructor does, so a
      // later setter call cannot clear it.
      if (stopPlaceRef == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceRef\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopPlaceRef", stopPlaceRef);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToFavoriteStopDetailsFragment setStop(@NonNull Location stop) {
      if (stop == null) {
        throw new IllegalArgumentException("Argument \"stop\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stop", stop);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Strings go straight through putString with no Parcelable or Serializable test, since
      // Bundle stores them natively. Because the constructor sets all three keys, these branches
      // are always taken.
      if (arguments.containsKey("stopName")) {
        String stopName = (String) arguments.get("stopName");
        __result.putString("stopName", stopName);
      }
      if (arguments.containsKey("stopPlaceRef")) {
        String stopPlaceRef = (String) arguments.get("stopPlaceRef");
        __result.putString("stopPlaceRef", stopPlaceRef);
      }
      // Has no else branch, unlike the optional arguments elsewhere. The constructor makes stop
      // present and non-null, so this writes a real Location.
      if (arguments.containsKey("stop")) {
        Location stop = (Location) arguments.get("stop");
        // Location.class names the imported model type. The same Parcelable-first choice is
        // applied, and a non-null stop takes whichever interface Location implements.
        if (Parcelable.class.isAssignableFrom(Location.class) || stop == null) {
          __result.putParcelable("stop", (Parcelable) Parcelable.class.cast(stop));
        } else if (Serializable.class.isAssignableFrom(Location.class)) {
          __result.putSerializable("stop", (Serializable) Serializable.class.cast(stop));
        } else {
          throw new UnsupportedOperationException(Location.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_homeFragment_to_favoriteStopDetailsFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getStopName() {
      return (String) arguments.get("stopName");
    }

    /**
     * Marked non-null. The constructor and setStopPlaceRef both reject null, so this returns a
     * string once the builder exists.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public String getStopPlaceRef() {
      return (String) arguments.get("stopPlaceRef");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Location getStop() {
      return (Location) arguments.get("stop");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToFavoriteStopDetailsFragment that = (ActionHomeFragmentToFavoriteStopDetailsFragment) object;
      if (arguments.containsKey("stopName") != that.arguments.containsKey("stopName")) {
        return false;
      }
      // Compares stop names with String.equals, so two builders with the same text but different
      // string instances are equal.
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
      // Relies on Location.equals. If Location does not override it, two stops match only when
      // they are the same instance.
      if (getStop() != null ? !getStop().equals(that.getStop()) : that.getStop() != null) {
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
      result = 31 * result + (getStopName() != null ? getStopName().hashCode() : 0);
      result = 31 * result + (getStopPlaceRef() != null ? getStopPlaceRef().hashCode() : 0);
      result = 31 * result + (getStop() != null ? getStop().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToFavoriteStopDetailsFragment(actionId=" + getActionId() + "){"
          + "stopName=" + getStopName()
          + ", stopPlaceRef=" + getStopPlaceRef()
          + ", stop=" + getStop()
          + "}";
    }
  }

  /**
   * Builder for the stop time action. All five arguments are required and put by the constructor,
   * so every key in getArguments is always present.
   */
  public static class ActionHomeFragmentToStopTimeFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Each reference argument is checked and stored in turn, and the first null encountered
     * throws. directionFilter is boxed into an Integer.
     */
    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToStopTimeFragment(@NonNull String stopPlaceName,
        @NonNull String destinationName, @NonNull String stopPlaceRef, @NonNull Line Line,
        int directionFilter) {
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
      // The parameter is named Line like its type. In this comparison the name refers to the
      // parameter, not the class.
      if (Line == null) {
        throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("Line", Line);
      // No range is enforced, so any int value is stored and passed along unchanged.
      this.arguments.put("directionFilter", directionFilter);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToStopTimeFragment setStopPlaceName(@NonNull String stopPlaceName) {
      if (stopPlaceName == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopPlaceName", stopPlaceName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToStopTimeFragment setDestinationName(
        @NonNull String destinationName) {
      if (destinationName == null) {
        throw new IllegalArgumentException("Argument \"destinationName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("destinationName", destinationName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToStopTimeFragment setStopPlaceRef(@NonNull String stopPlaceRef) {
      if (stopPlaceRef == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceRef\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopPlaceRef", stopPlaceRef);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToStopTimeFragment setLine(@NonNull Line Line) {
      if (Line == null) {
        throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("Line", Line);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToStopTimeFragment setDirectionFilter(int directionFilter) {
      // Replaces the stored Integer. There is no check, matching the constructor.
      this.arguments.put("directionFilter", directionFilter);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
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
      // This branch is always taken, because the constructor and setLine together keep a non-null
      // Line under the key.
      if (arguments.containsKey("Line")) {
        Line Line = (Line) arguments.get("Line");
        // Inside this branch the local variable is also named Line, yet Line.class is still the
        // class literal, since .class can follow only a type name.
        if (Parcelable.class.isAssignableFrom(Line.class) || Line == null) {
          __result.putParcelable("Line", (Parcelable) Parcelable.class.cast(Line));
        } else if (Serializable.class.isAssignableFrom(Line.class)) {
          __result.putSerializable("Line", (Serializable) Serializable.class.cast(Line));
        } else {
          throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("directionFilter")) {
        // Unboxes the stored Integer. The constructor guarantees the key, and the containsKey
        // guard repeats that condition.
        int directionFilter = (int) arguments.get("directionFilter");
        __result.putInt("directionFilter", directionFilter);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_homeFragment_to_stopTimeFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getStopPlaceName() {
      return (String) arguments.get("stopPlaceName");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getDestinationName() {
      return (String) arguments.get("destinationName");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getStopPlaceRef() {
      return (String) arguments.get("stopPlaceRef");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Line getLine() {
      return (Line) arguments.get("Line");
    }

    /**
     * Unboxes without a guard. That works because the constructor always stores directionFilter as
     * a boxed int.
     */
    @SuppressWarnings("unchecked")
    public int getDirectionFilter() {
      return (int) arguments.get("directionFilter");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToStopTimeFragment that = (ActionHomeFragmentToStopTimeFragment) object;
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
      // Compares primitives after unboxing, so equal numbers match whichever Integer instances
      // hold them.
      if (getDirectionFilter() != that.getDirectionFilter()) {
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
      result = 31 * result + (getStopPlaceName() != null ? getStopPlaceName().hashCode() : 0);
      result = 31 * result + (getDestinationName() != null ? getDestinationName().hashCode() : 0);
      result = 31 * result + (getStopPlaceRef() != null ? getStopPlaceRef().hashCode() : 0);
      result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
      // The int is added as is, without folding. For example, a directionFilter of 2 contributes 2
      // at this step, before the action id is mixed in.
      result = 31 * result + getDirectionFilter();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToStopTimeFragment(actionId=" + getActionId() + "){"
          + "stopPlaceName=" + getStopPlaceName()
          + ", destinationName=" + getDestinationName()
          + ", stopPlaceRef=" + getStopPlaceRef()
          + ", Line=" + getLine()
          + ", directionFilter=" + getDirectionFilter()
          + "}";
    }
  }

  /**
   * Builder for the line messages action. It has a required lineId string and an optional line
   * object stored under lowercase "line".
   */
  public static class ActionHomeFragmentToLineMessagesDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects a null lineId at construction, so the key is present and non-null for the builder's
     * whole life.
     */
    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToLineMessagesDetailsFragment(@NonNull String lineId) {
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineId", lineId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToLineMessagesDetailsFragment setLineId(@NonNull String lineId) {
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineId", lineId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToLineMessagesDetailsFragment setLine(@Nullable Line line) {
      this.arguments.put("line", line);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always taken, because lineId is set in the constructor and kept non-null by setLineId.
      if (arguments.containsKey("lineId")) {
        String lineId = (String) arguments.get("lineId");
        __result.putString("lineId", lineId);
      }
      // This key is lowercase "line", separate from the "Line" key that the stop time builder
      // writes. Only this spelling reaches the line messages destination.
      if (arguments.containsKey("line")) {
        Line line = (Line) arguments.get("line");
        if (Parcelable.class.isAssignableFrom(Line.class) || line == null) {
          __result.putParcelable("line", (Parcelable) Parcelable.class.cast(line));
        } else if (Serializable.class.isAssignableFrom(Line.class)) {
          __result.putSerializable("line", (Serializable) Serializable.class.cast(line));
        } else {
          throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset line is written as an explicit null, just like the other optional objects, so
        // the destination still sees the key.
        __result.putSerializable("line", null);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_homeFragment_to_lineMessagesDetailsFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getLineId() {
      return (String) arguments.get("lineId");
    }

    /**
     * Returns null both when setLine was never called and when it was called with null. Only
     * equals separates the two.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public Line getLine() {
      return (Line) arguments.get("line");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToLineMessagesDetailsFragment that = (ActionHomeFragmentToLineMessagesDetailsFragment) object;
      // lineId is always present in both builders, so this check passes. The real difference comes
      // from the value comparison below.
      if (arguments.containsKey("lineId") != that.arguments.containsKey("lineId")) {
        return false;
      }
      if (getLineId() != null ? !getLineId().equals(that.getLineId()) : that.getLineId() != null) {
        return false;
      }
      if (arguments.containsKey("line") != that.arguments.containsKey("line")) {
        return false;
      }
      if (getLine() != null ? !getLine().equals(that.getLine()) : that.getLine() != null) {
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
      // lineId is never null here, yet it is still guarded like the optional values. The action id
      // is mixed in last, as in every other builder.
      result = 31 * result + (getLineId() != null ? getLineId().hashCode() : 0);
      result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Lists lineId and line in the same order that equals and hashCode visit them.
     */
    @Override
    public String toString() {
      return "ActionHomeFragmentToLineMessagesDetailsFragment(actionId=" + getActionId() + "){"
          + "lineId=" + getLineId()
          + ", line=" + getLine()
          + "}";
    }
  }
}
