/*
 * Holds and converts the single required Line argument received by the stops-by-line screen.
 * fromBundle and fromSavedStateHandle parse incoming state and reject a missing or null "Line".
 * toBundle and toSavedStateHandle write it back out as Parcelable or Serializable, depending on
 * what Line implements. The Builder either copies an existing instance or starts from a Line, and
 * build passes its map to the private map constructor, which copies it. All state sits in one
 * private map keyed "Line", read by equals, hashCode and toString through getLine.
 */
package com.android.losanna.widget;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.android.losanna.model.lines.Line;

import java.io.Serializable;
import java.util.HashMap;

public class WidgetSearchStopsByLineFragmentArgs implements NavArgs {
    /**
     * Every public way of creating an instance leaves this map with a non-null Line under "Line",
     * because each factory, Builder constructor and setter checks for null.
     */
    private final HashMap arguments = new HashMap();

    private WidgetSearchStopsByLineFragmentArgs() {
    }

    private WidgetSearchStopsByLineFragmentArgs(HashMap argumentsMap) {
        // putAll copies the entries, so later setLine calls on the Builder that produced this
        // instance do not change it.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("Unchecked cast")
    @NonNull
    public static WidgetSearchStopsByLineFragmentArgs fromBundle(@NonNull Bundle bundle) {
        WidgetSearchStopsByLineFragmentArgs __result = new WidgetSearchStopsByLineFragmentArgs();
        // The class loader is set before reading so the Bundle can rebuild a stored Line object
        // with the app's classes available.
        bundle.setClassLoader(WidgetSearchStopsByLineFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("Line")) {
            // This type check runs before the value is read. A Line that is neither Parcelable nor
            // Serializable therefore fails with UnsupportedOperationException as soon as the key
            // is present.
            if (!Parcelable.class.isAssignableFrom(Line.class) && !Serializable.class.isAssignableFrom(Line.class)) {
                throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // bundle.get returns the value however it was stored, and the cast throws
            // ClassCastException if some other type sits under this key.
            Line Line = (Line) bundle.get("Line");
            if (Line == null) {
                throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("Line", Line);
        } else {
            // There is no default for this argument, so a Bundle without "Line" is rejected
            // instead of producing args with an empty map.
            throw new IllegalArgumentException("Required argument \"Line\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("Unchecked cast")
    @NonNull
    public static WidgetSearchStopsByLineFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        WidgetSearchStopsByLineFragmentArgs __result = new WidgetSearchStopsByLineFragmentArgs();
        // Applies the same missing-key and null rules as fromBundle, but skips the class loader
        // step and the Parcelable/Serializable type check.
        if (savedStateHandle.contains("Line")) {
            Line Line = (Line) savedStateHandle.get("Line");
            if (Line == null) {
                throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("Line", Line);
        } else {
            throw new IllegalArgumentException("Required argument \"Line\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("Unchecked cast")
    @NonNull
    public Line getLine() {
        // Non-null for every instance made through the factories or the Builder, since all of them
        // reject null.
        return (Line) arguments.get("Line");
    }

    @SuppressWarnings("Unchecked cast")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("Line")) {
            Line Line = (Line) this.arguments.get("Line");
            // Parcelable is tried before Serializable, so a Line implementing both is written as
            // Parcelable.
            if (Parcelable.class.isAssignableFrom(Line.class) || Line == null) {
                __result.putParcelable("Line", (Parcelable) Parcelable.class.cast(Line));
            } else if (Serializable.class.isAssignableFrom(Line.class)) {
                __result.putSerializable("Line", (Serializable) Serializable.class.cast(Line));
            } else {
                throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("Unchecked cast")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (this.arguments.containsKey("Line")) {
            Line Line = (Line) this.arguments.get("Line");
            if (Parcelable.class.isAssignableFrom(Line.class) || Line == null) {
                // Uses the same Parcelable-then-Serializable choice as toBundle, so
                // fromSavedStateHandle can read the value back under the same key.
                __result.set("Line", (Parcelable) Parcelable.class.cast(Line));
            } else if (Serializable.class.isAssignableFrom(Line.class)) {
                __result.set("Line", (Serializable) Serializable.class.cast(Line));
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

        WidgetSearchStopsByLineFragmentArgs that = (WidgetSearchStopsByLineFragmentArgs) object;

        // Every instance holds the key, so this check passes and the Line equals call decides the
        // result.
        if (arguments.containsKey("Line") != that.arguments.containsKey("Line")) {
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
        // Only the Line contributes; there is no action id here, unlike the directions classes.
        result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WidgetSearchStopsByLineFragmentArgs{" +
                "Line=" + getLine() +
                "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("Unchecked cast")
        public Builder(@NonNull WidgetSearchStopsByLineFragmentArgs original) {
            // Copies the entries, so changing this builder leaves the original instance untouched.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("Unchecked cast")
        public Builder(@NonNull Line Line) {
            if (Line == null) {
                throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("Line", Line);
        }

        @NonNull
        public WidgetSearchStopsByLineFragmentArgs build() {
            // The constructor copies the map, so this builder can be changed and built again
            // without affecting instances it already returned.
            WidgetSearchStopsByLineFragmentArgs result = new WidgetSearchStopsByLineFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setLine(@NonNull Line Line) {
            if (Line == null) {
                throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("Line", Line);
            return this;
        }

        @SuppressWarnings("Unchecked cast")
        @NonNull
        public Line getLine() {
            return (Line) arguments.get("Line");
        }
    }
}
