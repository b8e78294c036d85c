/*
 * Describes one navigation action as a NavDirections value that pairs an action id with an
 * argument Bundle. A non-null lineId is required by the static factory, and an optional Line may
 * be attached with setLine. getArguments converts the private map into the Bundle given to the
 * destination. equals and hashCode include the action id besides both arguments.
 */
package com.android.losanna.ui.line_detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.model.lines.Line;

import java.io.Serializable;
import java.util.HashMap;

public class LineDetailsFragmentHorairesDirections {
  /**
   * Private, so callers can only reach the static factory.
   */
  private LineDetailsFragmentHorairesDirections() {
  }

  @NonNull
  public static ActionFavoriteLineDetailsFragmentToLineMessagesDetailsFragment actionFavoriteLineDetailsFragmentToLineMessagesDetailsFragment(
      @NonNull String lineId) {
    return new ActionFavoriteLineDetailsFragmentToLineMessagesDetailsFragment(lineId);
  }

  public static class ActionFavoriteLineDetailsFragmentToLineMessagesDetailsFragment implements NavDirections {
    /**
     * Always contains "lineId"; contains "line" only after setLine, even if it was given null.
     */
    private final HashMap arguments = new HashMap();

    private ActionFavoriteLineDetailsFragmentToLineMessagesDetailsFragment(@NonNull String lineId) {
      // NonNull is not checked by the runtime, so this explicit test makes a null lineId fail with
      // IllegalArgumentException at construction.
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineId", lineId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFavoriteLineDetailsFragmentToLineMessagesDetailsFragment setLineId(
        @NonNull String lineId) {
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineId", lineId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFavoriteLineDetailsFragmentToLineMessagesDetailsFragment setLine(
        Line line) {
      // No null check; once called, the key counts as present for equals even when it holds null.
      this.arguments.put("line", line);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("lineId")) {
        String lineId = (String) arguments.get("lineId");
        __result.putString("lineId", lineId);
      }
      if (arguments.containsKey("line")) {
        Line line = (Line) arguments.get("line");
        // A null line always takes the putParcelable path. A non-null one is stored as Parcelable
        // or Serializable by Line's declared type, or throws if it is neither.
        if (Parcelable.class.isAssignableFrom(Line.class) || line == null) {
          __result.putParcelable("line", (Parcelable) Parcelable.class.cast(line));
        } else if (Serializable.class.isAssignableFrom(Line.class)) {
          __result.putSerializable("line", (Serializable) Serializable.class.cast(line));
        } else {
          throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Without a setLine call the key is still written, holding null, so the Bundle always has
        // a "line" entry.
        __result.putSerializable("line", null);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Included in equality, so equal arguments with different action ids compare unequal.
      return R.id.action_favoriteLineDetailsFragment_to_lineMessagesDetailsFragment;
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
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFavoriteLineDetailsFragmentToLineMessagesDetailsFragment that = (ActionFavoriteLineDetailsFragmentToLineMessagesDetailsFragment) object;
      if (arguments.containsKey("lineId") != that.arguments.containsKey("lineId")) {
        return false;
      }
      if (getLineId() != null ? !getLineId().equals(that.getLineId()) : that.getLineId() != null) {
        return false;
      }
      // An absent "line" and a null "line" are unequal here, though getArguments produces the same
      // Bundle for both.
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
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getLineId() != null ? getLineId().hashCode() : 0);
      result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
      // With lineId hash a, line hash b and action id c, the result is 31*(31*(31 + a) + b) + c =
      // 29791 + 961a + 31b + c, wrapping on int overflow. An unset or null line contributes 0.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionFavoriteLineDetailsFragmentToLineMessagesDetailsFragment(actionId=" + getActionId() + "){"
          + "lineId=" + getLineId()
          + ", line=" + getLine()
          + "}";
    }
  }
}
