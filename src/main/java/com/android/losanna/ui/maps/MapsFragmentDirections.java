/*
 * Builds the navigation requests that leave the map screen, with one static factory per
 * destination. Destinations that take no data get a plain action-only direction wrapping a
 * resource id. The others get a nested builder that keeps its arguments in a private HashMap and
 * lets callers chain setters. The builder turns that map into a Bundle in getArguments, and its
 * equals, hashCode and toString read the same map through the getters. Required arguments are
 * stored by the constructor, while optional ones get their defaults only inside the Bundle.
 */
package com.android.losanna.ui.maps;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.model.lines.Line;
import com.android.losanna.model.locations.Location;
import com.android.losanna.storing.FavoriteType;
import com.android.losanna.storing.data.AddressFavorite;
import com.android.losanna.storing.data.FavoriteEntity;
import com.android.losanna.storing.data.LineFavorite;
import com.android.losanna.storing.data.TripFavorite;

import java.io.Serializable;
import java.util.HashMap;

public class MapsFragmentDirections {
  /**
   * Private constructor, because the class only exposes static factories and is never
   * instantiated.
   */
  private MapsFragmentDirections() {
  }

  /**
   * An action-only direction carries just the action id and an empty argument Bundle, so this
   * destination and the other action-only ones receive no data from here.
   */
  public static NavDirections actionMapsFragmentToMapfiltersFragment() {
    return new ActionOnlyNavDirections(R.id.action_mapsFragment_to_mapfiltersFragment);
  }

  public static NavDirections actionMapsFragmentToSearchLocationFragment() {
    return new ActionOnlyNavDirections(R.id.action_mapsFragment_to_searchLocationFragment);
  }

  /**
   * TravelPlanner is the only required value; the favorite trip and address stay unset until their
   * setters are called on the returned builder.
   */
  public static ActionMapsFragmentToTravelPlannerFragment actionMapsFragmentToTravelPlannerFragment(
      boolean TravelPlanner) {
    return new ActionMapsFragmentToTravelPlannerFragment(TravelPlanner);
  }

  /**
   * Takes no parameters because both arguments are optional, and favoriteType falls back to
   * ADDRESS in the Bundle when it is never set.
   */
  public static ActionMapsFragmentToSearchFavoritesFragment actionMapsFragmentToSearchFavoritesFragment(
      ) {
    return new ActionMapsFragmentToSearchFavoritesFragment();
  }

  /**
   * All three stop values are required and go straight into the builder's constructor, which
   * checks stopPlaceRef and stop for null.
   */
  public static ActionMapsFragmentToFavoriteStopDetailsFragment actionMapsFragmentToFavoriteStopDetailsFragment(
      @NonNull String stopName, @NonNull String stopPlaceRef, @NonNull Location stop) {
    return new ActionMapsFragmentToFavoriteStopDetailsFragment(stopName, stopPlaceRef, stop);
  }

  /**
   * The line is required and null-checked in the builder; origin_fragment can be set afterwards
   * and otherwise gets a default in the Bundle.
   */
  public static ActionMapsFragmentToStopDetailsFragment actionMapsFragmentToStopDetailsFragment(
      @NonNull Line line) {
    return new ActionMapsFragmentToStopDetailsFragment(line);
  }

  /**
   * Both values may be null, but the constructor stores them anyway, so both keys are always
   * present in the built arguments.
   */
  public static ActionMapsFragmentToLineDetailFragment actionMapsFragmentToLineDetailFragment(
      @Nullable LineFavorite LineFavorite, @Nullable String tripId) {
    return new ActionMapsFragmentToLineDetailFragment(LineFavorite, tripId);
  }

  /**
   * Targets the map screen itself and, like the other action-only factories, passes no arguments.
   */
  public static NavDirections actionMapsFragmentToMapsFragment() {
    return new ActionOnlyNavDirections(R.id.action_mapsFragment_to_mapsFragment);
  }

