/*
 * Builds the navigation request from the widget line search screen to the screen listing a line's
 * stops, carrying one required Line under the key "Line". The static factory and setLine both
 * reject null, so the private map always holds a non-null Line. getArguments turns that map into a
 * Bundle for the navigation controller, which also reads getActionId to pick the route. equals,
 * hashCode and toString read the same map through getLine.
 */
package com.android.losanna.widget;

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
public class WidgetSearchLineFragmentDirections {

    private WidgetSearchLineFragmentDirections() {
    }

    /**
     * Both constructors are private, so this factory is the entry point; the null check on the
     * Line runs inside the constructor.
     */
    public static ActionWidgetSearchLineFragmentToWidgetSearchStopsByLineFragment actionWidgetSearchLineFragmentToWidgetSearchStopsByLineFragment(@NonNull Line Line) {
        return new ActionWidgetSearchLineFragmentToWidgetSearchStopsByLineFragment(Line);
    }

    @SuppressWarnings("Unchecked cast")
    public static class ActionWidgetSearchLineFragmentToWidgetSearchStopsByLineFragment implements NavDirections {
        /**
         * Keyed by "Line", the same key that WidgetSearchStopsByLineFragmentArgs.fromBundle looks
         * up on the receiving side, where a missing key throws.
         */
        private final HashMap arguments = new HashMap();

        private ActionWidgetSearchLineFragmentToWidgetSearchStopsByLineFragment(@NonNull Line Line) {
            // The annotation is not checked at run time. This guard makes a null Line fail when
            // the request is created instead of at the destination, where fromBundle would also
            // reject it.
            if (Line == null) {
                throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("Line", Line);
        }

        @NonNull
        public ActionWidgetSearchLineFragmentToWidgetSearchStopsByLineFragment setLine(@NonNull Line Line) {
            if (Line == null) {
                throw new IllegalArgumentException("Argument \"Line\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("Line", Line);
            return this;
        }

        @SuppressWarnings("Unchecked cast")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            if (this.arguments.containsKey("Line")) {
                Line Line = (Line) this.arguments.get("Line");
                // Picks putParcelable or putSerializable by which interface Line implements. The
                // null alternative never applies here, because the constructor and setLine keep
                // the stored value non-null.
                if (Parcelable.class.isAssignableFrom(Line.class) || Line == null) {
                    __outArguments.putParcelable("Line", (Parcelable) Parcelable.class.cast(Line));
                } else if (Serializable.class.isAssignableFrom(Line.class)) {
                    __outArguments.putSerializable("Line", (Serializable) Serializable.class.cast(Line));
                } else {
                    throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outArguments;
        }

        @Override
        public int getActionId() {
            return R.id.action_widgetSearchLineFragment_to_widgetSearchStopsByLineFragment;
        }

        @SuppressWarnings("Unchecked cast") @Nullable
        public Line getLine() {
            return (Line) arguments.get("Line");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionWidgetSearchLineFragmentToWidgetSearchStopsByLineFragment that = (ActionWidgetSearchLineFragmentToWidgetSearchStopsByLineFragment) object;

            // The constructor always stores the key, so this presence check passes for any two
            // instances and the value comparison below decides the result.
            if (arguments.containsKey("Line") != that.arguments.containsKey("Line")) {
                return false;
            }
            if (getLine() != null ? !getLine().equals(that.getLine()) : that.getLine() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Mixes the Line's hash with the action id, the same two things equals compares.
            result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionWidgetSearchLineFragmentToWidgetSearchStopsByLineFragment(actionId=" + getActionId() + "){" +
                    "Line=" + getLine() +
                    "}"
                    ;
        }
    }

}
