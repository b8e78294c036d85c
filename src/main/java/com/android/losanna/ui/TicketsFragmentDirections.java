/*
 * Builds the four navigation actions that leave the tickets screen. Three of them carry no
 * arguments and wrap only an action id. The fourth, toward the favorites search, stages
 * favoriteToEdit and favoriteType in a private map through chained setters. When the navigation
 * controller asks for its arguments, that map is turned into a Bundle: favoriteToEdit defaults to
 * null, and favoriteType defaults to ADDRESS when its setter was not called. Equality and hashing
 * depend on the staged values and the action id.
 */
package com.android.losanna.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.storing.FavoriteType;
import com.android.losanna.storing.data.FavoriteEntity;

import java.io.Serializable;
import java.util.HashMap;

public class TicketsFragmentDirections {
  private TicketsFragmentDirections() {
  }

  /**
   * Returns a fresh action with no arguments staged. Callers chain the setters on it before
   * navigating.
   */
  @NonNull
  public static ActionTicketsFragmentToSearchFavoritesFragment actionTicketsFragmentToSearchFavoritesFragment(
      ) {
    return new ActionTicketsFragmentToSearchFavoritesFragment();
  }

  @NonNull
  public static NavDirections actionTicketsFragmentToBuyTicketBottomSheetFragment() {
    return new ActionOnlyNavDirections(R.id.action_ticketsFragment_to_buyTicketBottomSheetFragment);
  }

  @NonNull
  public static NavDirections actionTicketsFragmentToInfoMessageBottomSheetFragment() {
    return new ActionOnlyNavDirections(R.id.action_ticketsFragment_to_infoMessageBottomSheetFragment);
  }

  @NonNull
  public static NavDirections actionTicketsFragmentToBuyChooseTicketFragment() {
    return new ActionOnlyNavDirections(R.id.action_ticketsFragment_to_buyChooseTicketFragment);
  }

  /**
   * Targets the same favorites-search screen as the favorites bottom sheet's action and has the
   * same argument rules, but it is a separate class with its own action id. Instances of the two
   * classes are never equal, since equals compares classes.
   */
  public static class ActionTicketsFragmentToSearchFavoritesFragment implements NavDirections {
    /**
     * The presence of a key records that its setter ran. favoriteToEdit can be present with a null
     * value.
     */
    private final HashMap arguments = new HashMap();

    private ActionTicketsFragmentToSearchFavoritesFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTicketsFragmentToSearchFavoritesFragment setFavoriteToEdit(
        @Nullable FavoriteEntity favoriteToEdit) {
      // Null is stored as given, so the key counts as set even though its value is null.
      this.arguments.put("favoriteToEdit", favoriteToEdit);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTicketsFragmentToSearchFavoritesFragment setFavoriteType(
        @NonNull FavoriteType favoriteType) {
      // Throws before storing, so a present favoriteType key never maps to null.
      if (favoriteType == null) {
        throw new IllegalArgumentException("Argument \"favoriteType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("favoriteType", favoriteType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // The value-to-Bundle mapping is chosen by the declared class: Parcelable first, then
      // Serializable, otherwise UnsupportedOperationException. A null value is always written with
      // putParcelable.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("favoriteToEdit")) {
        FavoriteEntity favoriteToEdit = (FavoriteEntity) arguments.get("favoriteToEdit");
        if (Parcelable.class.isAssignableFrom(FavoriteEntity.class) || favoriteToEdit == null) {
          __outBundle.putParcelable("favoriteToEdit", (Parcelable) Parcelable.class.cast(favoriteToEdit));
        } else if (Serializable.class.isAssignableFrom(FavoriteEntity.class)) {
          __outBundle.putSerializable("favoriteToEdit", (Serializable) Serializable.class.cast(favoriteToEdit));
        } else {
          throw new UnsupportedOperationException(FavoriteEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset favoriteToEdit still produces a key with a null value.
        __outBundle.putSerializable("favoriteToEdit", null);
      }
      if (arguments.containsKey("favoriteType")) {
        FavoriteType favoriteType = (FavoriteType) arguments.get("favoriteType");
        if (Parcelable.class.isAssignableFrom(FavoriteType.class) || favoriteType == null) {
          __outBundle.putParcelable("favoriteType", (Parcelable) Parcelable.class.cast(favoriteType));
        } else if (Serializable.class.isAssignableFrom(FavoriteType.class)) {
          __outBundle.putSerializable("favoriteType", (Serializable) Serializable.class.cast(favoriteType));
        } else {
          throw new UnsupportedOperationException(FavoriteType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When favoriteType was never set, the Bundle gets ADDRESS. getFavoriteType on this object
        // still returns null, because the default is not stored in the map.
        __outBundle.putSerializable("favoriteType", FavoriteType.ADDRESS
        );
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_ticketsFragment_to_searchFavoritesFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public FavoriteEntity getFavoriteToEdit() {
      return (FavoriteEntity) arguments.get("favoriteToEdit");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FavoriteType getFavoriteType() {
      return (FavoriteType) arguments.get("favoriteType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionTicketsFragmentToSearchFavoritesFragment that = (ActionTicketsFragmentToSearchFavoritesFragment) object;
      // Differs in key presence alone makes two actions unequal, even when both values are null.
      if (arguments.containsKey("favoriteToEdit") != that.arguments.containsKey("favoriteToEdit")) {
        return false;
      }
      if (getFavoriteToEdit() != null ? !getFavoriteToEdit().equals(that.getFavoriteToEdit()) : that.getFavoriteToEdit() != null) {
        return false;
      }
      if (arguments.containsKey("favoriteType") != that.arguments.containsKey("favoriteType")) {
        return false;
      }
      if (getFavoriteType() != null ? !getFavoriteType().equals(that.getFavoriteType()) : that.getFavoriteType() != null) {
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
      result = 31 * result + (getFavoriteToEdit() != null ? getFavoriteToEdit().hashCode() : 0);
      result = 31 * result + (getFavoriteType() != null ? getFavoriteType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTicketsFragmentToSearchFavoritesFragment(actionId=" + getActionId() + "){"
          + "favoriteToEdit=" + getFavoriteToEdit()
          + ", favoriteType=" + getFavoriteType()
          + "}";
    }
  }
}
