/*
 * Builds the navigation request that moves from the trip line detail screen to the line messages
 * screen. It carries a required line id and, optionally, a Line object. Callers get an instance
 * only through the static factory, which requires the id, and can then chain setLine or setLineId
 * before handing the object to the navigation controller. The controller reads getActionId and
 * getArguments. Arguments live in a private map keyed by the same strings used in the outgoing
 * Bundle, and equals, hashCode and toString all read that map through the getters.
 */
package com.android.losanna.ui.trip_detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.model.lines.Line;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("Unchecked cast")
public class TripLineDetailFragmentDirections {

    private TripLineDetailFragmentDirections() {
    }

    /**
     * Both constructors are private, so this factory is the only entry point; the null check on
     * the id runs inside the constructor.
     */
    public static ActionTripLineDetailFragmentToLineMessagesDetailsFragment actionTripLineDetailFragmentToLineMessagesDetailsFragment(@NonNull String lineId) {
        return new ActionTripLineDetailFragmentToLineMessagesDetailsFragment(lineId);
    }

    @SuppressWarnings("Unchecked cast")
    public static class ActionTripLineDetailFragmentToLineMessagesDetailsFragment implements NavDirections {
        /**
         * Holds only keys that were explicitly set: "lineId" from construction on, and "line" only
         * after setLine. Later checks use containsKey to tell "never set" apart from "set to
         * null".
         */
        private final HashMap arguments = new HashMap();

        private ActionTripLineDetailFragmentToLineMessagesDetailsFragment(@NonNull String lineId) {
            // The @NonNull annotation is not enforced at run time, so a Java caller passing null
            // is stopped here with an IllegalArgumentException rather than failing later at the
            // destination.
            if (lineId == null) {
                throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("lineId", lineId);
        }

        @NonNull
        public ActionTripLineDetailFragmentToLineMessagesDetailsFragment setLineId(@NonNull String lineId) {
            if (lineId == null) {
                throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("lineId", lineId);
            return this;
        }

        @NonNull
        public ActionTripLineDetailFragmentToLineMessagesDetailsFragment setLine(Line line) {
            this.arguments.put("line", line);
            return this;
        }

        @SuppressWarnings("Unchecked cast")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            if (this.arguments.containsKey("lineId")) {
                String lineId = (String) this.arguments.get("lineId");
                __outArguments.putString("lineId", lineId);
            }
            if (this.arguments.containsKey("line")) {
                Line line = (Line) this.arguments.get("line");
                // Decides at run time how the Line is written: as Parcelable first, then as
                // Serializable, otherwise it throws. A null line takes the Parcelable branch,
                // because casting null succeeds for any type and putParcelable stores the null.
                if (Parcelable.class.isAssignableFrom(Line.class) || line == null) {
                    __outArguments.putParcelable("line", (Parcelable) Parcelable.class.cast(line));
                } else if (Serializable.class.isAssignableFrom(Line.class)) {
                    __outArguments.putSerializable("line", (Serializable) Serializable.class.cast(line));
                } else {
                    throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // When setLine was never called, the key is still written with a null value, so
                // the receiving screen finds "line" present in the Bundle either way.
                __outArguments.putSerializable("line", null);
            }
            return __outArguments;
        }

        @Override
        public int getActionId() {
            return R.id.action_tripLineDetailFragment_to_lineMessagesDetailsFragment;
        }

        /**
         * Returns the id stored by the constructor or the latest setLineId call; both reject null.
         */
        @SuppressWarnings("Unchecked cast") public String getLineId() {
            return (String) arguments.get("lineId");
        }

        @SuppressWarnings("Unchecked cast") @Nullable
        public Line getLine() {
            return (Line) arguments.get("line");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionTripLineDetailFragmentToLineMessagesDetailsFragment that = (ActionTripLineDetailFragmentToLineMessagesDetailsFragment) object;

            // Key presence is compared before value. An instance whose line was set to null
            // therefore differs from one where it was never set, even though getLine returns null
            // for both.
            if (arguments.containsKey("lineId") != that.arguments.containsKey("lineId")) {
                return false;
            }
            if (getLineId() != null ? !getLineId().equals(that.getLineId()) : that.getLineId() != null) {
                return false;
            }
            if (arguments.containsKey("line") != that.arguments.containsKey("line")) {
                return false;
            }
            if (getLine() != null ? !getLine().equals(that.getLine()) : that.getLine() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            // Combines the id, the line and the action id with the usual multiplier of 31. Key
            // presence is left out, so instances that equals separates only by presence still hash
            // alike.
            int result = 1;
            result = 31 * result + (getLineId() != null ? getLineId().hashCode() : 0);
            result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionTripLineDetailFragmentToLineMessagesDetailsFragment(actionId=" + getActionId() + "){" +
                    "lineId=" + getLineId() +
                    ", line=" + getLine() +
                    "}"
                    ;
        }
    }

}
