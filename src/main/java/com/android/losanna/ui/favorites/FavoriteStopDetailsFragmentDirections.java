/*
 * Static factories for the three navigation actions leaving the favorite-stop details screen, each
 * pairing a fixed action id from R with its arguments. The two actions with arguments keep them in
 * a private map and build a Bundle only when getArguments is called. The exceeded-favorites action
 * has no arguments and uses ActionOnlyNavDirections. Equality includes the action id, so two
 * directions with equal arguments but different ids are not equal.
 */
package com.android.losanna.ui.favorites;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.storing.data.LineFavorite;

import java.io.Serializable;
import java.util.HashMap;

public class FavoriteStopDetailsFragmentDirections {
  /**
   * Private so the class serves only as a holder for its static factories.
   */
  private FavoriteStopDetailsFragmentDirections() {
  }

  /**
   * Neither LineFavorite nor tripId is null-checked, so either may be passed as null and is stored
   * as null.
   */
  @NonNull
  public static ActionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2 actionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2(
      LineFavorite LineFavorite, String tripId) {
    return new ActionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2(LineFavorite, tripId);
  }

  /**
   * No arguments travel with this action, so the action id alone is enough.
   */
  @NonNull
  public static NavDirections actionFavoriteStopDetailsFragmentToFavoritesExceedBottomSheet() {
    return new ActionOnlyNavDirections(R.id.action_favoriteStopDetailsFragment_to_favoritesExceedBottomSheet);
  }

  /**
   * A null stopId throws IllegalArgumentException in the constructor, so no action object is
   * returned for it.
   */
  @NonNull
  public static ActionFavoriteStopDetailsFragmentToStopLinesMessagesDetailsFragment actionFavoriteStopDetailsFragmentToStopLinesMessagesDetailsFragment(
      @NonNull String stopId) {
    return new ActionFavoriteStopDetailsFragmentToStopLinesMessagesDetailsFragment(stopId);
  }

  /**
   * Carries a LineFavorite and a trip id; the setters return this so calls can be chained before
   * the object is passed on for navigation.
   */
  public static class ActionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2 implements NavDirections {
    /**
     * Holds both keys from construction onward, possibly with null values.
     */
    private final HashMap arguments = new HashMap();

    private ActionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2(LineFavorite LineFavorite,
        String tripId) {
      this.arguments.put("LineFavorite", LineFavorite);
      this.arguments.put("tripId", tripId);
    }

    @NonNull
    public ActionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2 setLineFavorite(
        LineFavorite LineFavorite) {
      this.arguments.put("LineFavorite", LineFavorite);
      return this;
    }

    @NonNull
    public ActionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2 setTripId(
        String tripId) {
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
        // A null LineFavorite takes the Parcelable branch, so putParcelable records the key with a
        // null value; otherwise the branch depends only on the LineFavorite class, with Parcelable
        // chosen over Serializable when the class is both.
        if (Parcelable.class.isAssignableFrom(LineFavorite.class) || LineFavorite == null) {
          __result.putParcelable("LineFavorite", Parcelable.class.cast(LineFavorite));
        } else if (Serializable.class.isAssignableFrom(LineFavorite.class)) {
          __result.putSerializable("LineFavorite", Serializable.class.cast(LineFavorite));
        } else {
          throw new UnsupportedOperationException(LineFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("tripId")) {
        String tripId = (String) arguments.get("tripId");
        __result.putString("tripId", tripId);
      }
      return __result;
    }

    /**
     * Fixed id of this action in the navigation graph; it also takes part in equals and hashCode.
     */
    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_favoriteStopDetailsFragment_to_favoriteLineDetailsFragment2;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LineFavorite getLineFavorite() {
      // May return null, since the constructor and setter store whatever they are given.
      return (LineFavorite) arguments.get("LineFavorite");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTripId() {
      return (String) arguments.get("tripId");
    }

    /**
     * Compares presence and value of each argument in turn, then the action id.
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
      ActionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2 that = (ActionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2) object;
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

    /**
     * Both arguments null give (1*31)*31 = 961, and the result is then 961*31 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getLineFavorite() != null ? getLineFavorite().hashCode() : 0);
      result = 31 * result + (getTripId() != null ? getTripId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2(actionId=" + getActionId() + "){"
          + "LineFavorite=" + getLineFavorite()
          + ", tripId=" + getTripId()
          + "}";
    }
  }

  /**
   * Carries one stop id that the constructor and setter both reject when null, so getStopId never
   * returns null here.
   */
  public static class ActionFavoriteStopDetailsFragmentToStopLinesMessagesDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionFavoriteStopDetailsFragmentToStopLinesMessagesDetailsFragment(
        @NonNull String stopId) {
      if (stopId == null) {
        throw new IllegalArgumentException("Argument \"stopId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopId", stopId);
    }

    @NonNull
    public ActionFavoriteStopDetailsFragmentToStopLinesMessagesDetailsFragment setStopId(
        @NonNull String stopId) {
      if (stopId == null) {
        throw new IllegalArgumentException("Argument \"stopId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopId", stopId);
      return this;
    }

    /**
     * The map always holds stopId, so the Bundle always has exactly that one string entry.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("stopId")) {
        String stopId = (String) arguments.get("stopId");
        __result.putString("stopId", stopId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_favoriteStopDetailsFragment_to_stopLinesMessagesDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStopId() {
      return (String) arguments.get("stopId");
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
      ActionFavoriteStopDetailsFragmentToStopLinesMessagesDetailsFragment that = (ActionFavoriteStopDetailsFragmentToStopLinesMessagesDetailsFragment) object;
      if (arguments.containsKey("stopId") != that.arguments.containsKey("stopId")) {
        return false;
      }
      if (getStopId() != null ? !getStopId().equals(that.getStopId()) : that.getStopId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * For a stop id with hash h the result is (31 + h)*31 plus the action id, computed in int
     * arithmetic that may wrap.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getStopId() != null ? getStopId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFavoriteStopDetailsFragmentToStopLinesMessagesDetailsFragment(actionId=" + getActionId() + "){"
          + "stopId=" + getStopId()
          + "}";
    }
  }
}
