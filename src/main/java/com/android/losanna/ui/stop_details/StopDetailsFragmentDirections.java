/*
 * Builds the navigation requests that leave the stop details screen for three destinations: a stop
 * time screen, a modal bottom sheet and a line messages screen. Each static factory creates an
 * action object that keeps its arguments in a raw HashMap, checks the non-null ones at
 * construction, and allows further edits through chainable setters. When navigation runs,
 * getArguments turns the map into a Bundle under the same key names, and getActionId names the
 * action to follow. equals and hashCode compare the argument values together with the action ID.
 */
package com.android.losanna.ui.stop_details;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.model.lines.Line;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class StopDetailsFragmentDirections {
  /**
   * Private constructor, since only the static factories are meant to be called.
   */
  private StopDetailsFragmentDirections() {
  }

  /**
   * Passes straight to the private constructor, which performs the null checks; the parameter
   * named Line is stored under the capitalised key "Line".
   */
  @NonNull
  public static ActionStopDetailsFragmentToStopTimeFragment actionStopDetailsFragmentToStopTimeFragment(
      @NonNull String stopPlaceName, @NonNull String destinationName, @NonNull String stopPlaceRef,
      @NonNull Line Line, int directionFilter) {
    return new ActionStopDetailsFragmentToStopTimeFragment(stopPlaceName, destinationName, stopPlaceRef, Line, directionFilter);
  }

  /**
   * The two arrays are stored by reference, so changing them after this call changes what
   * getArguments later puts in the Bundle.
   */
  @NonNull
  public static ActionStopDetailsFragmentToStopDetailsModalBottomSheetFragment actionStopDetailsFragmentToStopDetailsModalBottomSheetFragment(
      @NonNull String[] patternsString, @NonNull int[] patternsStops) {
    return new ActionStopDetailsFragmentToStopDetailsModalBottomSheetFragment(patternsString, patternsStops);
  }

  /**
   * Only lineId is required here; the optional line is added afterwards through setLine on the
   * returned object.
   */
  @NonNull
  public static ActionStopDetailsFragmentToLineMessagesDetailsFragment actionStopDetailsFragmentToLineMessagesDetailsFragment(
      @NonNull String lineId) {
    return new ActionStopDetailsFragmentToLineMessagesDetailsFragment(lineId);
  }

  /**
   * Arguments for the stop time screen: three strings, a Line and an int direction filter, all
   * present from construction on.
   */
  public static class ActionStopDetailsFragmentToStopTimeFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionStopDetailsFragmentToStopTimeFragment(@NonNull String stopPlaceName,
        @NonNull String destinationName, @NonNull String stopPlaceRef, @NonNull Line Line,
        int directionFilter) {
      // Checks run in parameter order, so the first null argument decides the message of the
      // IllegalArgumentException; values stored before it are lost along with the half-built
      // object.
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
      if (Line == null) {
        throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
      }
      // Stored under "Line" with a capital L, unlike the "line" key used by the line messages
      // action and by StopDetailsFragmentArgs; the receiving screen must read the same spelling.
      this.arguments.put("Line", Line);
      // The int is autoboxed to Integer; it can never be null, so this key is present in every
      // instance.
      this.arguments.put("directionFilter", directionFilter);
    }

    /**
     * Replaces a single value and returns this for chaining. The null check matches the
     * constructor's, so the non-null rule holds after any number of edits.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionStopDetailsFragmentToStopTimeFragment setStopPlaceName(
        @NonNull String stopPlaceName) {
      if (stopPlaceName == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopPlaceName", stopPlaceName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionStopDetailsFragmentToStopTimeFragment setDestinationName(
        @NonNull String destinationName) {
      if (destinationName == null) {
        throw new IllegalArgumentException("Argument \"destinationName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("destinationName", destinationName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionStopDetailsFragmentToStopTimeFragment setStopPlaceRef(
        @NonNull String stopPlaceRef) {
      if (stopPlaceRef == null) {
        throw new IllegalArgumentException("Argument \"stopPlaceRef\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopPlaceRef", stopPlaceRef);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionStopDetailsFragmentToStopTimeFragment setLine(@NonNull Line Line) {
      if (Line == null) {
        throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("Line", Line);
      return this;
    }

    /**
     * Accepts any int, including negative values; no range is enforced here.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionStopDetailsFragmentToStopTimeFragment setDirectionFilter(int directionFilter) {
      this.arguments.put("directionFilter", directionFilter);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on every call, so setter edits made after a call do not reach a Bundle
      // already returned.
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
        Line Line = (Line) arguments.get("Line");
        // Line's class decides whether the value is stored as Parcelable or Serializable,
        // Parcelable being tried first. A class that is neither ends in
        // UnsupportedOperationException at the moment navigation asks for the arguments.
        if (Parcelable.class.isAssignableFrom(Line.class) || Line == null) {
          __result.putParcelable("Line", Parcelable.class.cast(Line));
        } else if (Serializable.class.isAssignableFrom(Line.class)) {
          __result.putSerializable("Line", Serializable.class.cast(Line));
        } else {
          throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("directionFilter")) {
        // Unboxes the Integer stored by the constructor, which is present in every instance.
        int directionFilter = (int) arguments.get("directionFilter");
        __result.putInt("directionFilter", directionFilter);
      }
      return __result;
    }

    /**
     * Action ID from the navigation resources; the NavController follows it to reach the
     * destination.
     */
    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_stopDetailsFragment_to_stopTimeFragment;
    }

    /**
     * Getters cast the raw map values back to their types; each required key is filled in the
     * constructor, so these never return null.
     */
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

    /**
     * Unboxes the stored Integer; the constructor always sets this key, so the value is always
     * there.
     */
    @SuppressWarnings("unchecked")
    public int getDirectionFilter() {
      return (int) arguments.get("directionFilter");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Each argument is compared first by key presence and then by value, with nulls matching
      // nulls; directionFilter is compared as a plain int.
      ActionStopDetailsFragmentToStopTimeFragment that = (ActionStopDetailsFragmentToStopTimeFragment) object;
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
      // Multiplies by 31 before adding each part, in declaration order, and ends with the action
      // ID; a null string or Line adds 0.
      result = 31 * result + (getStopPlaceName() != null ? getStopPlaceName().hashCode() : 0);
      result = 31 * result + (getDestinationName() != null ? getDestinationName().hashCode() : 0);
      result = 31 * result + (getStopPlaceRef() != null ? getStopPlaceRef().hashCode() : 0);
      result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
      result = 31 * result + getDirectionFilter();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action ID and every argument; Line is printed through its own toString.
      return "ActionStopDetailsFragmentToStopTimeFragment(actionId=" + getActionId() + "){"
          + "stopPlaceName=" + getStopPlaceName()
          + ", destinationName=" + getDestinationName()
          + ", stopPlaceRef=" + getStopPlaceRef()
          + ", Line=" + getLine()
          + ", directionFilter=" + getDirectionFilter()
          + "}";
    }
  }

  /**
   * Arguments for the bottom sheet: a String array and an int array, both required and kept as the
   * caller's own array objects.
   */
  public static class ActionStopDetailsFragmentToStopDetailsModalBottomSheetFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionStopDetailsFragmentToStopDetailsModalBottomSheetFragment(
        @NonNull String[] patternsString, @NonNull int[] patternsStops) {
      // Both arrays are checked only for null. Empty arrays are accepted, and the two lengths are
      // never compared with each other.
      if (patternsString == null) {
        throw new IllegalArgumentException("Argument \"patternsString\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("patternsString", patternsString);
      if (patternsStops == null) {
        throw new IllegalArgumentException("Argument \"patternsStops\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("patternsStops", patternsStops);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionStopDetailsFragmentToStopDetailsModalBottomSheetFragment setPatternsString(
        @NonNull String[] patternsString) {
      if (patternsString == null) {
        throw new IllegalArgumentException("Argument \"patternsString\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("patternsString", patternsString);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionStopDetailsFragmentToStopDetailsModalBottomSheetFragment setPatternsStops(
        @NonNull int[] patternsStops) {
      if (patternsStops == null) {
        throw new IllegalArgumentException("Argument \"patternsStops\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("patternsStops", patternsStops);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // The arrays go into the Bundle through putStringArray and putIntArray, so the receiving
      // screen reads them back as String[] and int[].
      Bundle __result = new Bundle();
      if (arguments.containsKey("patternsString")) {
        String[] patternsString = (String[]) arguments.get("patternsString");
        __result.putStringArray("patternsString", patternsString);
      }
      if (arguments.containsKey("patternsStops")) {
        int[] patternsStops = (int[]) arguments.get("patternsStops");
        __result.putIntArray("patternsStops", patternsStops);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_stopDetailsFragment_to_stopDetailsModalBottomSheetFragment;
    }

    /**
     * Returns the stored array itself, so later changes to it by any holder also show in later
     * getArguments calls.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String[] getPatternsString() {
      return (String[]) arguments.get("patternsString");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public int[] getPatternsStops() {
      return (int[]) arguments.get("patternsStops");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStopDetailsFragmentToStopDetailsModalBottomSheetFragment that = (ActionStopDetailsFragmentToStopDetailsModalBottomSheetFragment) object;
      if (arguments.containsKey("patternsString") != that.arguments.containsKey("patternsString")) {
        return false;
      }
      // Arrays inherit Object.equals, so this compares array references, not contents.
      if (getPatternsString() != null ? !getPatternsString().equals(that.getPatternsString()) : that.getPatternsString() != null) {
        return false;
      }
      if (arguments.containsKey("patternsStops") != that.arguments.containsKey("patternsStops")) {
        return false;
      }
      if (getPatternsStops() != null ? !getPatternsStops().equals(that.getPatternsStops()) : that.getPatternsStops() != null) {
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
      // Arrays.hashCode hashes the contents element by element and returns 0 for a null array.
      result = 31 * result + Arrays.hashCode(getPatternsString());
      result = 31 * result + Arrays.hashCode(getPatternsStops());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Concatenating an array prints its type and identity hash, not its elements.
      return "ActionStopDetailsFragmentToStopDetailsModalBottomSheetFragment(actionId=" + getActionId() + "){"
          + "patternsString=" + getPatternsString()
          + ", patternsStops=" + getPatternsStops()
          + "}";
    }
  }

  /**
   * Arguments for the line messages screen: a required lineId string and an optional Line that
   * stays out of the map until setLine is called.
   */
  public static class ActionStopDetailsFragmentToLineMessagesDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionStopDetailsFragmentToLineMessagesDetailsFragment(@NonNull String lineId) {
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineId", lineId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionStopDetailsFragmentToLineMessagesDetailsFragment setLineId(
        @NonNull String lineId) {
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineId", lineId);
      return this;
    }

    /**
     * Accepts null. Even a null value adds the "line" key to the map, which equals treats
     * differently from never calling setLine.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionStopDetailsFragmentToLineMessagesDetailsFragment setLine(@Nullable Line line) {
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
      // When setLine was called, its value is stored as Parcelable or Serializable according to
      // Line's class; a null passed to setLine goes through putParcelable.
      if (arguments.containsKey("line")) {
        Line line = (Line) arguments.get("line");
        if (Parcelable.class.isAssignableFrom(Line.class) || line == null) {
          __result.putParcelable("line", Parcelable.class.cast(line));
        } else if (Serializable.class.isAssignableFrom(Line.class)) {
          __result.putSerializable("line", Serializable.class.cast(line));
        } else {
          throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Without setLine the Bundle still receives a "line" entry holding null, so the receiving
        // screen always finds the key and reads null from it. The cast on null changes nothing at
        // runtime.
        @SuppressLint("UseValueOf")
        Serializable line = null;
        line = (Serializable) line;
        __result.putSerializable("line", line);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_stopDetailsFragment_to_lineMessagesDetailsFragment;
    }

    /**
     * Non-null, since both the constructor and setLineId reject null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getLineId() {
      return (String) arguments.get("lineId");
    }

    /**
     * Returns null both when setLine was never called and when it was called with null.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public Line getLine() {
      return (Line) arguments.get("line");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStopDetailsFragmentToLineMessagesDetailsFragment that = (ActionStopDetailsFragmentToLineMessagesDetailsFragment) object;
      if (arguments.containsKey("lineId") != that.arguments.containsKey("lineId")) {
        return false;
      }
      if (getLineId() != null ? !getLineId().equals(that.getLineId()) : that.getLineId() != null) {
        return false;
      }
      // Key presence is tested before values, so an object whose setLine got null does not equal
      // one where setLine was never called, even though getLine returns null for both.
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
      // An absent line and a null line both add 0 here, so the two objects described in equals
      // hash alike while comparing as unequal.
      result = 31 * result + (getLineId() != null ? getLineId().hashCode() : 0);
      result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionStopDetailsFragmentToLineMessagesDetailsFragment(actionId=" + getActionId() + "){"
          + "lineId=" + getLineId()
          + ", line=" + getLine()
          + "}";
    }
  }
}
