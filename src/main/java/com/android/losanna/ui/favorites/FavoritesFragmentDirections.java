/*
 * Builds the navigation requests that leave the favorites screen. Each static factory returns a
 * NavDirections, which pairs a fixed R.id action id with the arguments that destination needs.
 * Three actions carry no arguments and use ActionOnlyNavDirections. The other three return nested
 * builder classes that keep their values in a private HashMap keyed by argument name; callers may
 * chain setters before navigating. The Navigation library reads getActionId and getArguments, and
 * getArguments copies the map into a Bundle under the same keys. Required references are
 * null-checked in constructors and setters, so a missing value throws IllegalArgumentException
 * when the object is built or changed.
 */
package com.android.losanna.ui.favorites;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.model.lines.Line;
import com.android.losanna.model.locations.Location;
import com.android.losanna.storing.data.AddressFavorite;
import com.android.losanna.storing.data.TripFavorite;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories; each method name matches one action declared for the favorites
 * destination in the navigation resources.
 */
public class FavoritesFragmentDirections {
  /**
   * Private so the class cannot be instantiated; every use goes through the static methods.
   */
  private FavoritesFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFavoritesFragmentToModalBottomSheet() {
    // No arguments are attached, so the destination receives an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_favoritesFragment_to_modalBottomSheet);
  }

  @NonNull
  public static NavDirections actionFavoritesFragmentToSearchODFragment() {
    return new ActionOnlyNavDirections(R.id.action_favoritesFragment_to_searchODFragment);
  }

