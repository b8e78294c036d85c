/*
 * Builds the navigation requests that leave the timetable screen for two destinations, each
 * carrying typed values. Each static factory checks its required values and returns a
 * NavDirections object that keeps them in a private map keyed by the destination's argument names.
 * Chained setters can then check and overwrite entries. When a NavController navigates with one of
 * these objects, it reads getActionId to pick the graph action and getArguments to build the
 * Bundle the destination receives. equals and hashCode make two requests with the same action and
 * values compare equal.
 */
package com.android.losanna.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.model.lines.Line;
import com.android.losanna.model.locations.Location;

import java.io.Serializable;
import java.util.HashMap;

public class TimetableFragmentDirections {
  /**
   * The private constructor means the class is never instantiated; callers only use the static
   * factories, and each call returns a fresh request object.
   */
  private TimetableFragmentDirections() {
  }

  /**
   * Only the line is required here; origin_fragment stays unset, so the Bundle gets its default
   * unless setOriginFragment is chained after this call.
   */
  @NonNull
  public static ActionTimetableFragmentToStopDetailsFragment actionTimetableFragmentToStopDetailsFragment(
      @NonNull Line line) {
    return new ActionTimetableFragmentToStopDetailsFragment(line);
  }

  /**
   * stopName may be null, as the annotation allows, while stopPlaceRef and stop must be non-null
   * or the constructor throws IllegalArgumentException.
   */
  @NonNull
  public static ActionTimetableFragmentToFavoriteStopDetailsFragmentHoraires actionTimetableFragmentToFavoriteStopDetailsFragmentHoraires(
      @Nullable String stopName, @NonNull String stopPlaceRef, @NonNull Location stop) {
    return new ActionTimetableFragmentToFavoriteStopDetailsFragmentHoraires(stopName, stopPlaceRef, stop);
  }

  @SuppressWarnings("unchecked")
  public static class ActionTimetableFragmentToStopDetailsFragment implements NavDirections {
    /**
     * Raw map from argument name to value. Values enter only through the constructor and setters
     * under fixed keys, so the unchecked casts in the getters and in getArguments always match the
     * stored types.
     */
    private final HashMap arguments = new HashMap();