  /**
   * Builder for the travel-planner action. Its map always holds TravelPlanner from construction,
   * while favoriteTrip and favoriteAddress appear only after their setters run.
   */
  public static class ActionMapsFragmentToTravelPlannerFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value. The getters, equals, hashCode and getArguments
     * all read it, so each string key must be spelled the same in every one of them.
     */
    private final HashMap arguments = new HashMap();

    private ActionMapsFragmentToTravelPlannerFragment(boolean TravelPlanner) {
      arguments.put("TravelPlanner", TravelPlanner);
    }

    @NonNull
    public ActionMapsFragmentToTravelPlannerFragment setTravelPlanner(boolean TravelPlanner) {
      this.arguments.put("TravelPlanner", TravelPlanner);
      return this;
    }

    @NonNull
    public ActionMapsFragmentToTravelPlannerFragment setFavoriteTrip(
        @Nullable TripFavorite favoriteTrip) {
      this.arguments.put("favoriteTrip", favoriteTrip);
      return this;
    }

    @NonNull
    public ActionMapsFragmentToTravelPlannerFragment setFavoriteAddress(
        @Nullable AddressFavorite favoriteAddress) {
      this.arguments.put("favoriteAddress", favoriteAddress);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh Bundle on each call, so a setter called later affects only Bundles built
      // after it.
      Bundle __result = new Bundle();
      // The constructor always puts TravelPlanner, so this branch always runs and the boxed
      // Boolean never unboxes from null.
      if (arguments.containsKey("TravelPlanner")) {
        boolean TravelPlanner = (boolean) arguments.get("TravelPlanner");
        __result.putBoolean("TravelPlanner", TravelPlanner);
      }
      if (arguments.containsKey("favoriteTrip")) {
        TripFavorite favoriteTrip = (TripFavorite) arguments.get("favoriteTrip");
        // A null value takes the Parcelable branch whatever the declared type, since casting null
        // is allowed. A non-null value uses putParcelable if TripFavorite implements Parcelable,
        // else putSerializable if it is Serializable, else getArguments throws
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(TripFavorite.class) || favoriteTrip == null) {
          __result.putParcelable("favoriteTrip", (Parcelable) Parcelable.class.cast(favoriteTrip));
        } else if (Serializable.class.isAssignableFrom(TripFavorite.class)) {
          __result.putSerializable("favoriteTrip", (Serializable) Serializable.class.cast(favoriteTrip));
        } else {
          throw new UnsupportedOperationException(TripFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset favoriteTrip still gets a key holding null, so the receiver sees an explicit
        // null entry rather than a missing one.
        __result.putSerializable("favoriteTrip", null);
      }
      if (arguments.containsKey("favoriteAddress")) {
        AddressFavorite favoriteAddress = (AddressFavorite) arguments.get("favoriteAddress");
        // Makes the same Parcelable, Serializable or exception choice as for favoriteTrip, based
        // on AddressFavorite's type.
        if (Parcelable.class.isAssignableFrom(AddressFavorite.class) || favoriteAddress == null) {
          __result.putParcelable("favoriteAddress", (Parcelable) Parcelable.class.cast(favoriteAddress));
        } else if (Serializable.class.isAssignableFrom(AddressFavorite.class)) {
          __result.putSerializable("favoriteAddress", (Serializable) Serializable.class.cast(favoriteAddress));
        } else {
          throw new UnsupportedOperationException(AddressFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // As with favoriteTrip, an unset address is written as a null entry.
        __result.putSerializable("favoriteAddress", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of this navigation action; it also takes part in equals and hashCode.
      return R.id.action_mapsFragment_to_travelPlannerFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getTravelPlanner() {
      // Unboxing cast that never meets null, because the constructor always stores this key.
      return (boolean) arguments.get("TravelPlanner");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public TripFavorite getFavoriteTrip() {
      // Returns null both when the favorite was never set and when null was set explicitly; only
      // the map key tells these cases apart, as equals checks.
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
      ActionMapsFragmentToTravelPlannerFragment that = (ActionMapsFragmentToTravelPlannerFragment) object;
      // Key presence is compared before values, so an unset favorite and one set to null are not
      // equal even though both getters return null.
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
      // Always matches within one class, since getActionId returns a constant.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Chains TravelPlanner, both favorites and the action id, multiplying by 31 at each step.
      // Key presence is ignored, so equal builders always hash alike. Example: TravelPlanner true
      // and no favorites gives 1, then 32, 992, 30752, and finally 30752 × 31 plus the action id.
      int result = 1;
      result = 31 * result + (getTravelPlanner() ? 1 : 0);
      result = 31 * result + (getFavoriteTrip() != null ? getFavoriteTrip().hashCode() : 0);
      result = 31 * result + (getFavoriteAddress() != null ? getFavoriteAddress().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads values through the getters, so unset optional arguments print as null rather than as
      // their Bundle defaults.
      return "ActionMapsFragmentToTravelPlannerFragment(actionId=" + getActionId() + "){"
          + "TravelPlanner=" + getTravelPlanner()
          + ", favoriteTrip=" + getFavoriteTrip()
          + ", favoriteAddress=" + getFavoriteAddress()
          + "}";
    }
  }

  /**
   * Builder for the stop-details action: line is required at construction, and origin_fragment is
   * optional.
   */
  public static class ActionMapsFragmentToStopDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMapsFragmentToStopDetailsFragment(@NonNull Line line) {
      // Rejects null at run time, because the annotation alone does not stop a Java caller from
      // passing it.
      if (line == null) {
        throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("line", line);
    }

    @NonNull
    public ActionMapsFragmentToStopDetailsFragment setOriginFragment(@NonNull String originFragment) {
      if (originFragment == null) {
        throw new IllegalArgumentException("Argument \"origin_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin_fragment", originFragment);
      return this;
    }

    @NonNull
    public ActionMapsFragmentToStopDetailsFragment setLine(@NonNull Line line) {
      if (line == null) {
        throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("line", line);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // When no origin was set, the Bundle carries the text MapsFragment in its place.
      if (arguments.containsKey("origin_fragment")) {
        String originFragment = (String) arguments.get("origin_fragment");
        __result.putString("origin_fragment", originFragment);
      } else {
        __result.putString("origin_fragment", "MapsFragment");
      }
      // Always taken, since the constructor stores a non-null line and setLine refuses null;
      // Line's type then decides between Parcelable, Serializable and an exception.
      if (arguments.containsKey("line")) {
        Line line = (Line) arguments.get("line");
        if (Parcelable.class.isAssignableFrom(Line.class) || line == null) {
          __result.putParcelable("line", (Parcelable) Parcelable.class.cast(line));
        } else if (Serializable.class.isAssignableFrom(Line.class)) {
          __result.putSerializable("line", (Serializable) Serializable.class.cast(line));
        } else {
          throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_mapsFragment_to_stopDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOriginFragment() {
      // Reads only the map, so it returns null until setOriginFragment is called, whatever default
      // the Bundle gets.
      return (String) arguments.get("origin_fragment");
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionMapsFragmentToStopDetailsFragment that = (ActionMapsFragmentToStopDetailsFragment) object;
      // An origin set explicitly to MapsFragment and one left to the default are not equal,
      // because this presence check fails before the values are compared.
      if (arguments.containsKey("origin_fragment") != that.arguments.containsKey("origin_fragment")) {
        return false;
      }
      if (getOriginFragment() != null ? !getOriginFragment().equals(that.getOriginFragment()) : that.getOriginFragment() != null) {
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
      // Hashes origin, line and action id in that order; an unset origin contributes 0.
      result = 31 * result + (getOriginFragment() != null ? getOriginFragment().hashCode() : 0);
      result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMapsFragmentToStopDetailsFragment(actionId=" + getActionId() + "){"
          + "originFragment=" + getOriginFragment()
          + ", line=" + getLine()
          + "}";
    }
  }

  /**
   * Builder for the favorites search action; it starts with an empty map, and both of its
   * arguments are optional.
   */
  public static class ActionMapsFragmentToSearchFavoritesFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMapsFragmentToSearchFavoritesFragment() {
    }

    @NonNull
    public ActionMapsFragmentToSearchFavoritesFragment setFavoriteToEdit(
        @Nullable FavoriteEntity favoriteToEdit) {
      // Stores null as a present key, so an explicit null and an unset value differ in equals.
      this.arguments.put("favoriteToEdit", favoriteToEdit);
      return this;
    }

    @NonNull
    public ActionMapsFragmentToSearchFavoritesFragment setFavoriteType(
        @NonNull FavoriteType favoriteType) {
      // Unlike favoriteToEdit, a null type is refused, so once set this key always holds a real
      // value.
      if (favoriteType == null) {
        throw new IllegalArgumentException("Argument \"favoriteType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("favoriteType", favoriteType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("favoriteToEdit")) {
        FavoriteEntity favoriteToEdit = (FavoriteEntity) arguments.get("favoriteToEdit");
        // Makes the same Parcelable, Serializable or exception choice as elsewhere, based on
        // FavoriteEntity's type.
        if (Parcelable.class.isAssignableFrom(FavoriteEntity.class) || favoriteToEdit == null) {
          __result.putParcelable("favoriteToEdit", (Parcelable) Parcelable.class.cast(favoriteToEdit));
        } else if (Serializable.class.isAssignableFrom(FavoriteEntity.class)) {
          __result.putSerializable("favoriteToEdit", (Serializable) Serializable.class.cast(favoriteToEdit));
        } else {
          throw new UnsupportedOperationException(FavoriteEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset favoriteToEdit becomes a null entry in the Bundle.
        __result.putSerializable("favoriteToEdit", null);
      }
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
        // An unset type defaults to ADDRESS in the Bundle. Passing it to putSerializable only
        // compiles because FavoriteType is Serializable.
        __result.putSerializable("favoriteType", FavoriteType.ADDRESS);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_mapsFragment_to_searchFavoritesFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public FavoriteEntity getFavoriteToEdit() {
      return (FavoriteEntity) arguments.get("favoriteToEdit");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FavoriteType getFavoriteType() {
      // Reads only the map, so it returns null, not ADDRESS, until setFavoriteType is called.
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
      ActionMapsFragmentToSearchFavoritesFragment that = (ActionMapsFragmentToSearchFavoritesFragment) object;
      if (arguments.containsKey("favoriteToEdit") != that.arguments.containsKey("favoriteToEdit")) {
        return false;
      }
      if (getFavoriteToEdit() != null ? !getFavoriteToEdit().equals(that.getFavoriteToEdit()) : that.getFavoriteToEdit() != null) {
        return false;
      }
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
      // An unset favorite or type adds 0 at its step of the hash chain.
      result = 31 * result + (getFavoriteToEdit() != null ? getFavoriteToEdit().hashCode() : 0);
      result = 31 * result + (getFavoriteType() != null ? getFavoriteType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMapsFragmentToSearchFavoritesFragment(actionId=" + getActionId() + "){"
          + "favoriteToEdit=" + getFavoriteToEdit()
          + ", favoriteType=" + getFavoriteType()
          + "}";
    }
  }

  /**
   * Builder for the line-detail action; both arguments may be null and are stored by the
   * constructor.
   */
  public static class ActionMapsFragmentToLineDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMapsFragmentToLineDetailFragment(@Nullable LineFavorite LineFavorite,
        @Nullable String tripId) {
      // Storing the keys even for null values means getArguments always writes both, and every
      // instance has both keys present.
      arguments.put("LineFavorite", LineFavorite);
      arguments.put("tripId", tripId);
    }

    @NonNull
    public ActionMapsFragmentToLineDetailFragment setLineFavorite(
        @Nullable LineFavorite LineFavorite) {
      this.arguments.put("LineFavorite", LineFavorite);
      return this;
    }

    @NonNull
    public ActionMapsFragmentToLineDetailFragment setTripId(@Nullable String tripId) {
      this.arguments.put("tripId", tripId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("LineFavorite")) {
        LineFavorite LineFavorite = (LineFavorite) arguments.get("LineFavorite");
        // A null LineFavorite is written as a null Parcelable entry. A non-null one follows the
        // Parcelable, Serializable or exception choice for its type.
        if (Parcelable.class.isAssignableFrom(LineFavorite.class) || LineFavorite == null) {
          __result.putParcelable("LineFavorite", (Parcelable) Parcelable.class.cast(LineFavorite));
        } else if (Serializable.class.isAssignableFrom(LineFavorite.class)) {
          __result.putSerializable("LineFavorite", (Serializable) Serializable.class.cast(LineFavorite));
        } else {
          throw new UnsupportedOperationException(LineFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // tripId is always present, so the Bundle always holds it, possibly as null.
      if (arguments.containsKey("tripId")) {
        String tripId = (String) arguments.get("tripId");
        __result.putString("tripId", tripId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_mapsFragment_to_LineDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public LineFavorite getLineFavorite() {
      return (LineFavorite) arguments.get("LineFavorite");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getTripId() {
      return (String) arguments.get("tripId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMapsFragmentToLineDetailFragment that = (ActionMapsFragmentToLineDetailFragment) object;
      // Both keys exist on every instance, so these presence checks always agree and only the
      // values decide equality.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hashes LineFavorite, tripId and action id in that order, with 0 standing in for each null
      // value.
      result = 31 * result + (getLineFavorite() != null ? getLineFavorite().hashCode() : 0);
      result = 31 * result + (getTripId() != null ? getTripId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMapsFragmentToLineDetailFragment(actionId=" + getActionId() + "){"
          + "LineFavorite=" + getLineFavorite()
          + ", tripId=" + getTripId()
          + "}";
    }
  }

  /**
   * Builder for the favorite-stop details action; all three of its arguments are supplied up
   * front.
   */
  public static class ActionMapsFragmentToFavoriteStopDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMapsFragmentToFavoriteStopDetailsFragment(@NonNull String stopName,
        @NonNull String stopPlaceRef, @NonNull Location stop) {
      this.arguments.put("stopName", stopName);
      // stopPlaceRef and stop are checked before they are stored, and a null fails with
      // IllegalArgumentException naming that argument.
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
    public ActionMapsFragmentToFavoriteStopDetailsFragment setStopName(@NonNull String stopName) {
      this.arguments.put("stopName", stopName);
      return this;
    }

    @NonNull
    public ActionMapsFragmentToFavoriteStopDetailsFragment setStopPlaceRef(
        @NonNull String stopPlaceRef) {
      if (stopPlaceRef == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceRef\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopPlaceRef", stopPlaceRef);
      return this;
    }

    @NonNull
    public ActionMapsFragmentToFavoriteStopDetailsFragment setStop(@NonNull Location stop) {
      if (stop == null) {
        throw new IllegalArgumentException("Argument \"stop\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stop", stop);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor stores all three keys, so each branch runs. The strings go in with
      // putString, and the stop follows the Parcelable, Serializable or exception choice for
      // Location.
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
    public int getActionId() {
      return R.id.action_mapsFragment_to_favoriteStopDetailsFragment;
    }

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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMapsFragmentToFavoriteStopDetailsFragment that = (ActionMapsFragmentToFavoriteStopDetailsFragment) object;
      // Compares stopName, stopPlaceRef and stop in turn, each first by key presence and then by
      // content, before the action id.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hashes stopName, stopPlaceRef, stop and the action id in that order, matching the fields
      // that equals compares.
      result = 31 * result + (getStopName() != null ? getStopName().hashCode() : 0);
      result = 31 * result + (getStopPlaceRef() != null ? getStopPlaceRef().hashCode() : 0);
      result = 31 * result + (getStop() != null ? getStop().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMapsFragmentToFavoriteStopDetailsFragment(actionId=" + getActionId() + "){"
          + "stopName=" + getStopName()
          + ", stopPlaceRef=" + getStopPlaceRef()
          + ", stop=" + getStop()
          + "}";
    }
  }
}
