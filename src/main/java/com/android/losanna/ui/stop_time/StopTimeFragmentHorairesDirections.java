/*
 * Describes the three navigation actions available from the stop-time screen, each pairing an
 * action id from R.id with a Bundle of arguments that the navigation component reads through
 * getActionId and getArguments. The static factory methods are the only way to get one. The two
 * actions with arguments have private constructors that take their required value, accept optional
 * values through chained setters, and turn their internal HashMap into the destination Bundle in
 * getArguments. The third action carries no arguments and is returned as a plain
 * ActionOnlyNavDirections.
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

/**
 * Holds only static factories; the private constructor prevents instances.
 */
public class StopTimeFragmentHorairesDirections {
  private StopTimeFragmentHorairesDirections() {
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
  public static NavDirections actionTimeStopFragmentToFavoritesExceedBottomSheet() {
    return new ActionOnlyNavDirections(R.id.action_timeStopFragment_to_favoritesExceedBottomSheet);
  }

  /**
   * lineId is required and checked both on construction and in setLineId; line is optional and may
   * be set to null.
   */
  public static class ActionStopTimeFragmentToLineMessagesDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionStopTimeFragmentToLineMessagesDetailsFragment(@NonNull String lineId) {
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineId", lineId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionStopTimeFragmentToLineMessagesDetailsFragment setLineId(@NonNull String lineId) {
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineId", lineId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionStopTimeFragmentToLineMessagesDetailsFragment setLine(@Nullable Line line) {
      // No null check: null is a permitted value and is stored as an explicit entry, which makes
      // containsKey("line") true.
      this.arguments.put("line", line);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("lineId")) {
        String lineId = (String) arguments.get("lineId");
        __result.putString("lineId", lineId);
      }
      // line is always written: when never set, the else branch stores null under "line", so the
      // destination bundle holds the key either way; a stored Line goes through putParcelable or
      // putSerializable according to the declared Line type.
      if (arguments.containsKey("line")) {
        Line line = (Line) arguments.get("line");
        // An explicitly set null takes the Parcelable branch and is stored with putParcelable,
        // while the never-set case uses putSerializable(null); both leave null under the key.
        if (Parcelable.class.isAssignableFrom(Line.class) || line == null) {
          __result.putParcelable("line", (Parcelable) Parcelable.class.cast(line));
        } else if (Serializable.class.isAssignableFrom(Line.class)) {
          __result.putSerializable("line", (Serializable) Serializable.class.cast(line));
        } else {
          throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("line", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_stopTimeFragment_to_lineMessagesDetailsFragment;
    }

    /**
     * Never null, because the constructor and setLineId both reject a null lineId.
     */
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

    /**
     * Besides key presence and values, compares getActionId, so equality also requires the same
     * action. An instance that never called setLine and one that called setLine(null) differ in
     * containsKey and are unequal, even though their getArguments bundles carry the same null.
     */
    @Override
    @SuppressWarnings("unchecked")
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

    /**
     * Folds lineId, line and the action id with multiplier 31; a line set to null and a line never
     * set both contribute 0.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getLineId() != null ? getLineId().hashCode() : 0);
      result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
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

  /**
   * line is required; origin_fragment is optional and falls back to a fixed default only when the
   * Bundle is built.
   */
  public static class ActionTimeStopFragmentToStopDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionTimeStopFragmentToStopDetailsFragment(@NonNull Line line) {
      if (line == null) {
        throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("line", line);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTimeStopFragmentToStopDetailsFragment setOriginFragment(
        @NonNull String originFragment) {
      if (originFragment == null) {
        throw new IllegalArgumentException("Argument \"origin_fragment\" is marked as non-null but was passed a null value.");
      }
      // Stored under the key "origin_fragment", not the Java name originFragment, and getArguments
      // writes it under that same key.
      this.arguments.put("origin_fragment", originFragment);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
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
      Bundle __result = new Bundle();
      // An unset origin_fragment is filled with "StopTimeFragment" in the Bundle only; the map is
      // left unchanged.
      if (arguments.containsKey("origin_fragment")) {
        String originFragment = (String) arguments.get("origin_fragment");
        __result.putString("origin_fragment", originFragment);
      } else {
        __result.putString("origin_fragment", "StopTimeFragment");
      }
      if (arguments.containsKey("line")) {
        Line line = (Line) arguments.get("line");
        // line was checked non-null on entry, so only the declared Line type decides between
        // putParcelable and putSerializable, and a type implementing neither throws
        // UnsupportedOperationException.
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
      return R.id.action_timeStopFragment_to_stopDetailsFragment;
    }

    /**
     * Reads the map only, so until setOriginFragment is called it returns null, whereas
     * getArguments supplies "StopTimeFragment" for the same key.
     */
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

    /**
     * Compares key presence, so an instance given setOriginFragment("StopTimeFragment") is unequal
     * to one left at the default, although both produce the same Bundle.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTimeStopFragmentToStopDetailsFragment that = (ActionTimeStopFragmentToStopDetailsFragment) object;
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

    /**
     * Same 31-based fold as the other action: origin_fragment (0 when unset), then line, then the
     * action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getOriginFragment() != null ? getOriginFragment().hashCode() : 0);
      result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Uses the getters, so an unset origin prints as null rather than the default sent in the
      // Bundle.
      return "ActionTimeStopFragmentToStopDetailsFragment(actionId=" + getActionId() + "){"
          + "originFragment=" + getOriginFragment()
          + ", line=" + getLine()
          + "}";
    }
  }
}