    private ActionTimetableFragmentToStopDetailsFragment(@NonNull Line line) {
      // The check runs at runtime because the annotation alone does not stop a null caller;
      // failing here keeps a null line out of the map and out of the Bundle.
      if (line == null) {
        throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("line", line);
    }

    /**
     * Returns this so calls can chain, e.g.
     * actionTimetableFragmentToStopDetailsFragment(line).setOriginFragment("X"), and a later call
     * overwrites an earlier value.
     */
    @NonNull
    public ActionTimetableFragmentToStopDetailsFragment setOriginFragment(
        @NonNull String originFragment) {
      if (originFragment == null) {
        throw new IllegalArgumentException("Argument \"origin_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin_fragment", originFragment);
      return this;
    }

    @NonNull
    public ActionTimetableFragmentToStopDetailsFragment setLine(@NonNull Line line) {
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
      Bundle __outBundle = new Bundle();
      // If setOriginFragment was never called, the Bundle still gets origin_fragment =
      // "TimetableFragment", so the destination finds a value under that key on every navigation
      // from here.
      if (arguments.containsKey("origin_fragment")) {
        String originFragment = (String) arguments.get("origin_fragment");
        __outBundle.putString("origin_fragment", originFragment);
      } else {
        __outBundle.putString("origin_fragment", "TimetableFragment");
      }
      if (arguments.containsKey("line")) {
        Line line = (Line) arguments.get("line");
        // The test is on the Line class, not the instance, so every call takes the same branch. A
        // Parcelable Line goes in with putParcelable, a Serializable one with putSerializable, and
        // a type that is neither makes this method throw UnsupportedOperationException when
        // navigation builds the Bundle.
        if (Parcelable.class.isAssignableFrom(Line.class) || line == null) {
          __outBundle.putParcelable("line", Parcelable.class.cast(line));
        } else if (Serializable.class.isAssignableFrom(Line.class)) {
          __outBundle.putSerializable("line", Serializable.class.cast(line));
        } else {
          throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    /**
     * The R.id constant names the action in the navigation graph; the controller uses it to find
     * the destination.
     */
    @Override
    public int getActionId() {
      return R.id.action_timetableFragment_to_stopDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOriginFragment() {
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
      ActionTimetableFragmentToStopDetailsFragment that = (ActionTimetableFragmentToStopDetailsFragment) object;
      // Each argument is matched in the same way: first whether the key is present, then its value
      // with a null-aware equals. The action id is compared last, and all checks must pass.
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
      // The values fold in with a multiplier of 31, and int overflow wraps. For example, with no
      // origin set, a line hash h and an action id a, the steps are 1, then 31, then 961 + h, then
      // 29791 + 31h + a.
      int result = 1;
      result = 31 * result + (getOriginFragment() != null ? getOriginFragment().hashCode() : 0);
      result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTimetableFragmentToStopDetailsFragment(actionId=" + getActionId() + "){"
          + "originFragment=" + getOriginFragment()
          + ", line=" + getLine()
          + "}";
    }
  }

  /**
   * Request for the favourite-stop destination, carrying three values: the stop name, its place
   * reference and its Location.
   */
  @SuppressWarnings("unchecked")
  public static class ActionTimetableFragmentToFavoriteStopDetailsFragmentHoraires implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * stopName is stored without a check, so it may be null. If stopPlaceRef is null, the
     * constructor throws before stop is looked at, and the message names the first bad argument.
     */
    private ActionTimetableFragmentToFavoriteStopDetailsFragmentHoraires(@NonNull String stopName,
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
    public ActionTimetableFragmentToFavoriteStopDetailsFragmentHoraires setStopName(
        @NonNull String stopName) {
      this.arguments.put("stopName", stopName);
      return this;
    }

    @NonNull
    public ActionTimetableFragmentToFavoriteStopDetailsFragmentHoraires setStopPlaceRef(
        @NonNull String stopPlaceRef) {
      if (stopPlaceRef == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceRef\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopPlaceRef", stopPlaceRef);
      return this;
    }

    @NonNull
    public ActionTimetableFragmentToFavoriteStopDetailsFragmentHoraires setStop(
        @NonNull Location stop) {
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
      Bundle __outBundle = new Bundle();
      // The constructor puts all three keys, so all three are written here, with stopName possibly
      // written as a null string; there are no defaults in this action.
      if (arguments.containsKey("stopName")) {
        String stopName = (String) arguments.get("stopName");
        __outBundle.putString("stopName", stopName);
      }
      if (arguments.containsKey("stopPlaceRef")) {
        String stopPlaceRef = (String) arguments.get("stopPlaceRef");
        __outBundle.putString("stopPlaceRef", stopPlaceRef);
      }
      if (arguments.containsKey("stop")) {
        Location stop = (Location) arguments.get("stop");
        // Same rule as for Line: the Location class decides between putParcelable and
        // putSerializable, and a class that is neither makes this method throw
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(Location.class) || stop == null) {
          __outBundle.putParcelable("stop", Parcelable.class.cast(stop));
        } else if (Serializable.class.isAssignableFrom(Location.class)) {
          __outBundle.putSerializable("stop", Serializable.class.cast(stop));
        } else {
          throw new UnsupportedOperationException(Location.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_timetableFragment_to_favoriteStopDetailsFragmentHoraires;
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
      ActionTimetableFragmentToFavoriteStopDetailsFragmentHoraires that = (ActionTimetableFragmentToFavoriteStopDetailsFragmentHoraires) object;
      // Each key's presence and value are compared in turn (stopName, stopPlaceRef, stop), then
      // the action id.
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
      // Same 31-multiplier fold in the order stopName, stopPlaceRef, stop, action id. A null
      // stopName adds 0, so equal requests always give equal hashes.
      int result = 1;
      result = 31 * result + (getStopName() != null ? getStopName().hashCode() : 0);
      result = 31 * result + (getStopPlaceRef() != null ? getStopPlaceRef().hashCode() : 0);
      result = 31 * result + (getStop() != null ? getStop().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTimetableFragmentToFavoriteStopDetailsFragmentHoraires(actionId=" + getActionId() + "){"
          + "stopName=" + getStopName()
          + ", stopPlaceRef=" + getStopPlaceRef()
          + ", stop=" + getStop()
          + "}";
    }
  }
}
