/*
 * Builds the navigation actions that leave the favourite stop details screen. Each static factory
 * returns a NavDirections that pairs a fixed R.id action id with the arguments its destination
 * needs. The two actions with arguments keep them in a private HashMap and turn it into a Bundle
 * in getArguments. The bottom-sheet action takes no arguments and uses ActionOnlyNavDirections.
 * The returned action objects can be changed through chained setters before they are handed to
 * navigation.
 */
package com.android.losanna.ui.favorites;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.storing.data.LineFavorite;

import java.io.Serializable;
import java.util.HashMap;

public class FavoriteStopDetailsFragmentHorairesDirections {
  /**
   * Private constructor, so the class offers only its static factories.
   */
  private FavoriteStopDetailsFragmentHorairesDirections() {
  }

  @NonNull
  public static ActionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2Horaires actionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2Horaires(
      LineFavorite LineFavorite, String tripId) {
    // Neither argument is checked here, so a null LineFavorite or tripId is stored and later
    // written to the bundle as a null entry.
    return new ActionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2Horaires(LineFavorite, tripId);
  }

  @NonNull
  public static NavDirections actionFavoriteStopDetailsFragmentToFavoritesExceedBottomSheet() {
    // Carries only the action id, so getArguments gives an empty bundle.
    return new ActionOnlyNavDirections(R.id.action_favoriteStopDetailsFragment_to_favoritesExceedBottomSheet);
  }

  @NonNull
  public static ActionFavoriteStopDetailsFragmentToStopLinesMessagesDetailsFragment actionFavoriteStopDetailsFragmentToStopLinesMessagesDetailsFragment(
      @NonNull String stopId) {
    // stopId is checked inside the action constructor, which throws IllegalArgumentException for
    // null.
    return new ActionFavoriteStopDetailsFragmentToStopLinesMessagesDetailsFragment(stopId);
  }

  public static class ActionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2Horaires implements NavDirections {
    /**
     * Keys are the exact Bundle keys that getArguments writes, including the capitalised
     * "LineFavorite".
     */
    private final HashMap arguments = new HashMap();

    private ActionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2Horaires(
        LineFavorite LineFavorite, String tripId) {
      this.arguments.put("LineFavorite", LineFavorite);
      this.arguments.put("tripId", tripId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2Horaires setLineFavorite(
        LineFavorite LineFavorite) {
      // Setters overwrite any earlier value for the key and return this so calls can be chained.
      this.arguments.put("LineFavorite", LineFavorite);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2Horaires setTripId(
        String tripId) {
      this.arguments.put("tripId", tripId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores both keys, so each is written here even when its value is
      // null.
      if (arguments.containsKey("LineFavorite")) {
        LineFavorite LineFavorite = (LineFavorite) arguments.get("LineFavorite");
        // Parcelable is tried first, and a null value also takes this branch since casting null
        // succeeds, giving a null parcelable entry; Serializable is the fallback, and a type that
        // is neither would make every call throw.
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

    @Override
    public int getActionId() {
      // Fixed id of this navigation action; it takes part in equals and hashCode together with the
      // arguments.
      return R.id.action_favoriteStopDetailsFragment_to_favoriteLineDetailsFragment2Horaires;
    }

    @SuppressWarnings({"unchecked","WeakerAccess"})
    public LineFavorite getLineFavorite() {
      return (LineFavorite) arguments.get("LineFavorite");
    }

    @SuppressWarnings({"unchecked","WeakerAccess"})
    public String getTripId() {
      return (String) arguments.get("tripId");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2Horaires that = (ActionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2Horaires) object;
      if (arguments.containsKey("LineFavorite") != that.arguments.containsKey("LineFavorite")) {
        return false;
      }
      // Presence is checked before value so that a missing key and a stored null differ, though
      // the constructor always stores both keys.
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

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
      // With both arguments null the result is 31*(31*(31*1+0)+0)+actionId = 29791 + actionId, and
      // larger values wrap around as int arithmetic does.
      int result = 1;
      result = 31 * result + (getLineFavorite() != null ? getLineFavorite().hashCode() : 0);
      result = 31 * result + (getTripId() != null ? getTripId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      return "ActionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2Horaires(actionId=" + getActionId() + "){"
          + "LineFavorite=" + getLineFavorite()
          + ", tripId=" + getTripId()
          + "}";
    }
  }

  public static class ActionFavoriteStopDetailsFragmentToStopLinesMessagesDetailsFragment implements NavDirections {
    /**
     * Holds only stopId, which the constructor and the setter both keep non-null.
     */
    private final HashMap arguments = new HashMap();

    private ActionFavoriteStopDetailsFragmentToStopLinesMessagesDetailsFragment(@NonNull String stopId) {
      if (stopId == null) {
        throw new IllegalArgumentException("Argument \"stopId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopId", stopId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFavoriteStopDetailsFragmentToStopLinesMessagesDetailsFragment setStopId(
        @NonNull String stopId) {
      // Repeats the constructor's null check, so stopId cannot become null after creation.
      if (stopId == null) {
        throw new IllegalArgumentException("Argument \"stopId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stopId", stopId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("stopId")) {
        String stopId = (String) arguments.get("stopId");
        // The key is always present because the constructor stores it, so this entry is always
        // written.
        __result.putString("stopId", stopId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_favoriteStopDetailsFragment_to_stopLinesMessagesDetailsFragment;
    }

    @SuppressWarnings({"unchecked","WeakerAccess"})
    @NonNull
    public String getStopId() {
      return (String) arguments.get("stopId");
    }

    @SuppressWarnings("unchecked")
    @Override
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

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
      int result = 1;
      // stopId is never null here, but the null branch keeps this hash in the same form as the
      // other hash methods.
      result = 31 * result + (getStopId() != null ? getStopId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      // The action id is included in the text so two actions with the same arguments can still be
      // told apart.
      return "ActionFavoriteStopDetailsFragmentToStopLinesMessagesDetailsFragment(actionId=" + getActionId() + "){"
          + "stopId=" + getStopId()
          + "}";
    }
  }
}
