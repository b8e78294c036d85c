/*
 * Builds the navigation requests that leave the trip detail screen for four destinations. Two
 * destinations need no data and get an ActionOnlyNavDirections that holds only the action id. The
 * other two get an action object of their own that keeps its arguments in a HashMap keyed by
 * argument name. The caller gets one from a static factory, may change values through chained
 * setters, and then hands it to the Navigation library, which reads getActionId and getArguments
 * to build the destination's Bundle. The key strings written here must match the ones read on the
 * receiving side, such as TripLineDetailFragmentArgs.fromBundle.
 */
package com.android.losanna.ui.trip_detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.model.lines.Line;
import com.android.losanna.storing.data.LineFavorite;

import java.io.Serializable;
import java.util.HashMap;

public class TripDetailFragmentDirections {
  /**
   * The constructor is private because the class is only a holder for static factory methods and
   * is never instantiated.
   */
  private TripDetailFragmentDirections() {
  }

  /**
   * No data goes with this action, so ActionOnlyNavDirections supplies the id and an empty
   * argument Bundle.
   */
  public static NavDirections actionTripDetailFragmentToBuyTicketBottomSheetFragment() {
    return new ActionOnlyNavDirections(R.id.action_tripDetailFragment_to_buyTicketBottomSheetFragment);
  }

  public static NavDirections actionTripDetailFragmentToBuyChooseTicketFragment() {
    return new ActionOnlyNavDirections(R.id.action_tripDetailFragment_to_buyChooseTicketFragment);
  }

  /**
   * LineFavorite is required and the four strings may be null; the constructor puts all five keys,
   * because the receiving side rejects a Bundle in which any key is missing.
   */
  public static TripDetailFragmentDirections.ActionTripDetailFragmentToTripLineDetailFragment actionTripDetailFragmentToTripLineDetailFragment(
      @NonNull LineFavorite LineFavorite, String tripId, String origin, String destination,
      String operatingDay) {
    return new TripDetailFragmentDirections.ActionTripDetailFragmentToTripLineDetailFragment(LineFavorite, tripId, origin, destination, operatingDay);
  }

  /**
   * Only lineId is required here; the optional line value is attached afterwards through setLine.
   */
  public static TripDetailFragmentDirections.ActionTripDetailFragmentToLineMessagesDetailsFragment actionTripDetailFragmentToLineMessagesDetailsFragment(
      @NonNull String lineId) {
    return new TripDetailFragmentDirections.ActionTripDetailFragmentToLineMessagesDetailsFragment(lineId);
  }

  public static class ActionTripDetailFragmentToTripLineDetailFragment implements NavDirections {
    /**
     * The map's keys are the Bundle key names, and the getters cast on read because the map is
     * raw. Whether a key is present counts separately from its value: equals compares both.
     */
    private final HashMap arguments = new HashMap();

