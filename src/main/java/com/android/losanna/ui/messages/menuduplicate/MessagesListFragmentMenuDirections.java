/*
 * Builds the navigation requests that leave the messages list. Each of the four static factories
 * returns a NavDirections that pairs an R.id action with its arguments. The filters and
 * notifications actions carry no arguments and use ActionOnlyNavDirections. The detail actions use
 * inner classes holding one required argument in a HashMap. Their getArguments writes the value
 * under "infoMessage" or "lineId", the same keys that MessageDetailFragmentMenuArgs.fromBundle and
 * LineMessagesDetailsFragmentMenuArgs.fromBundle read back on the receiving side.
 */
package com.android.losanna.ui.messages.menuduplicate;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.model.message.InfoMessage;

import java.io.Serializable;
import java.util.HashMap;

public class MessagesListFragmentMenuDirections {
  /**
   * Private so the class is used only through its static factories.
   */
  private MessagesListFragmentMenuDirections() {
  }

  @NonNull
  public static ActionMessagesListFragmentToMessageDetailFragment actionMessagesListFragmentToMessageDetailFragment(
      @NonNull InfoMessage infoMessage) {
    // Passing null throws IllegalArgumentException from the inner constructor, so a request is
    // never created without a message.
    return new ActionMessagesListFragmentToMessageDetailFragment(infoMessage);
  }

  @NonNull
  public static NavDirections actionMessagesListFragmentToMessagesFiltersFragment() {
    // Only the action id is supplied; no argument values travel with this request.
    return new ActionOnlyNavDirections(R.id.action_messagesListFragment_to_messagesFiltersFragment);
  }

  @NonNull
  public static NavDirections actionMessagesListFragmentToNotificationsFragment() {
    return new ActionOnlyNavDirections(R.id.action_messagesListFragment_to_notificationsFragment);
  }

  @NonNull
  public static ActionMessagesListFragmentToLineMessagesDetailsFragment actionMessagesListFragmentToLineMessagesDetailsFragment(
      @NonNull String lineId) {
    // Passing null throws IllegalArgumentException from the inner constructor.
    return new ActionMessagesListFragmentToLineMessagesDetailsFragment(lineId);
  }

  public static class ActionMessagesListFragmentToMessageDetailFragment implements NavDirections {
    /**
     * Holds the "infoMessage" entry as Object until getArguments packs it into a Bundle.
     */
    private final HashMap arguments = new HashMap();

    private ActionMessagesListFragmentToMessageDetailFragment(
        @NonNull InfoMessage infoMessage) {
      if (infoMessage == null) {
        throw new IllegalArgumentException("Argument \"infoMessage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("infoMessage", infoMessage);
    }

    /**
     * Replaces the message and returns this, so a request can be adjusted in a chain before it is
     * handed to navigation.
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

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, so changes made to it later do not alter this
      // object's map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("infoMessage")) {
        InfoMessage infoMessage = (InfoMessage) arguments.get("infoMessage");
        // Parcelable is preferred over Serializable, matching
        // MessageDetailFragmentMenuArgs.toBundle, so the receiver's fromBundle cast sees the same
        // form.
        if (Parcelable.class.isAssignableFrom(InfoMessage.class) || infoMessage == null) {
          __result.putParcelable("infoMessage", Parcelable.class.cast(infoMessage));
        } else if (Serializable.class.isAssignableFrom(InfoMessage.class)) {
          __result.putSerializable("infoMessage", Serializable.class.cast(infoMessage));
        } else {
          throw new UnsupportedOperationException(InfoMessage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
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
      // Delegates to InfoMessage.equals for the argument comparison.
      if (getInfoMessage() != null ? !getInfoMessage().equals(that.getInfoMessage()) : that.getInfoMessage() != null) {
        return false;
      }
      // getActionId returns the same constant for every instance, so after the class check this
      // test never fails for two objects of this class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getInfoMessage() != null ? getInfoMessage().hashCode() : 0);
      // Worked example: with message hash h and action id a, the result is 31 * (31 + h) + a.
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
     * Holds the "lineId" entry as Object until getArguments packs it into a Bundle.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from
     * actionMessagesListFragmentToLineMessagesDetailsFragment.
     */
    private ActionMessagesListFragmentToLineMessagesDetailsFragment(@NonNull String lineId) {
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineId", lineId);
    }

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
      if (arguments.containsKey("lineId")) {
        String lineId = (String) arguments.get("lineId");
        // Written with putString under "lineId", the key and type that
        // LineMessagesDetailsFragmentMenuArgs.fromBundle reads with getString.
        __result.putString("lineId", lineId);
      }
      return __result;
    }

    @Override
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
      if (arguments.containsKey("lineId") != that.arguments.containsKey("lineId")) {
        return false;
      }
      // String equality on the id; key presence was already compared on the line above.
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
      // Worked example: for lineId "a" (hashCode 97) and action id a, the result is 31 * 128 + a.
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
