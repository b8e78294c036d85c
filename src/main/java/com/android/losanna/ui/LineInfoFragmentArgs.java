/*
 * Carries the single required Line argument of the line-info screen, converting between a Bundle
 * or a SavedStateHandle and a typed object. fromBundle and fromSavedStateHandle read the key
 * "line" and throw IllegalArgumentException if it is absent or null, so instances they create
 * always hold a non-null line. toBundle and toSavedStateHandle write that line back under the same
 * key. The Builder starts from an existing instance or from a line, setLine can replace the line,
 * and build copies the Builder's map into a new instance.
 */
package com.android.losanna.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.android.losanna.model.lines.Line;

import java.io.Serializable;
import java.util.HashMap;

public class LineInfoFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. An instance created by the factory methods or by the Builder always
   * holds a "line" entry.
   */
  private final HashMap arguments = new HashMap();

  private LineInfoFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private LineInfoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LineInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LineInfoFragmentArgs __result = new LineInfoFragmentArgs();
    // Sets the app's class loader on the Bundle so it can rebuild the Line object when its
    // contents are read.
    bundle.setClassLoader(LineInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("line")) {
      Line line;
      // Checks the declared class only. The stored value is then cast to Line, which throws
      // ClassCastException if the key holds some other type.
      if (Parcelable.class.isAssignableFrom(Line.class) || Serializable.class.isAssignableFrom(Line.class)) {
        line = (Line) bundle.get("line");
      } else {
        throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (line == null) {
        throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("line", line);
    } else {
      // No default exists for line, so a Bundle without the key is rejected rather than producing
      // an instance with no line.
      throw new IllegalArgumentException("Required argument \"line\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LineInfoFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    LineInfoFragmentArgs __result = new LineInfoFragmentArgs();
    if (savedStateHandle.contains("line")) {
      Line line;
      // Unlike fromBundle, this path skips the Parcelable or Serializable check and takes the
      // stored value with the type inferred from the variable.
      line = savedStateHandle.get("line");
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
      // Prefers Parcelable whenever Line implements it. A null line would also go through this
      // branch, but the factories and the Builder never store null.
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
    if (arguments.containsKey("line")) {
      Line line = (Line) arguments.get("line");
      // Mirrors toBundle, so a handle written here can be read back by fromSavedStateHandle under
      // the same key.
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

    LineInfoFragmentArgs that = (LineInfoFragmentArgs) object;
    // Compares key presence first, then the line values with equals.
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
    // Example: the result is 31*1 plus the line's hash, so 31 + line.hashCode(), or 31 when no
    // line is stored.
    result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LineInfoFragmentArgs{"
        + "line=" + getLine()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies every entry of the given instance, so the result of build starts equal to it.
     */
    public Builder(@NonNull LineInfoFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Requires a non-null line at construction, so build can never produce an instance without
     * one.
     */
    public Builder(@NonNull Line line) {
      if (line == null) {
        throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("line", line);
    }

    @NonNull
    public LineInfoFragmentArgs build() {
      LineInfoFragmentArgs result = new LineInfoFragmentArgs(arguments);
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