    private ActionTripDetailFragmentToTripLineDetailFragment(
        @NonNull LineFavorite LineFavorite, String tripId, String origin, String destination,
        String operatingDay) {
      // The @NonNull annotation does not stop a null at run time, so the check here turns a null
      // LineFavorite into an IllegalArgumentException at once rather than a failure on the
      // receiving screen; setLineFavorite repeats the check.
      if (LineFavorite == null) {
        throw new IllegalArgumentException("Argument \"LineFavorite\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("LineFavorite", LineFavorite);
      this.arguments.put("tripId", tripId);
      this.arguments.put("origin", origin);
      this.arguments.put("destination", destination);
      this.arguments.put("operatingDay", operatingDay);
    }

    /**
     * Each setter overwrites one entry in place and returns this, so calls can be chained before
     * navigating.
     */
    public TripDetailFragmentDirections.ActionTripDetailFragmentToTripLineDetailFragment setLineFavorite(
        @NonNull LineFavorite LineFavorite) {
      if (LineFavorite == null) {
        throw new IllegalArgumentException("Argument \"LineFavorite\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("LineFavorite", LineFavorite);
      return this;
    }

    /**
     * The string setters accept null; the key stays present, so the receiver reads a null value
     * rather than finding the argument missing.
     */
    public TripDetailFragmentDirections.ActionTripDetailFragmentToTripLineDetailFragment setTripId(
        String tripId) {
      this.arguments.put("tripId", tripId);
      return this;
    }

    public TripDetailFragmentDirections.ActionTripDetailFragmentToTripLineDetailFragment setOrigin(
        String origin) {
      this.arguments.put("origin", origin);
      return this;
    }

    public TripDetailFragmentDirections.ActionTripDetailFragmentToTripLineDetailFragment setDestination(
        String destination) {
      this.arguments.put("destination", destination);
      return this;
    }

    public TripDetailFragmentDirections.ActionTripDetailFragmentToTripLineDetailFragment setOperatingDay(
        String operatingDay) {
      this.arguments.put("operatingDay", operatingDay);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A fresh Bundle is built from the map on each call, so setters called after an earlier
      // getArguments call still affect later navigation.
      Bundle __result = new Bundle();
      if (arguments.containsKey("LineFavorite")) {
        LineFavorite LineFavorite = (LineFavorite) arguments.get("LineFavorite");
        // The branch is chosen by testing LineFavorite's declared class, not the instance, so
        // every call takes the same one. Parcelable is tried first, a null value also goes through
        // putParcelable, and Serializable is used only when the class is not Parcelable.
        if (Parcelable.class.isAssignableFrom(LineFavorite.class) || LineFavorite == null) {
          __result.putParcelable("LineFavorite", Parcelable.class.cast(LineFavorite));
        } else if (Serializable.class.isAssignableFrom(LineFavorite.class)) {
          __result.putSerializable("LineFavorite", Serializable.class.cast(LineFavorite));
        } else {
          // Reached only when LineFavorite's class implements neither interface, in which case
          // every call fails here.
          throw new UnsupportedOperationException(LineFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Strings are copied as they are, null included, and only when their key is in the map.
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

    @Override
    public int getActionId() {
      // Navigation looks up this resource id in the navigation graph to find the target screen.
      return R.id.action_tripDetailFragment_to_tripLineDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LineFavorite getLineFavorite() {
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      TripDetailFragmentDirections.ActionTripDetailFragmentToTripLineDetailFragment that = (TripDetailFragmentDirections.ActionTripDetailFragmentToTripLineDetailFragment) object;
      // Two actions are equal only when each argument has the same key presence and an equal value
      // (two nulls match) and the action ids agree.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the values in a fixed order with multiplier 31, with 0 for null, and then adds
      // the action id. Int overflow wraps silently, which does not matter for a hash, and key
      // presence is left out, which stays consistent with equals.
      int result = 1;
      result = 31 * result + (getLineFavorite() != null ? getLineFavorite().hashCode() : 0);
      result = 31 * result + (getTripId() != null ? getTripId().hashCode() : 0);
      result = 31 * result + (getOrigin() != null ? getOrigin().hashCode() : 0);
      result = 31 * result + (getDestination() != null ? getDestination().hashCode() : 0);
      result = 31 * result + (getOperatingDay() != null ? getOperatingDay().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and every argument value, for logging and debugging.
      return "ActionTripDetailFragmentToTripLineDetailFragment(actionId=" + getActionId() + "){"
          + "LineFavorite=" + getLineFavorite()
          + ", tripId=" + getTripId()
          + ", origin=" + getOrigin()
          + ", destination=" + getDestination()
          + ", operatingDay=" + getOperatingDay()
          + "}";
    }
  }

  /**
   * Directions to the line messages screen; lineId is mandatory and line is optional.
   */
  public static class ActionTripDetailFragmentToLineMessagesDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionTripDetailFragmentToLineMessagesDetailsFragment(@NonNull String lineId) {
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      // Only lineId goes into the map here, so the line key stays absent until setLine is called.
      this.arguments.put("lineId", lineId);
    }

    public TripDetailFragmentDirections.ActionTripDetailFragmentToLineMessagesDetailsFragment setLineId(
        @NonNull String lineId) {
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineId", lineId);
      return this;
    }

    /**
     * setLine takes null too, and storing null still marks the key present, which changes the
     * result of equals.
     */
    public TripDetailFragmentDirections.ActionTripDetailFragmentToLineMessagesDetailsFragment setLine(
        Line line) {
      this.arguments.put("line", line);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("lineId")) {
        String lineId = (String) arguments.get("lineId");
        __result.putString("lineId", lineId);
      }
      if (arguments.containsKey("line")) {
        Line line = (Line) arguments.get("line");
        // Applies the same class-based choice as for LineFavorite above: Parcelable first, with
        // null routed through putParcelable, then Serializable, and otherwise an exception.
        if (Parcelable.class.isAssignableFrom(Line.class) || line == null) {
          __result.putParcelable("line", Parcelable.class.cast(line));
        } else if (Serializable.class.isAssignableFrom(Line.class)) {
          __result.putSerializable("line", Serializable.class.cast(line));
        } else {
          throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When setLine was never called, the Bundle still gets a line key holding null, so the
        // receiver finds the key rather than a missing argument.
        __result.putSerializable("line", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_tripDetailFragment_to_lineMessagesDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLineId() {
      return (String) arguments.get("lineId");
    }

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
      TripDetailFragmentDirections.ActionTripDetailFragmentToLineMessagesDetailsFragment that = (TripDetailFragmentDirections.ActionTripDetailFragmentToLineMessagesDetailsFragment) object;
      // Compares key presence and value for lineId, then for line, then the action id.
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
      // Uses the same 31-multiplier scheme as the other action: lineId, then line, then the action
      // id.
      result = 31 * result + (getLineId() != null ? getLineId().hashCode() : 0);
      result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTripDetailFragmentToLineMessagesDetailsFragment(actionId=" + getActionId() + "){"
          + "lineId=" + getLineId()
          + ", line=" + getLine()
          + "}";
    }
  }
}
