/*
 * Builds the three navigation actions that leave the favorites bottom sheet: one with no arguments
 * toward the line-stops search, and two whose arguments are staged in a private map through
 * chained setters. A caller gets an action object from a static factory, calls any setters it
 * needs, and passes the object to the navigation controller, which reads getActionId and
 * getArguments. getArguments turns the staged map into a Bundle and writes a value for every
 * declared argument, whether or not its setter ran. equals and hashCode compare the staged values
 * and the action id.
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
import com.android.losanna.model.FiltersData;
import com.android.losanna.storing.FavoriteType;
import com.android.losanna.storing.data.FavoriteEntity;

import java.io.Serializable;
import java.util.HashMap;

public class FavoritesBottomSheetFragmentDirections {
  private FavoritesBottomSheetFragmentDirections() {
  }

  /**
   * Starts with nothing staged, so until a setter is called the Bundle carries a null
   * favoriteToEdit and an ADDRESS favoriteType.
   */
  @NonNull
  public static ActionFavoritesBottomSheetToSearchFavoritesFragment actionFavoritesBottomSheetToSearchFavoritesFragment(
      ) {
    return new ActionFavoritesBottomSheetToSearchFavoritesFragment();
  }

  /**
   * Starts with nothing staged, so the Bundle carries a null filtersData until setFiltersData is
   * called.
   */
  @NonNull
  public static ActionFavoritesBottomSheetToSearchODFragment actionFavoritesBottomSheetToSearchODFragment(
      ) {
    return new ActionFavoritesBottomSheetToSearchODFragment();
  }

  /**
   * This action has no arguments, so ActionOnlyNavDirections holding just the id is enough and no
   * dedicated class is needed.
   */
  @NonNull
  public static NavDirections actionFavoritesBottomSheetToSearchLineStopsFragment() {
    return new ActionOnlyNavDirections(R.id.action_favoritesBottomSheet_to_searchLineStopsFragment);
  }

  public static class ActionFavoritesBottomSheetToSearchFavoritesFragment implements NavDirections {
    /**
     * Holds only the arguments whose setters have run. The presence of a key, not its value, marks
     * it as set, because favoriteToEdit may be stored as null.
     */
    private final HashMap arguments = new HashMap();

    private ActionFavoritesBottomSheetToSearchFavoritesFragment() {
    }

    /**
     * Accepts null and still records the key, so this argument is then treated as set by equals.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFavoritesBottomSheetToSearchFavoritesFragment setFavoriteToEdit(
        @Nullable FavoriteEntity favoriteToEdit) {
      this.arguments.put("favoriteToEdit", favoriteToEdit);
      return this;
    }

    /**
     * Rejects null before storing, so whenever favoriteType is in the map its value is non-null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFavoritesBottomSheetToSearchFavoritesFragment setFavoriteType(
        @NonNull FavoriteType favoriteType) {
      if (favoriteType == null) {
        throw new IllegalArgumentException("Argument \"favoriteType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("favoriteType", favoriteType);
      return this;
    }

    /**
     * For each argument, the declared class is tested at run time: if it implements Parcelable the
     * value is written as Parcelable, otherwise as Serializable if it implements that, otherwise
     * UnsupportedOperationException is thrown. The test looks at the class and not the value, so
     * every call takes the same branch.
     */
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("favoriteToEdit")) {
        FavoriteEntity favoriteToEdit = (FavoriteEntity) arguments.get("favoriteToEdit");
        // A null value always takes the Parcelable branch, because casting null succeeds for any
        // type and putParcelable then stores a null entry under the key.
        if (Parcelable.class.isAssignableFrom(FavoriteEntity.class) || favoriteToEdit == null) {
          __outBundle.putParcelable("favoriteToEdit", (Parcelable) Parcelable.class.cast(favoriteToEdit));
        } else if (Serializable.class.isAssignableFrom(FavoriteEntity.class)) {
          __outBundle.putSerializable("favoriteToEdit", (Serializable) Serializable.class.cast(favoriteToEdit));
        } else {
          throw new UnsupportedOperationException(FavoriteEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset favoriteToEdit still gets its key, with a null value, so the destination finds
        // the key either way.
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
        // An unset favoriteType falls back to ADDRESS in the Bundle only. getFavoriteType on this
        // same object still returns null in that case, since the default is never put into the
        // map.
        __outBundle.putSerializable("favoriteType", FavoriteType.ADDRESS
        );
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_favoritesBottomSheet_to_searchFavoritesFragment;
    }

    /**
     * Reads the staged map directly. The result is null both when the value was set to null and
     * when it was never set.
     */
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

    /**
     * Equal only when the same keys were set, the values match by equals (null matching null), and
     * the action ids match. An action with favoriteToEdit set to null is therefore unequal to one
     * where it was never set, even though both produce the same Bundle.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionFavoritesBottomSheetToSearchFavoritesFragment that = (ActionFavoritesBottomSheetToSearchFavoritesFragment) object;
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

    /**
     * Unset and null values both add 0, which keeps the hash consistent with equals. Example: with
     * neither value set, the result is 31*(31*(31*1+0)+0)+id, which is 29791 plus the action id.
     */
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
      return "ActionFavoritesBottomSheetToSearchFavoritesFragment(actionId=" + getActionId() + "){"
          + "favoriteToEdit=" + getFavoriteToEdit()
          + ", favoriteType=" + getFavoriteType()
          + "}";
    }
  }

  public static class ActionFavoritesBottomSheetToSearchODFragment implements NavDirections {
    /**
     * Records which arguments were set, in the same way as the favorites-search action: a key can
     * be present with a null value.
     */
    private final HashMap arguments = new HashMap();

    private ActionFavoritesBottomSheetToSearchODFragment() {
    }

    /**
     * Null is accepted and stored under the key, and the Bundle then holds a null filtersData,
     * just as it does when this setter is never called.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFavoritesBottomSheetToSearchODFragment setFiltersData(
        @Nullable FiltersData filtersData) {
      this.arguments.put("filtersData", filtersData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Uses the same class-based choice between Parcelable, Serializable and an exception, with
      // null always going through putParcelable.
      if (arguments.containsKey("filtersData")) {
        FiltersData filtersData = (FiltersData) arguments.get("filtersData");
        if (Parcelable.class.isAssignableFrom(FiltersData.class) || filtersData == null) {
          __outBundle.putParcelable("filtersData", (Parcelable) Parcelable.class.cast(filtersData));
        } else if (Serializable.class.isAssignableFrom(FiltersData.class)) {
          __outBundle.putSerializable("filtersData", (Serializable) Serializable.class.cast(filtersData));
        } else {
          throw new UnsupportedOperationException(FiltersData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Writes an explicit null when unset, so the receiving screen always finds a filtersData
        // key.
        __outBundle.putSerializable("filtersData", null);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_favoritesBottomSheet_to_searchODFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public FiltersData getFiltersData() {
      return (FiltersData) arguments.get("filtersData");
    }

    /**
     * Also compares key presence, so an explicitly null filtersData is unequal to one that was
     * never set.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionFavoritesBottomSheetToSearchODFragment that = (ActionFavoritesBottomSheetToSearchODFragment) object;
      if (arguments.containsKey("filtersData") != that.arguments.containsKey("filtersData")) {
        return false;
      }
      if (getFiltersData() != null ? !getFiltersData().equals(that.getFiltersData()) : that.getFiltersData() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Example: with filtersData null or unset, the result is 31*(31*1+0)+id, which is 961 plus the
     * action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFiltersData() != null ? getFiltersData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFavoritesBottomSheetToSearchODFragment(actionId=" + getActionId() + "){"
          + "filtersData=" + getFiltersData()
          + "}";
    }
  }
}
