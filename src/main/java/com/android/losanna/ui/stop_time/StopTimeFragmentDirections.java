/*
 * Builds the navigation actions that lead away from the stop-time screen. Three static factories
 * each return a NavDirections whose getActionId gives the action's resource id and whose
 * getArguments gives the Bundle to pass. The action without arguments uses
 * ActionOnlyNavDirections; the other two are nested classes that keep their arguments in a
 * HashMap, check required values for null in the private constructor and in setters, and write the
 * map into a fresh Bundle on each getArguments call. Their setters return this, so optional
 * arguments can be chained onto the result of a factory before it is handed to navigation.
 */
package com.android.losanna.ui.stop_time;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.model.lines.Line;

import java.io.Serializable;
import java.util.HashMap;

public class StopTimeFragmentDirections {
  /**
   * Private so that the class is used only through its static factories.
   */
  private StopTimeFragmentDirections() {
  }

  @NonNull
  public static ActionStopTimeFragmentToLineMessagesDetailsFragment actionStopTimeFragmentToLineMessagesDetailsFragment(
      @NonNull String lineId) {
    return new ActionStopTimeFragmentToLineMessagesDetailsFragment(lineId);
  }

  @NonNull
  public static ActionTimeStopFragmentToStopDetailsFragment actionTimeStopFragmentToStopDetailsFragment(
      @NonNull Line line) {
    return new ActionTimeStopFragmentToStopDetailsFragment(line);
  }

  @NonNull
  public static NavDirections actionTimeStopFragmentToFavoritesExceedBottomSheet(
      ) {
    // No arguments travel with this action, so ActionOnlyNavDirections supplies an empty argument
    // bundle.
    return new ActionOnlyNavDirections(R.id.action_timeStopFragment_to_favoritesExceedBottomSheet);
  }

  public static class ActionStopTimeFragmentToLineMessagesDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionStopTimeFragmentToLineMessagesDetailsFragment(@NonNull String lineId) {
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineId", lineId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionStopTimeFragmentToLineMessagesDetailsFragment setLineId(@NonNull String lineId) {
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineId", lineId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionStopTimeFragmentToLineMessagesDetailsFragment setLine(@Nullable Line line) {
      // null is accepted and stored, after which the "line" key is present even though its value
      // is null.
      this.arguments.put("line", line);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("lineId")) {
        String lineId = (String) arguments.get("lineId");
        __outBundle.putString("lineId", lineId);
      }
      if (arguments.containsKey("line")) {
        Line line = (Line) arguments.get("line");
        // Parcelable is tested before Serializable, and a null line also takes the putParcelable
        // branch.
        if (Parcelable.class.isAssignableFrom(Line.class) || line == null) {
          __outBundle.putParcelable("line", (Parcelable) Parcelable.class.cast(line));
        } else if (Serializable.class.isAssignableFrom(Line.class)) {
          __outBundle.putSerializable("line", (Serializable) Serializable.class.cast(line));
        } else {
          throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When setLine was never called, the bundle still gets a null under "line", so the
        // receiving side always finds the key present.
        __outBundle.putSerializable("line", null);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_stopTimeFragment_to_lineMessagesDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLineId() {
      return (String) arguments.get("lineId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Line getLine() {
      return (Line) arguments.get("line");
    }

    @Override
    @SuppressWarnings({"unchecked", "deprecation"})
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStopTimeFragmentToLineMessagesDetailsFragment that = (ActionStopTimeFragmentToLineMessagesDetailsFragment) object;
      if (arguments.containsKey("lineId") != that.arguments.containsKey("lineId")) {
        return false;
      }
      if (getLineId() != null ? !getLineId().equals(that.getLineId()) : that.getLineId() != null) {
        return false;
      }
      // An absent line and a line set to null both read back as null, but they are unequal here
      // because key presence is compared first.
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
      result = 31 * result + (getLineId() != null ? getLineId().hashCode() : 0);
      result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
      // Starts at 1 and folds in each part times 31; a null lineId or line contributes 0, and the
      // action id is folded in last.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionStopTimeFragmentToLineMessagesDetailsFragment(actionId=" + getActionId() + "){"
          + "lineId=" + getLineId()
          + ", line=" + getLine()
          + "}";
    }
  }

  public static class ActionTimeStopFragmentToStopDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTimeStopFragmentToStopDetailsFragment(@NonNull Line line) {
      if (line == null) {
        throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("line", line);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTimeStopFragmentToStopDetailsFragment setOriginFragment(
        @NonNull String originFragment) {
      if (originFragment == null) {
        throw new IllegalArgumentException("Argument \"origin_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin_fragment", originFragment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTimeStopFragmentToStopDetailsFragment setLine(@NonNull Line line) {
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
      // The default "StopTimeFragment" goes into the bundle only, so getOriginFragment still
      // returns null when setOriginFragment was never called.
      if (arguments.containsKey("origin_fragment")) {
        String originFragment = (String) arguments.get("origin_fragment");
        __outBundle.putString("origin_fragment", originFragment);
      } else {
        __outBundle.putString("origin_fragment", "StopTimeFragment");
      }
      if (arguments.containsKey("line")) {
        Line line = (Line) arguments.get("line");
        // Same type order as the other action: Parcelable first, then Serializable, otherwise an
        // exception.
        if (Parcelable.class.isAssignableFrom(Line.class) || line == null) {
          __outBundle.putParcelable("line", (Parcelable) Parcelable.class.cast(line));
        } else if (Serializable.class.isAssignableFrom(Line.class)) {
          __outBundle.putSerializable("line", (Serializable) Serializable.class.cast(line));
        } else {
          throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_timeStopFragment_to_stopDetailsFragment;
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
    @SuppressWarnings({"unchecked", "deprecation"})
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTimeStopFragmentToStopDetailsFragment that = (ActionTimeStopFragmentToStopDetailsFragment) object;
      // Key presence counts, so an instance whose origin was set to "StopTimeFragment" is not
      // equal to one left at the default, even though both produce the same bundle.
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
      // A never-set origin contributes 0 to the hash, matching the null that getOriginFragment
      // returns for it.
      result = 31 * result + (getOriginFragment() != null ? getOriginFragment().hashCode() : 0);
      result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTimeStopFragmentToStopDetailsFragment(actionId=" + getActionId() + "){"
          + "originFragment=" + getOriginFragment()
          + ", line=" + getLine()
          + "}";
    }
  }
}