  @NonNull
  public static NavDirections actionFavoritesFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_favoritesFragment_to_loginFragment);
  }

  /**
   * stopName may be null, while stopPlaceRef and stop are required; a null for either required one
   * throws from the nested constructor.
   */
  @NonNull
  public static ActionFavoritesFragmentToFavoriteStopDetailsFragment actionFavoritesFragmentToFavoriteStopDetailsFragment(
      @Nullable String stopName, @NonNull String stopPlaceRef,
          @NonNull Location stop) {
    return new ActionFavoritesFragmentToFavoriteStopDetailsFragment(stopName, stopPlaceRef, stop);
  }

  /**
   * Four reference arguments are required and null-checked; directionFilter is a primitive int, so
   * it has no null case and is passed on unchanged.
   */
  @NonNull
  public static ActionFavoritesFragmentToStopTimeFragment actionFavoritesFragmentToStopTimeFragment(
      @NonNull String stopPlaceName, @NonNull String destinationName,
          @NonNull String stopPlaceRef, @NonNull Line line, int directionFilter) {
    return new ActionFavoritesFragmentToStopTimeFragment(stopPlaceName, destinationName, stopPlaceRef, line, directionFilter);
  }

  /**
   * Only the boolean flag is required here; favoriteTrip and favoriteAddress are optional and can
   * be added afterwards with the returned object's setters.
   */
  @NonNull
  public static ActionFavoritesFragmentToTravelPlannerFragment actionFavoritesFragmentToTravelPlannerFragment(
      boolean TravelPlanner) {
    return new ActionFavoritesFragmentToTravelPlannerFragment(TravelPlanner);
  }

  /**
   * Carries a stop name, stop reference and Location to the stop details screen; setters return
   * this so values can be chained after the factory call.
   */
  public static class ActionFavoritesFragmentToFavoriteStopDetailsFragment implements NavDirections {
    /**
     * Keys double as the Bundle keys written by getArguments; whether a key is present, not just
     * its value, is compared in equals.
     */
    private final HashMap arguments = new HashMap();

    private ActionFavoritesFragmentToFavoriteStopDetailsFragment(@Nullable String stopName,
        @NonNull String stopPlaceRef, @NonNull Location stop) {
      // Checks run before any put, so a failed call leaves the map untouched.
      if (stopPlaceRef == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceRef\" is marked as non-null but was passed a null value.");
      }
      if (stop == null) {
        throw new IllegalArgumentException("Argument \"stop\" is marked as non-null but was passed a null value.");
      }
      // stopName is stored even when null, so its key is always present and getArguments writes a
      // null string rather than omitting it.
      this.arguments.put("stopName", stopName);
      this.arguments.put("stopPlaceRef", stopPlaceRef);
      this.arguments.put("stop", stop);
    }

    @NonNull
    public ActionFavoritesFragmentToFavoriteStopDetailsFragment setStopName(@Nullable String stopName) {
      this.arguments.put("stopName", stopName);
      return this;
    }

    @NonNull
    public ActionFavoritesFragmentToFavoriteStopDetailsFragment setStopPlaceRef(
        @NonNull String stopPlaceRef) {
      // Setters repeat the constructor's null checks, so the required entries stay non-null for
      // the whole life of the object.
      if (stopPlaceRef == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceRef\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopPlaceRef", stopPlaceRef);
      return this;
    }

    @NonNull
    public ActionFavoritesFragmentToFavoriteStopDetailsFragment setStop(@NonNull Location stop) {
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
      // The constructor puts all three keys, so each of these branches runs for every instance of
      // this class.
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
        // The Parcelable test comes first; a null stop also takes this branch because Class.cast
        // accepts null, so the Bundle gets a null Parcelable entry.
        if (Parcelable.class.isAssignableFrom(Location.class) || stop == null) {
          __result.putParcelable("stop", (Parcelable) Parcelable.class.cast(stop));
        } else if (Serializable.class.isAssignableFrom(Location.class)) {
          __result.putSerializable("stop", (Serializable) Serializable.class.cast(stop));
        } else {
          // With neither interface the failure surfaces only when the Bundle is built, not when
          // the object is created.
          throw new UnsupportedOperationException(Location.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id names the action, not the destination, so the navigation graph decides which screen
      // opens.
      return R.id.action_favoritesFragment_to_favoriteStopDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getStopName() {
      return (String) arguments.get("stopName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStopPlaceRef() {
      // Never returns null in practice because the constructor and setter both refuse null for
      // this key.
      return (String) arguments.get("stopPlaceRef");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Location getStop() {
      return (Location) arguments.get("stop");
    }

    @Override
    public boolean equals(Object object) {
      // Equality requires the same class and then, for each key in turn, matching presence and
      // matching value; the action id is compared last.
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFavoritesFragmentToFavoriteStopDetailsFragment that = (ActionFavoritesFragmentToFavoriteStopDetailsFragment) object;
      // Presence is checked separately because a get on an absent key and on a key stored as null
      // both return null.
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
      // Delegates to Location.equals, so two stops count as equal only as far as that method
      // decides.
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
      // Folds each value in with the factor 31 and wraps on int overflow; a null stopName adds 0,
      // so with nulls only the other values and the action id shape the result.
      int result = 1;
      result = 31 * result + (getStopName() != null ? getStopName().hashCode() : 0);
      result = 31 * result + (getStopPlaceRef() != null ? getStopPlaceRef().hashCode() : 0);
      result = 31 * result + (getStop() != null ? getStop().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Includes the action id and every argument, with nulls shown as the text null.
      return "ActionFavoritesFragmentToFavoriteStopDetailsFragment(actionId=" + getActionId() + "){"
          + "stopName=" + getStopName()
          + ", stopPlaceRef=" + getStopPlaceRef()
          + ", stop=" + getStop()
          + "}";
    }
  }

  /**
   * Carries the stop, destination, stop reference, Line and a direction filter to the stop time
   * screen; all five keys are set by the constructor.
   */
  public static class ActionFavoritesFragmentToStopTimeFragment implements NavDirections {
    /**
     * Same map-based storage as the other builders; the int filter is kept boxed as an Integer.
     */
    private final HashMap arguments = new HashMap();

    private ActionFavoritesFragmentToStopTimeFragment(@NonNull String stopPlaceName,
        @NonNull String destinationName, @NonNull String stopPlaceRef, @NonNull Line line,
            int directionFilter) {
      if (stopPlaceName == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceName\" is marked as non-null but was passed a null value.");
      }
      if (destinationName == null) {
        throw new IllegalArgumentException("Argument \"destinationName\" is marked as non-null but was passed a null value.");
      }
      if (stopPlaceRef == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceRef\" is marked as non-null but was passed a null value.");
      }
      if (line == null) {
        // The message and the map key use the capitalised name Line, matching the Bundle key the
        // destination reads.
        throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
      }
      // Insertion happens only after all four checks pass.
      this.arguments.put("stopPlaceName", stopPlaceName);
      this.arguments.put("destinationName", destinationName);
      this.arguments.put("stopPlaceRef", stopPlaceRef);
      this.arguments.put("Line", line);
      // Autoboxed on put; getDirectionFilter and getArguments unbox it with an int cast.
      this.arguments.put("directionFilter", directionFilter);
    }

    @NonNull
    public ActionFavoritesFragmentToStopTimeFragment setStopPlaceName(@NonNull String stopPlaceName) {
      if (stopPlaceName == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopPlaceName", stopPlaceName);
      return this;
    }

    @NonNull
    public ActionFavoritesFragmentToStopTimeFragment setDestinationName(
        @NonNull String destinationName) {
      if (destinationName == null) {
        throw new IllegalArgumentException("Argument \"destinationName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("destinationName", destinationName);
      return this;
    }

    @NonNull
    public ActionFavoritesFragmentToStopTimeFragment setStopPlaceRef(
        @NonNull String stopPlaceRef) {
      if (stopPlaceRef == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceRef\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopPlaceRef", stopPlaceRef);
      return this;
    }

    @NonNull
    public ActionFavoritesFragmentToStopTimeFragment setLine(@NonNull Line line) {
      if (line == null) {
        throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("Line", line);
      return this;
    }

    @NonNull
    public ActionFavoritesFragmentToStopTimeFragment setDirectionFilter(int directionFilter) {
      // Any int is accepted; no range is enforced here, so meaning is left to the receiving
      // screen.
      this.arguments.put("directionFilter", directionFilter);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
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
      if (arguments.containsKey("Line")) {
        Line line = (Line) arguments.get("Line");
        // Same branch order as for Location: Parcelable first, null routed through putParcelable,
        // Serializable as fallback.
        if (Parcelable.class.isAssignableFrom(Line.class) || line == null) {
          __result.putParcelable("Line", (Parcelable) Parcelable.class.cast(line));
        } else if (Serializable.class.isAssignableFrom(Line.class)) {
          __result.putSerializable("Line", (Serializable) Serializable.class.cast(line));
        } else {
          throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("directionFilter")) {
        // The constructor always puts this key, so the unboxing cast never sees null.
        int directionFilter = (int) arguments.get("directionFilter");
        __result.putInt("directionFilter", directionFilter);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_favoritesFragment_to_StopTimeFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStopPlaceName() {
      return (String) arguments.get("stopPlaceName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDestinationName() {
      return (String) arguments.get("destinationName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStopPlaceRef() {
      return (String) arguments.get("stopPlaceRef");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Line getLine() {
      return (Line) arguments.get("Line");
    }

    @SuppressWarnings("unchecked")
    public int getDirectionFilter() {
      // Unboxes the stored Integer; presence is guaranteed by the constructor for every instance.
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
      ActionFavoritesFragmentToStopTimeFragment that = (ActionFavoritesFragmentToStopTimeFragment) object;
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
      // Delegates to Line.equals, so line equality depends on that class.
      if (getLine() != null ? !getLine().equals(that.getLine()) : that.getLine() != null) {
        return false;
      }
      if (arguments.containsKey("directionFilter") != that.arguments.containsKey("directionFilter")) {
        return false;
      }
      // Compared as primitives after the presence check, since both sides always hold a value.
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
      // The int is added directly; for example, directionFilter 2 adds 2 after the running result
      // is multiplied by 31.
      result = 31 * result + getDirectionFilter();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFavoritesFragmentToStopTimeFragment(actionId=" + getActionId() + "){"
          + "stopPlaceName=" + getStopPlaceName()
          + ", destinationName=" + getDestinationName()
          + ", stopPlaceRef=" + getStopPlaceRef()
          + ", Line=" + getLine()
          + ", directionFilter=" + getDirectionFilter()
          + "}";
    }
  }

  /**
   * Opens the travel planner with a required flag and two optional favorites; only the flag is
   * stored when the object is created.
   */
  public static class ActionFavoritesFragmentToTravelPlannerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionFavoritesFragmentToTravelPlannerFragment(boolean TravelPlanner) {
      // The favorite keys are left absent here, so getArguments falls through to its else branches
      // unless a setter runs.
      this.arguments.put("TravelPlanner", TravelPlanner);
    }

    @NonNull
    public ActionFavoritesFragmentToTravelPlannerFragment setTravelPlanner(boolean TravelPlanner) {
      this.arguments.put("TravelPlanner", TravelPlanner);
      return this;
    }

    @NonNull
    public ActionFavoritesFragmentToTravelPlannerFragment setFavoriteTrip(
        @Nullable TripFavorite favoriteTrip) {
      // Storing null still makes the key present, which changes equals but not the Bundle
      // contents, since both paths write a null value.
      this.arguments.put("favoriteTrip", favoriteTrip);
      return this;
    }

    @NonNull
    public ActionFavoritesFragmentToTravelPlannerFragment setFavoriteAddress(
        @Nullable AddressFavorite favoriteAddress) {
      this.arguments.put("favoriteAddress", favoriteAddress);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores this key, so the flag is written on every call.
      if (arguments.containsKey("TravelPlanner")) {
        boolean TravelPlanner = (boolean) arguments.get("TravelPlanner");
        __result.putBoolean("TravelPlanner", TravelPlanner);
      }
      if (arguments.containsKey("favoriteTrip")) {
        TripFavorite favoriteTrip = (TripFavorite) arguments.get("favoriteTrip");
        // Uses the same Parcelable-then-Serializable choice as the other builders, with null sent
        // to putParcelable.
        if (Parcelable.class.isAssignableFrom(TripFavorite.class) || favoriteTrip == null) {
          __result.putParcelable("favoriteTrip", (Parcelable) Parcelable.class.cast(favoriteTrip));
        } else if (Serializable.class.isAssignableFrom(TripFavorite.class)) {
          __result.putSerializable("favoriteTrip", (Serializable) Serializable.class.cast(favoriteTrip));
        } else {
          throw new UnsupportedOperationException(TripFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When no favorite trip was set the key is still written with a null value, so the
        // receiving screen always finds the key and reads null.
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
        // Same default for the address: a null entry is written instead of leaving the key out.
        __result.putSerializable("favoriteAddress", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_favoritesFragment_to_travelPlannerFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getTravelPlanner() {
      // Safe to unbox because the constructor and setTravelPlanner are the only writers and both
      // pass a primitive.
      return (boolean) arguments.get("TravelPlanner");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public TripFavorite getFavoriteTrip() {
      // Returns null both when the trip was never set and when it was set to null; only equals
      // tells the two apart.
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
      ActionFavoritesFragmentToTravelPlannerFragment that = (ActionFavoritesFragmentToTravelPlannerFragment) object;
      if (arguments.containsKey("TravelPlanner") != that.arguments.containsKey("TravelPlanner")) {
        return false;
      }
      if (getTravelPlanner() != that.getTravelPlanner()) {
        return false;
      }
      // An object whose trip was never set is not equal to one set explicitly to null, even though
      // both getters return null.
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
      // Example with TravelPlanner true and both favorites null: 1 becomes 31+1=32, then 992, then
      // 30752, and finally 953312 plus the action id, wrapping on int overflow. An unset favorite
      // and one set to null both add 0, so they hash alike while equals still separates them.
      int result = 1;
      result = 31 * result + (getTravelPlanner() ? 1 : 0);
      result = 31 * result + (getFavoriteTrip() != null ? getFavoriteTrip().hashCode() : 0);
      result = 31 * result + (getFavoriteAddress() != null ? getFavoriteAddress().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows unset and null favorites the same way, both as null.
      return "ActionFavoritesFragmentToTravelPlannerFragment(actionId=" + getActionId() + "){"
          + "TravelPlanner=" + getTravelPlanner()
          + ", favoriteTrip=" + getFavoriteTrip()
          + ", favoriteAddress=" + getFavoriteAddress()
          + "}";
    }
  }
}
