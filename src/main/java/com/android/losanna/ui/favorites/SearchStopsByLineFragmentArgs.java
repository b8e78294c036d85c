/*
 * Holds the one required argument of the stops-by-line screen, a Line stored under the key "line",
 * and converts it to and from saved forms. fromBundle and fromSavedStateHandle read it and throw
 * IllegalArgumentException if it is missing or null. toBundle and toSavedStateHandle write it back
 * under the same key. The Builder makes an instance from a Line or copies an existing instance.
 * Every path that creates an instance puts a non-null line into the private map.
 */
package com.android.losanna.ui.favorites;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.android.losanna.model.lines.Line;

import java.io.Serializable;
import java.util.HashMap;

public class SearchStopsByLineFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private SearchStopsByLineFragmentArgs() {
  }

  /**
   * Copies the entries so the new instance does not share the Builder's map. A later setLine on
   * the builder therefore leaves instances it already built unchanged.
   */
  private SearchStopsByLineFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SearchStopsByLineFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SearchStopsByLineFragmentArgs __result = new SearchStopsByLineFragmentArgs();
    // Setting the class loader lets a Parcelable Line be unmarshalled with the app's classes when
    // the value is read below.
    bundle.setClassLoader(SearchStopsByLineFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("line")) {
      // This check runs on the declared class before the value is read, so an unsupported Line
      // type throws even when a value is present.
      if (!Parcelable.class.isAssignableFrom(Line.class) && !Serializable.class.isAssignableFrom(Line.class)) {
        throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A value of some other type stored under "line" fails here with ClassCastException.
      Line line = (Line) bundle.get("line");
      if (line == null) {
        throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("line", line);
    } else {
      throw new IllegalArgumentException("Required argument \"line\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SearchStopsByLineFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SearchStopsByLineFragmentArgs __result = new SearchStopsByLineFragmentArgs();
    // Unlike fromBundle, this path has no class loader step and no Parcelable or Serializable
    // check. It casts whatever object the handle holds.
    if (savedStateHandle.contains("line")) {
      Line line = (Line) savedStateHandle.get("line");
      if (line == null) {
        throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("line", line);
    } else {
      throw new IllegalArgumentException("Required argument \"line\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Line getLine() {
    return (Line) arguments.get("line");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("line")) {
      Line line = (Line) arguments.get("line");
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // This mirrors toBundle but writes into a new SavedStateHandle. Passing the result to
    // fromSavedStateHandle yields an instance that compares equal.
    if (arguments.containsKey("line")) {
      Line line = (Line) arguments.get("line");
      if (Parcelable.class.isAssignableFrom(Line.class) || line == null) {
        __result.set("line", (Parcelable) Parcelable.class.cast(line));
      } else if (Serializable.class.isAssignableFrom(Line.class)) {
        __result.set("line", (Serializable) Serializable.class.cast(line));
      } else {
        throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SearchStopsByLineFragmentArgs that = (SearchStopsByLineFragmentArgs) object;
    if (arguments.containsKey("line") != that.arguments.containsKey("line")) {
      return false;
    }
    if (getLine() != null ? !getLine().equals(that.getLine()) : that.getLine() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: if the line's hashCode is 7, the result is 31*1+7=38. No action ID is mixed in
    // here, unlike the directions classes.
    result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchStopsByLineFragmentArgs{"
        + "line=" + getLine()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects a null line at runtime, so any instance built from this builder holds a non-null
     * line.
     */
    public Builder(@NonNull Line line) {
      if (line == null) {
        throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("line", line);
    }

    /**
     * Copies the original's entries so that setLine on this builder does not alter the original
     * instance.
     */
    public Builder(@NonNull SearchStopsByLineFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public SearchStopsByLineFragmentArgs build() {
      SearchStopsByLineFragmentArgs result = new SearchStopsByLineFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setLine(@NonNull Line line) {
      if (line == null) {
        throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("line", line);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Line getLine() {
      return (Line) arguments.get("line");
    }
  }
}
