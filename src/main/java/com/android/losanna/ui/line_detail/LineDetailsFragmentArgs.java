/*
 * Holds the two required arguments, a LineFavorite and a trip id string, in a private raw HashMap
 * keyed by the strings "LineFavorite" and "tripId". Instances come only from fromBundle,
 * fromSavedStateHandle or Builder.build. The two readers fill both keys or throw, and each Builder
 * constructor fills both, so every instance holds both keys. toBundle and toSavedStateHandle write
 * the map back out under the same keys, so a value written there can be read again by fromBundle
 * or fromSavedStateHandle. equals, hashCode and toString read the values through the getters.
 */
package com.android.losanna.ui.line_detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.android.losanna.storing.data.LineFavorite;

import java.io.Serializable;
import java.util.HashMap;

public class LineDetailsFragmentArgs implements NavArgs {
  /**
   * Every reader and writer below uses these exact key spellings; if one differs, a present value
   * would look missing.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private LineDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private LineDetailsFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries into this map, so later setter calls on that Builder do not
    // change an already built instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LineDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LineDetailsFragmentArgs __result = new LineDetailsFragmentArgs();
    // Set before any read so that unparceling the LineFavorite value uses a class loader that can
    // resolve that class.
    bundle.setClassLoader(LineDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("LineFavorite")) {
      // Checks the declared type, not the stored value; if LineFavorite implemented neither
      // interface, every call that finds this key would throw here before reading.
      if (!Parcelable.class.isAssignableFrom(LineFavorite.class) && !Serializable.class.isAssignableFrom(LineFavorite.class)) {
        throw new UnsupportedOperationException(LineFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null passes through as null; a value of some other type
      // raises ClassCastException at this cast.
      LineFavorite LineFavorite = (LineFavorite) bundle.get("LineFavorite");
      __result.arguments.put("LineFavorite", LineFavorite);
    } else {
      throw new IllegalArgumentException("Required argument \"LineFavorite\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("tripId")) {
      String tripId;
      // Bundle.getString yields null when the stored value is not a String, so a wrongly typed
      // tripId becomes null rather than an error.
      tripId = bundle.getString("tripId");
      __result.arguments.put("tripId", tripId);
    } else {
      throw new IllegalArgumentException("Required argument \"tripId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LineDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    LineDetailsFragmentArgs __result = new LineDetailsFragmentArgs();
    // No class loader is set and no type check is made here; a value of the wrong type fails at
    // the cast below instead.
    if (savedStateHandle.contains("LineFavorite")) {
      LineFavorite LineFavorite;
      LineFavorite = (LineFavorite) savedStateHandle.get("LineFavorite");
      __result.arguments.put("LineFavorite", LineFavorite);
    } else {
      throw new IllegalArgumentException("Required argument \"LineFavorite\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("tripId")) {
      String tripId;
      tripId = (String) savedStateHandle.get("tripId");
      __result.arguments.put("tripId", tripId);
    } else {
      throw new IllegalArgumentException("Required argument \"tripId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public LineFavorite getLineFavorite() {
    // Returns whatever was stored without checking it, so a null placed by a reader or the Builder
    // comes back as null.
    return (LineFavorite) arguments.get("LineFavorite");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTripId() {
    return (String) arguments.get("tripId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // For instances made by this class's own factories these containsKey guards never skip, since
    // each factory puts both keys.
    if (arguments.containsKey("LineFavorite")) {
      LineFavorite LineFavorite = (LineFavorite) arguments.get("LineFavorite");
      // Picks the Bundle writer from the declared type. Parcelable types, and any null value, go
      // through putParcelable, which stores null under the key in that case. Otherwise
      // Serializable types use putSerializable, and any other type throws.
      if (Parcelable.class.isAssignableFrom(LineFavorite.class) || LineFavorite == null) {
        __result.putParcelable("LineFavorite", (Parcelable) Parcelable.class.cast(LineFavorite));
      } else if (Serializable.class.isAssignableFrom(LineFavorite.class)) {
        __result.putSerializable("LineFavorite", (Serializable) Serializable.class.cast(LineFavorite));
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("LineFavorite")) {
      LineFavorite LineFavorite = (LineFavorite) arguments.get("LineFavorite");
      // Same type dispatch as toBundle. Both casts reach the same set method, so the branch only
      // decides which cast, or which exception, applies.
      if (Parcelable.class.isAssignableFrom(LineFavorite.class) || LineFavorite == null) {
        __result.set("LineFavorite", (Parcelable) Parcelable.class.cast(LineFavorite));
      } else if (Serializable.class.isAssignableFrom(LineFavorite.class)) {
        __result.set("LineFavorite", (Serializable) Serializable.class.cast(LineFavorite));
      } else {
        throw new UnsupportedOperationException(LineFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("tripId")) {
      String tripId = (String) arguments.get("tripId");
      __result.set("tripId", tripId);
    }
    return __result;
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
    LineDetailsFragmentArgs that = (LineDetailsFragmentArgs) object;
    // Key presence is compared before the values. An absent key and a key holding null therefore
    // count as different, even though the getter returns null for both.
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
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // With LineFavorite hash a and tripId hash b, the result is 31*(31*1 + a) + b = 961 + 31a + b,
    // wrapping on int overflow, and a null value adds 0. Key presence is not hashed, which still
    // gives equal objects equal hashes.
    result = 31 * result + (getLineFavorite() != null ? getLineFavorite().hashCode() : 0);
    result = 31 * result + (getTripId() != null ? getTripId().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "LineDetailsFragmentArgs{"
        + "LineFavorite=" + getLineFavorite()
        + ", tripId=" + getTripId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(LineFavorite LineFavorite, String tripId) {
      // Both keys are written even when a value is null, so a built instance never lacks a key. No
      // null check is made here.
      this.arguments.put("LineFavorite", LineFavorite);
      this.arguments.put("tripId", tripId);
    }

    public Builder(@NonNull LineDetailsFragmentArgs original) {
      // Copies the original's entries, so setters on this Builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public LineDetailsFragmentArgs build() {
      LineDetailsFragmentArgs result = new LineDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setLineFavorite(LineFavorite LineFavorite) {
      // Overwrites any earlier value and returns this Builder so setter calls can be chained
      // before build.
      this.arguments.put("LineFavorite", LineFavorite);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTripId(String tripId) {
      this.arguments.put("tripId", tripId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LineFavorite getLineFavorite() {
      return (LineFavorite) arguments.get("LineFavorite");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTripId() {
      return (String) arguments.get("tripId");
    }
  }
}
