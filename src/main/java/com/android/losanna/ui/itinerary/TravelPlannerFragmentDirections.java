/*
 * Supplies the navigation actions that lead away from the travel-planner screen, each as a
 * NavDirections value naming an action id. Four actions carry no data and are built as
 * ActionOnlyNavDirections. The action toward trip detail takes a Trip plus origin and destination
 * LocationResult values. The nested class keeps these in a string-keyed map, rejects null, and
 * copies them into a Bundle under the same keys when getArguments is called. Callers obtain an
 * instance from the static method and may replace any value through the chaining setters.
 */
package com.android.losanna.ui.itinerary;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.model.LocationResult;
import com.android.losanna.model.trips.Trip;

import java.io.Serializable;
import java.util.HashMap;

public class TravelPlannerFragmentDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private TravelPlannerFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTravelPlannerFragmentToSearchLocationFragment() {
    // No arguments travel with this action, so its getArguments gives an empty Bundle.
    return new ActionOnlyNavDirections(R.id.action_travelPlannerFragment_to_searchLocationFragment);
  }

  @NonNull
  public static ActionTravelPlannerFragmentToTripDetailFragment actionTravelPlannerFragmentToTripDetailFragment(
      @NonNull Trip trip, @NonNull LocationResult originGeo,
      @NonNull LocationResult destinationGeo) {
    // Null checks happen in the constructor, so a null value throws IllegalArgumentException from
    // this call despite the @NonNull hints.
    return new ActionTravelPlannerFragmentToTripDetailFragment(trip, originGeo, destinationGeo);
  }

  @NonNull
  public static NavDirections actionTravelPlannerFragmentToMapsFragment() {
    return new ActionOnlyNavDirections(R.id.action_travelPlannerFragment_to_mapsFragment);
  }

  @NonNull
  public static NavDirections actionTravelPlannerFragmentToFiltersFragment() {
    return new ActionOnlyNavDirections(R.id.action_travelPlannerFragment_to_filtersFragment);
  }

  @NonNull
  public static NavDirections actionTravelPlannerFragmentToFavoritesExceedBottomSheet(
      ) {
      // Same shape as the other argument-free actions; only the action id differs.
      return new ActionOnlyNavDirections(R.id.action_travelPlannerFragment_to_favoritesExceedBottomSheet);
    }

  /**
   * The map is private and changed only by the constructor and setters, which reject null. All
   * three keys are therefore present with non-null values for the life of the object.
   */
  public static class ActionTravelPlannerFragmentToTripDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTravelPlannerFragmentToTripDetailFragment(@NonNull Trip trip,
        @NonNull LocationResult originGeo, @NonNull LocationResult destinationGeo) {
      // @NonNull does not stop a null at run time; this check does. Because it throws from the
      // constructor, no half-filled instance escapes.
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

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTravelPlannerFragmentToTripDetailFragment setTrip(@NonNull Trip trip) {
      // Setters repeat the constructor's check so a replacement cannot bring null back in; each
      // returns this for chaining.
      if (trip == null) {
        throw new IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("trip", trip);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTravelPlannerFragmentToTripDetailFragment setOriginGeo(
        @NonNull LocationResult originGeo) {
      if (originGeo == null) {
        throw new IllegalArgumentException("Argument \"originGeo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("originGeo", originGeo);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTravelPlannerFragmentToTripDetailFragment setDestinationGeo(
        @NonNull LocationResult destinationGeo) {
      if (destinationGeo == null) {
        throw new IllegalArgumentException("Argument \"destinationGeo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("destinationGeo", destinationGeo);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle on each call, so changes to the returned one do not touch this object's map.
      Bundle __result = new Bundle();
      // Always true here, since the constructor stores every key. The null alternative in the next
      // condition cannot arise either, because nulls are rejected.
      if (arguments.containsKey("trip")) {
        Trip trip = (Trip) arguments.get("trip");
        // The type test depends only on Trip's class, so for a given build every call takes the
        // same branch. Parcelable wins when the class implements both interfaces.
        if (Parcelable.class.isAssignableFrom(Trip.class) || trip == null) {
          __result.putParcelable("trip", (Parcelable) Parcelable.class.cast(trip));
        } else if (Serializable.class.isAssignableFrom(Trip.class)) {
          __result.putSerializable("trip", (Serializable) Serializable.class.cast(trip));
        } else {
          throw new UnsupportedOperationException(Trip.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("originGeo")) {
        LocationResult originGeo = (LocationResult) arguments.get("originGeo");
        // Origin and destination share the LocationResult class test, so both always go through
        // the same kind of put.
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

    @Override
    public int getActionId() {
      // The action id ties these arguments to one navigation action; equals and hashCode include
      // it.
      return R.id.action_travelPlannerFragment_to_tripDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Trip getTrip() {
      // Never null, because the map holds only non-null values under this key.
      return (Trip) arguments.get("trip");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LocationResult getOriginGeo() {
      return (LocationResult) arguments.get("originGeo");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LocationResult getDestinationGeo() {
      return (LocationResult) arguments.get("destinationGeo");
    }

    @Override
    public boolean equals(Object object) {
      if(this == object) {
          return true;
      }
      if(object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTravelPlannerFragmentToTripDetailFragment that = (ActionTravelPlannerFragmentToTripDetailFragment)object;
      // The presence checks always pass here, since every key is always present, so the value
      // comparisons decide.
      if(arguments.containsKey("trip") != that.arguments.containsKey("trip")) {
        return false;
      }
      if(getTrip() != null ? !getTrip().equals(that.getTrip()) : that.getTrip() != null) {
        return false;
      }
      if(arguments.containsKey("originGeo") != that.arguments.containsKey("originGeo")) {
        return false;
      }
      if(getOriginGeo() != null ? !getOriginGeo().equals(that.getOriginGeo()) : that.getOriginGeo() != null) {
        return false;
      }
      if(arguments.containsKey("destinationGeo") != that.arguments.containsKey("destinationGeo")) {
        return false;
      }
      if(getDestinationGeo() != null ? !getDestinationGeo().equals(that.getDestinationGeo()) : that.getDestinationGeo() != null) {
        return false;
      }
      // Compared last. It is the same constant for every instance of this class, so on its own it
      // never makes two instances unequal.
      if(getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With hash codes t, o and d and action id a, the result is (((31+t)*31+o)*31+d)*31+a, with
      // int overflow wrapping around.
      result = 31 * result + (getTrip() != null ? getTrip().hashCode() : 0);
      result = 31 * result + (getOriginGeo() != null ? getOriginGeo().hashCode() : 0);
      result = 31 * result + (getDestinationGeo() != null ? getDestinationGeo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Puts the action id ahead of the values; each value's own toString supplies its text.
      return "ActionTravelPlannerFragmentToTripDetailFragment(actionId=" + getActionId() + "){"
          + "trip=" + getTrip()
          + ", originGeo=" + getOriginGeo()
          + ", destinationGeo=" + getDestinationGeo()
          + "}";
    }
  }
}
