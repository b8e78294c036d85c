/*
 * Builds the navigation requests that leave the stop-time screen: three static factories each
 * return a NavDirections for one action id. Two inner classes keep their arguments in a HashMap
 * and turn it into a Bundle only when getArguments is called. The third action has no arguments
 * and uses ActionOnlyNavDirections. Each inner class takes its required argument in a private
 * constructor reached only through its factory, and its setters return this so optional values can
 * be chained before navigating.
 */
package com.android.losanna.ui.stop_time.fragment_stop_time_new;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.model.lines.Line;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Has only static factories. The private constructor keeps the class from being instantiated.
 */
public class StopTimeFragmentNewDirections {
    private StopTimeFragmentNewDirections() {
    }

    /**
     * lineId is required and checked for null by the constructor. The optional line can be added
     * afterwards with setLine.
     */
    @NonNull
    public static ActionStopTimeFragmentToLineMessagesDetailsFragment actionStopTimeFragmentToLineMessagesDetailsFragment(@NonNull String lineId) {
        return new ActionStopTimeFragmentToLineMessagesDetailsFragment(lineId);
    }

    @NonNull
    public static ActionTimeStopFragmentToStopDetailsFragment actionTimeStopFragmentToStopDetailsFragment(@NonNull Line line) {
        return new ActionTimeStopFragmentToStopDetailsFragment(line);
    }

    /**
     * Carries only the action id, so the destination receives no arguments from this action.
     */
    @NonNull
    public static NavDirections actionTimeStopFragmentToFavoritesExceedBottomSheet() {
        return new ActionOnlyNavDirections(R.id.action_timeStopFragment_to_favoritesExceedBottomSheet);
    }

    /**
     * Its map always holds lineId from construction on. It holds a "line" key only after setLine
     * is called, and that key's value may be null.
     */
    public static class ActionStopTimeFragmentToLineMessagesDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionStopTimeFragmentToLineMessagesDetailsFragment(@NonNull String lineId) {
            if (lineId == null) {
                throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("lineId", lineId);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionStopTimeFragmentToLineMessagesDetailsFragment setLineId(@NonNull String lineId) {
            if (lineId == null) {
                throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("lineId", lineId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionStopTimeFragmentToLineMessagesDetailsFragment setLine(@Nullable Line line) {
            this.arguments.put("line", line);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("lineId")) {
                String lineId = (String) arguments.get("lineId");
                __result.putString("lineId", lineId);
            }
            if (arguments.containsKey("line")) {
                Line line = (Line) arguments.get("line");
                // A null line goes through putParcelable, which stores a null entry under the key.
                if (Parcelable.class.isAssignableFrom(Line.class) || line == null) {
                    __result.putParcelable("line", (Parcelable) Parcelable.class.cast(line));
                } else if (Serializable.class.isAssignableFrom(Line.class)) {
                    __result.putSerializable("line", (Serializable) Serializable.class.cast(line));
                } else {
                    throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Puts an explicit null when setLine was never called, so the destination bundle
                // holds the "line" key either way.
                __result.putSerializable("line", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_stopTimeFragment_to_lineMessagesDetailsFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getLineId() {
            return (String) arguments.get("lineId");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public Line getLine() {
            return (Line) arguments.get("line");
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
            ActionStopTimeFragmentToLineMessagesDetailsFragment that = (ActionStopTimeFragmentToLineMessagesDetailsFragment) object;
            if (arguments.containsKey("lineId") != that.arguments.containsKey("lineId")) {
                return false;
            }
            if (getLineId() != null ? !getLineId().equals(that.getLineId()) : that.getLineId() != null) {
                return false;
            }
            // Key presence matters here: an instance given setLine(null) is not equal to one where
            // setLine was never called, although both return null from getLine.
            if (arguments.containsKey("line") != that.arguments.containsKey("line")) {
                return false;
            }
            if (getLine() != null ? !getLine().equals(that.getLine()) : that.getLine() != null) {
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
            // Uses the same base-31 scheme as equals' fields, plus the action id. For example, if
            // both hashes are assumed 0, it gives 31*961 + actionId.
            result = 31 * result + (getLineId() != null ? getLineId().hashCode() : 0);
            result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionStopTimeFragmentToLineMessagesDetailsFragment(actionId=" + getActionId() + "){"
                    + "lineId=" + getLineId()
                    + ", line=" + getLine()
                    + "}";
        }
    }

    /**
     * The constructor stores the required line. origin_fragment stays out of the map unless
     * setOriginFragment is called.
     */
    public static class ActionTimeStopFragmentToStopDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionTimeStopFragmentToStopDetailsFragment(@NonNull Line line) {
            if (line == null) {
                throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("line", line);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionTimeStopFragmentToStopDetailsFragment setOriginFragment(@NonNull String originFragment) {
            if (originFragment == null) {
                throw new IllegalArgumentException("Argument \"origin_fragment\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("origin_fragment", originFragment);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionTimeStopFragmentToStopDetailsFragment setLine(@NonNull Line line) {
            if (line == null) {
                throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("line", line);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // When no origin was set, the bundle gets "StopTimeFragment", so the destination
            // always receives an origin_fragment string.
            if (arguments.containsKey("origin_fragment")) {
                String originFragment = (String) arguments.get("origin_fragment");
                __result.putString("origin_fragment", originFragment);
            } else {
                __result.putString("origin_fragment", "StopTimeFragment");
            }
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

        @Override
        public int getActionId() {
            return R.id.action_timeStopFragment_to_stopDetailsFragment;
        }

        /**
         * Reads the map, not the bundle: it returns null when no origin was set, even though
         * getArguments would send "StopTimeFragment".
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public String getOriginFragment() {
            return (String) arguments.get("origin_fragment");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Line getLine() {
            return (Line) arguments.get("line");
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
            ActionTimeStopFragmentToStopDetailsFragment that = (ActionTimeStopFragmentToStopDetailsFragment) object;
            // Compares map contents, so an instance with no origin set differs from one where
            // "StopTimeFragment" was set explicitly, though both produce the same bundle.
            if (arguments.containsKey("origin_fragment") != that.arguments.containsKey("origin_fragment")) {
                return false;
            }
            if (getOriginFragment() != null ? !getOriginFragment().equals(that.getOriginFragment()) : that.getOriginFragment() != null) {
                return false;
            }
            if (arguments.containsKey("line") != that.arguments.containsKey("line")) {
                return false;
            }
            if (getLine() != null ? !getLine().equals(that.getLine()) : that.getLine() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A missing origin counts as 0 here, consistent with equals treating an unset origin
            // as distinct from the default string.
            int result = 1;
            result = 31 * result + (getOriginFragment() != null ? getOriginFragment().hashCode() : 0);
            result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionTimeStopFragmentToStopDetailsFragment(actionId=" + getActionId() + "){"
                    + "originFragment=" + getOriginFragment()
                    + ", line=" + getLine()
                    + "}";
        }
    }
}
