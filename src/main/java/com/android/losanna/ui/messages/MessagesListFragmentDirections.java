/*
 * Builds the navigation actions that leave the messages list. Two of them carry no arguments and
 * are plain ActionOnlyNavDirections, and two wrap one required argument in a small NavDirections
 * class. Each argument class keeps its value in a map, rejects null in its constructor and setter,
 * and turns the value into a Bundle in getArguments. The keys "infoMessage" and "lineId" match the
 * ones MessageDetailFragmentArgs and LineMessagesDetailsFragmentArgs read back on the receiving
 * side. Action ids come from R.id resources, which the navigation graph maps to destinations.
 */
package com.android.losanna.ui.messages;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.model.message.InfoMessage;

import java.io.Serializable;
import java.util.HashMap;

public class MessagesListFragmentDirections {
  /**
   * Private constructor: the class offers only static factory methods.
   */
  private MessagesListFragmentDirections() {
  }

  @NonNull
  public static ActionMessagesListFragmentToMessageDetailFragment actionMessagesListFragmentToMessageDetailFragment(
          @NonNull InfoMessage infoMessage) {
    // The constructor still throws IllegalArgumentException for null, since @NonNull is not
    // enforced at run time.
    return new ActionMessagesListFragmentToMessageDetailFragment(infoMessage);
  }

  @NonNull
  public static NavDirections actionMessagesListFragmentToMessagesFiltersFragment() {
    // With no arguments, only the action id is needed, and the resulting directions supply an
    // empty Bundle.
    return new ActionOnlyNavDirections(R.id.action_messagesListFragment_to_messagesFiltersFragment);
  }

  @NonNull
  public static NavDirections actionMessagesListFragmentToNotificationsFragment() {
    return new ActionOnlyNavDirections(R.id.action_messagesListFragment_to_notificationsFragment);
  }

  @NonNull
  public static ActionMessagesListFragmentToLineMessagesDetailsFragment actionMessagesListFragmentToLineMessagesDetailsFragment(
          @NonNull String lineId) {
    return new ActionMessagesListFragmentToLineMessagesDetailsFragment(lineId);
  }

  public static class ActionMessagesListFragmentToMessageDetailFragment implements NavDirections {
    /**
     * Map holding only "infoMessage"; the constructor ensures it is set and non-null.
     */
    private final HashMap arguments = new HashMap();

    private ActionMessagesListFragmentToMessageDetailFragment(@NonNull InfoMessage infoMessage) {
      if (infoMessage == null) {
        throw new IllegalArgumentException("Argument \"infoMessage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("infoMessage", infoMessage);
    }

    /**
     * Returns this so the argument can be replaced in a chain before the directions are passed to
     * navigation.
     */
    @NonNull
    public ActionMessagesListFragmentToMessageDetailFragment setInfoMessage(
        @NonNull InfoMessage infoMessage) {
      if (infoMessage == null) {
        throw new IllegalArgumentException("Argument \"infoMessage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("infoMessage", infoMessage);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("infoMessage")) {
        InfoMessage infoMessage = (InfoMessage) arguments.get("infoMessage");
        // Parcelable is checked before Serializable, so a class implementing both is written with
        // putParcelable, matching MessageDetailFragmentArgs.toBundle.
        if (Parcelable.class.isAssignableFrom(InfoMessage.class) || infoMessage == null) {
          __result.putParcelable("infoMessage", (Parcelable) Parcelable.class.cast(infoMessage));
        } else if (Serializable.class.isAssignableFrom(InfoMessage.class)) {
          __result.putSerializable("infoMessage", (Serializable) Serializable.class.cast(infoMessage));
        } else {
          throw new UnsupportedOperationException(InfoMessage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Constant for every instance, so two objects of this class differ only in their message.
      return R.id.action_messagesListFragment_to_messageDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public InfoMessage getInfoMessage() {
      return (InfoMessage) arguments.get("infoMessage");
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
      ActionMessagesListFragmentToMessageDetailFragment that = (ActionMessagesListFragmentToMessageDetailFragment) object;
      if (arguments.containsKey("infoMessage") != that.arguments.containsKey("infoMessage")) {
        return false;
      }
      if (getInfoMessage() != null ? !getInfoMessage().equals(that.getInfoMessage()) : that.getInfoMessage() != null) {
        return false;
      }
      // Included in equality for symmetry with hashCode, although every instance of this class
      // returns the same id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getInfoMessage() != null ? getInfoMessage().hashCode() : 0);
      // Folds in the id after the message hash: for message hash h and id a, the result is 31 *
      // (31 + h) + a, wrapping on overflow.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMessagesListFragmentToMessageDetailFragment(actionId=" + getActionId() + "){"
          + "infoMessage=" + getInfoMessage()
          + "}";
    }
  }

  public static class ActionMessagesListFragmentToLineMessagesDetailsFragment implements NavDirections {
    /**
     * Map holding only "lineId", always a non-null String once constructed.
     */
    private final HashMap arguments = new HashMap();

    private ActionMessagesListFragmentToLineMessagesDetailsFragment(@NonNull String lineId) {
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineId", lineId);
    }

    /**
     * Returns this to allow chaining; null is rejected so getArguments never writes a null id.
     */
    @NonNull
    public ActionMessagesListFragmentToLineMessagesDetailsFragment setLineId(@NonNull String lineId) {
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineId", lineId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is set in the only constructor, so the Bundle always contains the id under
      // "lineId", the key LineMessagesDetailsFragmentArgs.fromBundle requires.
      if (arguments.containsKey("lineId")) {
        String lineId = (String) arguments.get("lineId");
        __result.putString("lineId", lineId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_messagesListFragment_to_lineMessagesDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLineId() {
      return (String) arguments.get("lineId");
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
      ActionMessagesListFragmentToLineMessagesDetailsFragment that = (ActionMessagesListFragmentToLineMessagesDetailsFragment) object;
      // Comparing key presence first keeps an absent key apart from one mapped to null.
      if (arguments.containsKey("lineId") != that.arguments.containsKey("lineId")) {
        return false;
      }
      if (getLineId() != null ? !getLineId().equals(that.getLineId()) : that.getLineId() != null) {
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
      // Same scheme as the other action: 31 * (31 + id hash) + action id, with int overflow
      // wrapping.
      result = 31 * result + (getLineId() != null ? getLineId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMessagesListFragmentToLineMessagesDetailsFragment(actionId=" + getActionId() + "){"
          + "lineId=" + getLineId()
          + "}";
    }
  }
}
