/*
 * Builds a navigation action that carries a MapFiltersData value from the map filters screen to
 * the maps screen. The static factory creates the action, which keeps the value in a map under the
 * key "mapFiltersData". The navigation component then reads getActionId and getArguments to make
 * the move and pass the value along in a Bundle. equals and hashCode compare the stored value and
 * the action id.
 */
package com.android.losanna.ui.maps;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.model.MapFiltersData;

import java.io.Serializable;
import java.util.HashMap;

public class MapFiltersFragmentDirections {
  /**
   * The private constructor means the class only serves as a holder for the static factory.
   */
  private MapFiltersFragmentDirections() {
  }

  @NonNull
  public static ActionMapfiltersFragmentToMapsFragment actionMapfiltersFragmentToMapsFragment(
      @NonNull MapFiltersData mapFiltersData) {
    return new ActionMapfiltersFragmentToMapsFragment(mapFiltersData);
  }

  public static class ActionMapfiltersFragmentToMapsFragment implements NavDirections {
    /**
     * The map is keyed by argument name; the constructor always sets "mapFiltersData", so every
     * instance holds that key.
     */
    private final HashMap arguments = new HashMap();

    private ActionMapfiltersFragmentToMapsFragment(@NonNull MapFiltersData mapFiltersData) {
      // The annotation does not stop a null at runtime, so null is rejected here with an
      // exception.
      if (mapFiltersData == null) {
        throw new IllegalArgumentException("Argument \"mapFiltersData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mapFiltersData", mapFiltersData);
    }

    @NonNull
    public ActionMapfiltersFragmentToMapsFragment setMapFiltersData(@NonNull MapFiltersData mapFiltersData) {
      if (mapFiltersData == null) {
        throw new IllegalArgumentException("Argument \"mapFiltersData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mapFiltersData", mapFiltersData);
      // Returns this so setter calls can be chained onto the factory result.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("mapFiltersData")) {
        MapFiltersData mapFiltersData = (MapFiltersData) arguments.get("mapFiltersData");
        // A class that implements Parcelable always takes this branch; a null value would also go
        // here, because putParcelable needs no type check for null.
        if (Parcelable.class.isAssignableFrom(MapFiltersData.class) || mapFiltersData == null) {
          __result.putParcelable("mapFiltersData", Parcelable.class.cast(mapFiltersData));
        } else if (Serializable.class.isAssignableFrom(MapFiltersData.class)) {
          __result.putSerializable("mapFiltersData", Serializable.class.cast(mapFiltersData));
        } else {
          // Reached only if MapFiltersData implements neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(MapFiltersData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_mapfiltersFragment_to_mapsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MapFiltersData getMapFiltersData() {
      // Never null, because both the constructor and the setter reject null.
      return (MapFiltersData) arguments.get("mapFiltersData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMapfiltersFragmentToMapsFragment that = (ActionMapfiltersFragmentToMapsFragment) object;
      if (arguments.containsKey("mapFiltersData") != that.arguments.containsKey("mapFiltersData")) {
        return false;
      }
      if (getMapFiltersData() != null ? !getMapFiltersData().equals(that.getMapFiltersData()) : that.getMapFiltersData() != null) {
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
      // Uses 31-multiplier hashing over the same two values that equals compares, so equal actions
      // get equal hashes.
      result = 31 * result + (getMapFiltersData() != null ? getMapFiltersData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMapfiltersFragmentToMapsFragment(actionId=" + getActionId() + "){"
          + "mapFiltersData=" + getMapFiltersData()
          + "}";
    }
  }
}
