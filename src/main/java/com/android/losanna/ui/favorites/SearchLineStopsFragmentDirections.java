/*
 * Builds navigation requests that leave the line-stops search screen. Two static factories wrap a
 * plain action ID in an ActionOnlyNavDirections with no arguments. The third returns a typed
 * directions object that carries a required Line. A caller gets that object, may replace the line
 * with setLine, and passes it to a NavController, which reads getActionId and getArguments. The
 * Line stays in a private map until getArguments packs it into a Bundle under the key "line".
 */
package com.android.losanna.ui.favorites;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.model.lines.Line;

import java.io.Serializable;
import java.util.HashMap;

public class SearchLineStopsFragmentDirections {
  private SearchLineStopsFragmentDirections() {
  }

  @NonNull
  public static ActionSearchLineStopsFragmentToSearchStopsByLineFragment actionSearchLineStopsFragmentToSearchStopsByLineFragment(
      @NonNull Line line) {
    return new ActionSearchLineStopsFragmentToSearchStopsByLineFragment(line);
  }

  @NonNull
  public static NavDirections actionSearchLineStopsFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_searchLineStopsFragment_to_homeFragment);
  }

  @NonNull
  public static NavDirections actionSearchLineStopsFragmentToFavFragment() {
    return new ActionOnlyNavDirections(R.id.action_searchLineStopsFragment_to_FavFragment);
  }

  public static class ActionSearchLineStopsFragmentToSearchStopsByLineFragment implements NavDirections {
    /**
     * Maps each argument name to its value. The constructor always puts "line", and setLine only
     * replaces it, so the key is present for the object's whole life.
     */
    private final HashMap arguments = new HashMap();

    private ActionSearchLineStopsFragmentToSearchStopsByLineFragment(@NonNull Line line) {
      // The annotation does not stop a null at runtime, so this check rejects it here, where the
      // caller passes it, and not later when the Bundle is built.
      if (line == null) {
        throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("line", line);
    }

    @NonNull
    public ActionSearchLineStopsFragmentToSearchStopsByLineFragment setLine(@NonNull Line line) {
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
      if (arguments.containsKey("line")) {
        Line line = (Line) arguments.get("line");
        // The put method is chosen from the declared class Line, not from the runtime object. A
        // null line takes the Parcelable branch, since casting null succeeds for any class. If
        // Line is neither Parcelable nor Serializable, every call throws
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
    @IdRes
    public int getActionId() {
      return R.id.action_searchLineStopsFragment_to_searchStopsByLineFragment;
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
      ActionSearchLineStopsFragmentToSearchStopsByLineFragment that = (ActionSearchLineStopsFragmentToSearchStopsByLineFragment) object;
      if (arguments.containsKey("line") != that.arguments.containsKey("line")) {
        return false;
      }
      // Two null lines count as equal. The containsKey check above runs first, so two objects that
      // differ in having the key are unequal even when both getLine calls return null.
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
      // Example: if the line's hashCode is 5, result becomes 31*1+5=36, then 31*36 + actionId =
      // 1116 + actionId.
      result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSearchLineStopsFragmentToSearchStopsByLineFragment(actionId=" + getActionId() + "){"
          + "line=" + getLine()
          + "}";
    }
  }
}
