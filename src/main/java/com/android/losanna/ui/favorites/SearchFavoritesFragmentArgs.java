/*
 * Holds the arguments a search-favorites screen receives, which are an optional FavoriteEntity to
 * edit and a FavoriteType that defaults to ADDRESS. Instances are read from a Bundle or a
 * SavedStateHandle, or assembled with the nested Builder, and can be written back to either form.
 * Both reading paths store an entry for each of the two keys, putting null or ADDRESS in when the
 * key is absent, and both writing paths apply the same defaults for missing entries. All values
 * live in one map that the getters, equals and hashCode read.
 */
package com.android.losanna.ui.favorites;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.android.losanna.storing.FavoriteType;
import com.android.losanna.storing.data.FavoriteEntity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Arguments are held in a raw map keyed by argument name and read back with casts in the getters.
 */
public class SearchFavoritesFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private SearchFavoritesFragmentArgs() {
  }

  /**
   * putAll copies the entries into this instance's own map, so later setter calls on the Builder
   * do not change an already built instance.
   */
  private SearchFavoritesFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SearchFavoritesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SearchFavoritesFragmentArgs __result = new SearchFavoritesFragmentArgs();
    // The class loader is set before any value is read so that the Bundle can rebuild the app's
    // own Parcelable classes.
    bundle.setClassLoader(SearchFavoritesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("favoriteToEdit")) {
      FavoriteEntity favoriteToEdit;
      // The type test is on the declared class; if FavoriteEntity were neither Parcelable nor
      // Serializable, this throws before the Bundle is read.
      if (Parcelable.class.isAssignableFrom(FavoriteEntity.class) || Serializable.class.isAssignableFrom(FavoriteEntity.class)) {
        favoriteToEdit = (FavoriteEntity) bundle.get("favoriteToEdit");
      } else {
        throw new UnsupportedOperationException(FavoriteEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("favoriteToEdit", favoriteToEdit);
    } else {
      // An absent key becomes an explicit null entry, so every instance from this path has both
      // keys.
      __result.arguments.put("favoriteToEdit", null);
    }
    if (bundle.containsKey("favoriteType")) {
      FavoriteType favoriteType;
      if (Parcelable.class.isAssignableFrom(FavoriteType.class) || Serializable.class.isAssignableFrom(FavoriteType.class)) {
        favoriteType = (FavoriteType) bundle.get("favoriteType");
      } else {
        throw new UnsupportedOperationException(FavoriteType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected, while an absent key falls back to
      // ADDRESS below.
      if (favoriteType == null) {
        throw new IllegalArgumentException("Argument \"favoriteType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("favoriteType", favoriteType);
    } else {
      // Default used when the caller passed no type, for example a Bundle holding only
      // favoriteToEdit.
      __result.arguments.put("favoriteType", FavoriteType.ADDRESS);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SearchFavoritesFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SearchFavoritesFragmentArgs __result = new SearchFavoritesFragmentArgs();
    // Same defaults and null rule as fromBundle, but values come straight from the handle with no
    // class loader step.
    if (savedStateHandle.contains("favoriteToEdit")) {
      FavoriteEntity favoriteToEdit;
      favoriteToEdit = (FavoriteEntity) savedStateHandle.get("favoriteToEdit");
      __result.arguments.put("favoriteToEdit", favoriteToEdit);
    } else {
      __result.arguments.put("favoriteToEdit", null);
    }
    if (savedStateHandle.contains("favoriteType")) {
      FavoriteType favoriteType;
      favoriteType = (FavoriteType) savedStateHandle.get("favoriteType");
      if (favoriteType == null) {
        throw new IllegalArgumentException("Argument \"favoriteType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("favoriteType", favoriteType);
    } else {
      __result.arguments.put("favoriteType", FavoriteType.ADDRESS);
    }
    return __result;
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Mirrors fromBundle so that a round trip keeps both keys and their defaults.
    if (arguments.containsKey("favoriteToEdit")) {
      FavoriteEntity favoriteToEdit = (FavoriteEntity) arguments.get("favoriteToEdit");
      // A null value takes the putParcelable branch because casting null succeeds, so an explicit
      // null is stored as a key holding null.
      if (Parcelable.class.isAssignableFrom(FavoriteEntity.class) || favoriteToEdit == null) {
        __result.putParcelable("favoriteToEdit", Parcelable.class.cast(favoriteToEdit));
      } else if (Serializable.class.isAssignableFrom(FavoriteEntity.class)) {
        __result.putSerializable("favoriteToEdit", Serializable.class.cast(favoriteToEdit));
      } else {
        throw new UnsupportedOperationException(FavoriteEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("favoriteToEdit", null);
    }
    if (arguments.containsKey("favoriteType")) {
      FavoriteType favoriteType = (FavoriteType) arguments.get("favoriteType");
      if (Parcelable.class.isAssignableFrom(FavoriteType.class) || favoriteType == null) {
        __result.putParcelable("favoriteType", Parcelable.class.cast(favoriteType));
      } else if (Serializable.class.isAssignableFrom(FavoriteType.class)) {
        __result.putSerializable("favoriteType", Serializable.class.cast(favoriteType));
      } else {
        throw new UnsupportedOperationException(FavoriteType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // When the map lacks the key, for example from a Builder on which setFavoriteType was never
      // called, the Bundle still receives ADDRESS.
      __result.putSerializable("favoriteType", FavoriteType.ADDRESS);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Same branching and defaults as toBundle, but the values are written into a new
    // SavedStateHandle instead of a Bundle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("favoriteToEdit")) {
      FavoriteEntity favoriteToEdit = (FavoriteEntity) arguments.get("favoriteToEdit");
      if (Parcelable.class.isAssignableFrom(FavoriteEntity.class) || favoriteToEdit == null) {
        __result.set("favoriteToEdit", (Parcelable) Parcelable.class.cast(favoriteToEdit));
      } else if (Serializable.class.isAssignableFrom(FavoriteEntity.class)) {
        __result.set("favoriteToEdit", (Serializable) Serializable.class.cast(favoriteToEdit));
      } else {
        throw new UnsupportedOperationException(FavoriteEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("favoriteToEdit", null);
    }
    if (arguments.containsKey("favoriteType")) {
      FavoriteType favoriteType = (FavoriteType) arguments.get("favoriteType");
      if (Parcelable.class.isAssignableFrom(FavoriteType.class) || favoriteType == null) {
        __result.set("favoriteType", (Parcelable) Parcelable.class.cast(favoriteType));
      } else if (Serializable.class.isAssignableFrom(FavoriteType.class)) {
        __result.set("favoriteType", (Serializable) Serializable.class.cast(favoriteType));
      } else {
        throw new UnsupportedOperationException(FavoriteType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // The default keeps the handle readable by fromSavedStateHandle, which would otherwise fall
      // back to the same ADDRESS anyway.
      __result.set("favoriteType", FavoriteType.ADDRESS);
    }
    return __result;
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
    SearchFavoritesFragmentArgs that = (SearchFavoritesFragmentArgs) object;
    // Key presence is compared before each value, so an instance from the Builder that lacks a key
    // is not equal to one from fromBundle that stores the default.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the two values in a fixed order with a multiplier of 31, and a null gives 0; presence
    // is not hashed, which keeps the result consistent with equals.
    result = 31 * result + (getFavoriteToEdit() != null ? getFavoriteToEdit().hashCode() : 0);
    result = 31 * result + (getFavoriteType() != null ? getFavoriteType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchFavoritesFragmentArgs{"
        + "favoriteToEdit=" + getFavoriteToEdit()
        + ", favoriteType=" + getFavoriteType()
        + "}";
  }

  /**
   * Mutable companion for assembling arguments; it keeps its own map and only copies it out on
   * build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Copies the entries of the original, so changing this builder leaves the original instance
     * unchanged.
     */
    public Builder(@NonNull SearchFavoritesFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public SearchFavoritesFragmentArgs build() {
      // Each call copies the current map, so one builder can produce several independent
      // instances.
      SearchFavoritesFragmentArgs result = new SearchFavoritesFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFavoriteToEdit(@Nullable FavoriteEntity favoriteToEdit) {
      this.arguments.put("favoriteToEdit", favoriteToEdit);
      return this;
    }

    @NonNull
    public Builder setFavoriteType(@NonNull FavoriteType favoriteType) {
      // Nulls are rejected here just as in the two reading paths.
      if (favoriteType == null) {
        throw new IllegalArgumentException("Argument \"favoriteType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("favoriteType", favoriteType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public FavoriteEntity getFavoriteToEdit() {
      return (FavoriteEntity) arguments.get("favoriteToEdit");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FavoriteType getFavoriteType() {
      // Returns the value set on this builder or copied from the original; the builder itself
      // fills in no default.
      return (FavoriteType) arguments.get("favoriteType");
    }
  }
}
