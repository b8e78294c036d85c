/*
 * Holds the five arguments of a stop-time screen in one untyped HashMap keyed by argument name:
 * stop name, destination name, stop reference, a Line and an int direction filter. Instances come
 * from fromBundle or fromSavedStateHandle, which require every key and reject null values, or from
 * the Builder, whose constructor demands all five values. toBundle and toSavedStateHandle write
 * the map back out under the same keys, so a round trip through either form gives an equal object.
 * The getters, equals, hashCode and toString all read the same shared map.
 */
package com.android.losanna.ui.stop_time.fragment_stop_time_new;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.android.losanna.model.lines.Line;

import java.io.Serializable;
import java.util.HashMap;

public class StopTimeFragmentNewArgs implements NavArgs {

    /**
     * Maps each argument name to its value: a String, a Line or a boxed Integer for
     * directionFilter. Every construction path stores all five keys, so the getters never meet a
     * missing entry on a built instance.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Starts with an empty map, which the two static factories then fill directly one key at a
     * time.
     */
    private StopTimeFragmentNewArgs() {
    }

    /**
     * Copies the builder's entries into this instance's own map, so later setter calls on the same
     * builder do not change an object already built.
     */
    @SuppressWarnings("unchecked")
    private StopTimeFragmentNewArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Reads the arguments in a fixed order: stopPlaceName, destinationName, stopPlaceRef, Line,
     * directionFilter. The first one that is absent or null throws IllegalArgumentException, so a
     * partly filled bundle never yields an object.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static StopTimeFragmentNewArgs fromBundle(@NonNull Bundle bundle) {
        StopTimeFragmentNewArgs __result = new StopTimeFragmentNewArgs();
        // The Line value is stored as a Parcelable or Serializable, so the bundle needs this class
        // loader to rebuild it with the app's classes when it is read back.
        bundle.setClassLoader(StopTimeFragmentNewArgs.class.getClassLoader());
        if (bundle.containsKey("stopPlaceName")) {
            String stopPlaceName;
            stopPlaceName = bundle.getString("stopPlaceName");
            if (stopPlaceName == null) {
                throw new IllegalArgumentException("Argument \"stopPlaceName\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("stopPlaceName", stopPlaceName);
        } else {
            throw new IllegalArgumentException("Required argument \"stopPlaceName\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("destinationName")) {
            String destinationName;
            destinationName = bundle.getString("destinationName");
            if (destinationName == null) {
                throw new IllegalArgumentException("Argument \"destinationName\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("destinationName", destinationName);
        } else {
            throw new IllegalArgumentException("Required argument \"destinationName\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("stopPlaceRef")) {
            String stopPlaceRef;
            stopPlaceRef = bundle.getString("stopPlaceRef");
            if (stopPlaceRef == null) {
                throw new IllegalArgumentException("Argument \"stopPlaceRef\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("stopPlaceRef", stopPlaceRef);
        } else {
            throw new IllegalArgumentException("Required argument \"stopPlaceRef\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("Line")) {
            Line Line;
            // Tests the Line type itself, not the value, so the outcome is the same on every call.
            // The else branch runs only if Line implements neither interface.
            if (Parcelable.class.isAssignableFrom(Line.class) || Serializable.class.isAssignableFrom(Line.class)) {
                Line = (Line) bundle.get("Line");
            } else {
                throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (Line == null) {
                throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("Line", Line);
        } else {
            throw new IllegalArgumentException("Required argument \"Line\" is missing and does not have an android:defaultValue");
        }
        // The primitive int has no null check. Bundle.getInt returns 0 when the key holds a value
        // of another type, so such a bundle yields a filter of 0 instead of an exception.
        if (bundle.containsKey("directionFilter")) {
            int directionFilter;
            directionFilter = bundle.getInt("directionFilter");
            __result.arguments.put("directionFilter", directionFilter);
        } else {
            throw new IllegalArgumentException("Required argument \"directionFilter\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Applies the same presence and null rules as fromBundle, reading from a SavedStateHandle.
     * Line is taken as stored, with no Parcelable or Serializable test, because the handle holds
     * objects directly.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static StopTimeFragmentNewArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        StopTimeFragmentNewArgs __result = new StopTimeFragmentNewArgs();
        if (savedStateHandle.contains("stopPlaceName")) {
            String stopPlaceName;
            stopPlaceName = savedStateHandle.get("stopPlaceName");
            if (stopPlaceName == null) {
                throw new IllegalArgumentException("Argument \"stopPlaceName\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("stopPlaceName", stopPlaceName);
        } else {
            throw new IllegalArgumentException("Required argument \"stopPlaceName\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("destinationName")) {
            String destinationName;
            destinationName = savedStateHandle.get("destinationName");
            if (destinationName == null) {
                throw new IllegalArgumentException("Argument \"destinationName\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("destinationName", destinationName);
        } else {
            throw new IllegalArgumentException("Required argument \"destinationName\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("stopPlaceRef")) {
            String stopPlaceRef;
            stopPlaceRef = savedStateHandle.get("stopPlaceRef");
            if (stopPlaceRef == null) {
                throw new IllegalArgumentException("Argument \"stopPlaceRef\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("stopPlaceRef", stopPlaceRef);
        } else {
            throw new IllegalArgumentException("Required argument \"stopPlaceRef\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("Line")) {
            Line Line;
            Line = savedStateHandle.get("Line");
            if (Line == null) {
                throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("Line", Line);
        } else {
            throw new IllegalArgumentException("Required argument \"Line\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("directionFilter")) {
            int directionFilter;
            // Unboxes the stored Integer. A key present with a null value fails here with a
            // NullPointerException, not with the IllegalArgumentException used for the other
            // arguments.
            directionFilter = savedStateHandle.get("directionFilter");
            __result.arguments.put("directionFilter", directionFilter);
        } else {
            throw new IllegalArgumentException("Required argument \"directionFilter\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStopPlaceName() {
        return (String) arguments.get("stopPlaceName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDestinationName() {
        return (String) arguments.get("destinationName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStopPlaceRef() {
        return (String) arguments.get("stopPlaceRef");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Line getLine() {
        return (Line) arguments.get("Line");
    }

    /**
     * Unboxes the stored Integer. This relies on the key always being present, which every
     * construction path ensures.
     */
    @SuppressWarnings("unchecked")
    public int getDirectionFilter() {
        return (int) arguments.get("directionFilter");
    }

    /**
     * Writes each key that is present with the matching typed put call, so a Bundle from here can
     * be fed straight back into fromBundle.
     */
    @SuppressWarnings("unchecked")
    @SuppressLint("RestrictedApi")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("stopPlaceName")) {
            String stopPlaceName = (String) arguments.get("stopPlaceName");
            __result.putString("stopPlaceName", stopPlaceName);
        }
        if (arguments.containsKey("destinationName")) {
            String destinationName = (String) arguments.get("destinationName");
            __result.putString("destinationName", destinationName);
        }
        if (arguments.containsKey("stopPlaceRef")) {
            String stopPlaceRef = (String) arguments.get("stopPlaceRef");
            __result.putString("stopPlaceRef", stopPlaceRef);
        }
        if (arguments.containsKey("Line")) {
            Line Line = (Line) arguments.get("Line");
            // Uses Parcelable when Line implements it; a null value is also routed to
            // putParcelable. Serializable is the fallback, and a type that is neither throws.
            if (Parcelable.class.isAssignableFrom(Line.class) || Line == null) {
                __result.putParcelable("Line", (Parcelable) Parcelable.class.cast(Line));
            } else if (Serializable.class.isAssignableFrom(Line.class)) {
                __result.putSerializable("Line", (Serializable) Serializable.class.cast(Line));
            } else {
                throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("directionFilter")) {
            int directionFilter = (int) arguments.get("directionFilter");
            __result.putInt("directionFilter", directionFilter);
        }
        return __result;
    }

    /**
     * Mirrors toBundle, with the same key names and the same Line type test, but stores the values
     * into a new SavedStateHandle for fromSavedStateHandle.
     */
    @SuppressWarnings("unchecked")
    @SuppressLint("RestrictedApi")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("stopPlaceName")) {
            String stopPlaceName = (String) arguments.get("stopPlaceName");
            __result.set("stopPlaceName", stopPlaceName);
        }
        if (arguments.containsKey("destinationName")) {
            String destinationName = (String) arguments.get("destinationName");
            __result.set("destinationName", destinationName);
        }
        if (arguments.containsKey("stopPlaceRef")) {
            String stopPlaceRef = (String) arguments.get("stopPlaceRef");
            __result.set("stopPlaceRef", stopPlaceRef);
        }
        if (arguments.containsKey("Line")) {
            Line Line = (Line) arguments.get("Line");
            if (Parcelable.class.isAssignableFrom(Line.class) || Line == null) {
                __result.set("Line", (Parcelable) Parcelable.class.cast(Line));
            } else if (Serializable.class.isAssignableFrom(Line.class)) {
                __result.set("Line", (Serializable) Serializable.class.cast(Line));
            } else {
                throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("directionFilter")) {
            int directionFilter = (int) arguments.get("directionFilter");
            __result.set("directionFilter", directionFilter);
        }
        return __result;
    }

    /**
     * Checks each argument in turn: first whether both maps hold the key, then whether the values
     * match, treating two nulls as equal. directionFilter is compared as an int.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        StopTimeFragmentNewArgs that = (StopTimeFragmentNewArgs) object;
        if (arguments.containsKey("stopPlaceName") != that.arguments.containsKey("stopPlaceName")) {
            return false;
        }
        if (getStopPlaceName() != null ? !getStopPlaceName().equals(that.getStopPlaceName()) : that.getStopPlaceName() != null) {
            return false;
        }
        if (arguments.containsKey("destinationName") != that.arguments.containsKey("destinationName")) {
            return false;
        }
        if (getDestinationName() != null ? !getDestinationName().equals(that.getDestinationName()) : that.getDestinationName() != null) {
            return false;
        }
        if (arguments.containsKey("stopPlaceRef") != that.arguments.containsKey("stopPlaceRef")) {
            return false;
        }
        if (getStopPlaceRef() != null ? !getStopPlaceRef().equals(that.getStopPlaceRef()) : that.getStopPlaceRef() != null) {
            return false;
        }
        if (arguments.containsKey("Line") != that.arguments.containsKey("Line")) {
            return false;
        }
        if (getLine() != null ? !getLine().equals(that.getLine()) : that.getLine() != null) {
            return false;
        }
        if (arguments.containsKey("directionFilter") != that.arguments.containsKey("directionFilter")) {
            return false;
        }
        if (getDirectionFilter() != that.getDirectionFilter()) {
            return false;
        }
        return true;
    }

    /**
     * Builds a base-31 polynomial over the same five arguments that equals compares, counting null
     * as 0. For example, if four object hashes of 0 and a filter of 2 are assumed, the result goes
     * 1, 31, 961, 29791, 923521, then 31*923521+2 = 28629153.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getStopPlaceName() != null ? getStopPlaceName().hashCode() : 0);
        result = 31 * result + (getDestinationName() != null ? getDestinationName().hashCode() : 0);
        result = 31 * result + (getStopPlaceRef() != null ? getStopPlaceRef().hashCode() : 0);
        result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
        result = 31 * result + getDirectionFilter();
        return result;
    }

    @Override
    public String toString() {
        return "StopTimeFragmentNewArgs{"
                + "stopPlaceName=" + getStopPlaceName()
                + ", destinationName=" + getDestinationName()
                + ", stopPlaceRef=" + getStopPlaceRef()
                + ", Line=" + getLine()
                + ", directionFilter=" + getDirectionFilter()
                + "}";
    }

    /**
     * Mutable way to make or change an argument set. build() turns its map into an immutable Args
     * instance.
     */
    public static final class Builder {

        private final HashMap arguments = new HashMap();

        /**
         * Copies the entries, so setter calls on this builder leave the original instance
         * unchanged.
         */
        public Builder(StopTimeFragmentNewArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Checks and stores each value in order. A null throws part-way, so no builder escapes
         * with fewer than five keys.
         */
        @SuppressWarnings("unchecked")
        public Builder(@NonNull String stopPlaceName, @NonNull String destinationName, @NonNull String stopPlaceRef, @NonNull Line Line, int directionFilter) {
            if (stopPlaceName == null) {
                throw new IllegalArgumentException("Argument \"stopPlaceName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("stopPlaceName", stopPlaceName);
            if (destinationName == null) {
                throw new IllegalArgumentException("Argument \"destinationName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("destinationName", destinationName);
            if (stopPlaceRef == null) {
                throw new IllegalArgumentException("Argument \"stopPlaceRef\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("stopPlaceRef", stopPlaceRef);
            if (Line == null) {
                throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("Line", Line);
            // The int needs no null check, and storing it as a boxed Integer completes the five
            // keys that the getters rely on.
            this.arguments.put("directionFilter", directionFilter);
        }

        @NonNull
        public StopTimeFragmentNewArgs build() {
            // The private constructor copies the map, so this builder can be changed and built
            // again without affecting objects built earlier.
            StopTimeFragmentNewArgs result = new StopTimeFragmentNewArgs(arguments);
            return result;
        }

        /**
         * Enforces the same null rule as the constructor and returns this so setters can be
         * chained before build().
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setStopPlaceName(@NonNull String stopPlaceName) {
            if (stopPlaceName == null) {
                throw new IllegalArgumentException("Argument \"stopPlaceName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("stopPlaceName", stopPlaceName);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setDestinationName(@NonNull String destinationName) {
            if (destinationName == null) {
                throw new IllegalArgumentException("Argument \"destinationName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("destinationName", destinationName);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setStopPlaceRef(@NonNull String stopPlaceRef) {
            if (stopPlaceRef == null) {
                throw new IllegalArgumentException("Argument \"stopPlaceRef\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("stopPlaceRef", stopPlaceRef);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setLine(@NonNull Line Line) {
            if (Line == null) {
                throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("Line", Line);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setDirectionFilter(int directionFilter) {
            this.arguments.put("directionFilter", directionFilter);
            return this;
        }

        /**
         * Reads the builder's current map, so it reflects any setter calls made so far, not a
         * built object.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public String getStopPlaceName() {
            return (String) arguments.get("stopPlaceName");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getDestinationName() {
            return (String) arguments.get("destinationName");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getStopPlaceRef() {
            return (String) arguments.get("stopPlaceRef");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Line getLine() {
            return (Line) arguments.get("Line");
        }

        @SuppressWarnings("unchecked")
        public int getDirectionFilter() {
            return (int) arguments.get("directionFilter");
        }
    }
}
