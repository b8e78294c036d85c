/*
 * Carries the LineFavorite and trip id arguments for LineDetailsFragmentHoraires in a private raw
 * HashMap keyed by "LineFavorite" and "tripId". An instance is produced by fromBundle, by
 * fromSavedStateHandle or by Builder.build. Both readers insert both keys or throw
 * IllegalArgumentException, and both Builder constructors insert both keys, so no instance lacks a
 * key. toBundle and toSavedStateHandle write the entries back under the same names, which the
 * readers accept again. equals, hashCode and toString go through the getters.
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

public class LineDetailsFragmentHorairesArgs implements NavArgs {
  /**
   * The key strings here must match the ones used by the readers and writers below; a mismatch
   * would make a stored value look missing.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private LineDetailsFragmentHorairesArgs() {
  }

  @SuppressWarnings("unchecked")
  private LineDetailsFragmentHorairesArgs(HashMap argumentsMap) {
    // Copies the entries, so setter calls made on the Builder after build do not reach this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LineDetailsFragmentHorairesArgs fromBundle(@NonNull Bundle bundle) {
    LineDetailsFragmentHorairesArgs __result = new LineDetailsFragmentHorairesArgs();
    // Done before reading so the LineFavorite value is unparceled with a class loader that knows
    // that class.
    bundle.setClassLoader(LineDetailsFragmentHorairesArgs.class.getClassLoader());
    if (bundle.containsKey("LineFavorite")) {
      // Tests the declared class rather than the value; if LineFavorite implemented neither
      // interface, each call that finds this key would throw here.
      if (!Parcelable.class.isAssignableFrom(LineFavorite.class) && !Serializable.class.isAssignableFrom(LineFavorite.class)) {
        throw new UnsupportedOperationException(LineFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key holding null yields null here; a value of another type throws
      // ClassCastException at the cast.
      LineFavorite LineFavorite = (LineFavorite) bundle.get("LineFavorite");
      __result.arguments.put("LineFavorite", LineFavorite);
    } else {
      throw new IllegalArgumentException("Required argument \"LineFavorite\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("tripId")) {
      String tripId;
      // getString returns null for a stored value that is not a String, so such a tripId is kept
      // as null instead of failing.
      tripId = bundle.getString("tripId");
      __result.arguments.put("tripId", tripId);
    } else {
      throw new IllegalArgumentException("Required argument \"tripId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LineDetailsFragmentHorairesArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    LineDetailsFragmentHorairesArgs __result = new LineDetailsFragmentHorairesArgs();
    // Neither a class loader nor a type check is applied on this path; a wrongly typed value fails
    // at the cast.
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
    // No null check; a null stored by a reader or the Builder is returned as null.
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
    // For instances made by this class these guards always pass, since every factory stores both
    // keys.
    if (arguments.containsKey("LineFavorite")) {
      LineFavorite LineFavorite = (LineFavorite) arguments.get("LineFavorite");
      // Dispatches on the declared type. Parcelable types, or a null value, use putParcelable,
      // which stores null under the key in that case. Otherwise Serializable types use
      // putSerializable, and anything else throws.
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
      // Mirrors the dispatch in toBundle. set receives the value either way, so the branch only
      // picks the cast or the exception.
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
    LineDetailsFragmentHorairesArgs that = (LineDetailsFragmentHorairesArgs) object;
    // Presence is compared before the values, so a missing key and a key mapped to null make two
    // instances unequal, although both getters return null.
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
    // With a as the LineFavorite hash and b as the tripId hash: 31*(31*1 + a) + b = 961 + 31a + b,
    // wrapping on int overflow, with 0 for null. Presence is not hashed, and equal instances still
    // get equal hashes.
    result = 31 * result + (getLineFavorite() != null ? getLineFavorite().hashCode() : 0);
    result = 31 * result + (getTripId() != null ? getTripId().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "LineDetailsFragmentHorairesArgs{"
        + "LineFavorite=" + getLineFavorite()
        + ", tripId=" + getTripId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(LineFavorite LineFavorite, String tripId) {
      // Both entries are stored even if a value is null, so a built instance always has both keys;
      // null is not rejected here.
      this.arguments.put("LineFavorite", LineFavorite);
      this.arguments.put("tripId", tripId);
    }

    public Builder(@NonNull LineDetailsFragmentHorairesArgs original) {
      // Copies the original's entries, so this Builder's setters leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public LineDetailsFragmentHorairesArgs build() {
      LineDetailsFragmentHorairesArgs result = new LineDetailsFragmentHorairesArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setLineFavorite(LineFavorite LineFavorite) {
      // Replaces the current value and returns this Builder for chaining before build.
      this.arguments.put("LineFavorite", LineFavorite);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTripId(String tripId) {
      // Replaces the current trip id; null is stored as given.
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
