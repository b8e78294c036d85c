/*
 * Carries one required InfoMessage under the key "infoMessage" for the message detail screen,
 * moving it between a Bundle, a SavedStateHandle and a typed object. Each conversion checks at run
 * time whether InfoMessage implements Parcelable or Serializable and picks the matching Bundle
 * call, throwing UnsupportedOperationException when it is neither. fromBundle and
 * fromSavedStateHandle reject a missing key or a null value. Builder enforces the same non-null
 * rule before build copies its map into a new instance.
 */
package com.android.losanna.ui.messages;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.android.losanna.model.message.InfoMessage;

import java.io.Serializable;
import java.util.HashMap;

public class MessageDetailFragmentArgs implements NavArgs {
  /**
   * Raw map whose only key is "infoMessage", always holding an InfoMessage.
   */
  private final HashMap arguments = new HashMap();

  private MessageDetailFragmentArgs() {
  }

  private MessageDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static MessageDetailFragmentArgs fromBundle(Bundle bundle) {
    MessageDetailFragmentArgs __result = new MessageDetailFragmentArgs();
    // Sets the class loader the Bundle needs to rebuild an InfoMessage from its parcelled form,
    // before the value is read.
    bundle.setClassLoader(MessageDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("infoMessage")) {
      InfoMessage infoMessage;
      // The test is on the class, not the value, so every call takes the same branch. Bundle.get
      // returns the stored object however it was written, and the cast throws ClassCastException
      // if another type sits under the key.
      if (Parcelable.class.isAssignableFrom(InfoMessage.class) || Serializable.class.isAssignableFrom(InfoMessage.class)) {
        infoMessage = (InfoMessage) bundle.get("infoMessage");
      } else {
        throw new UnsupportedOperationException(InfoMessage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (infoMessage == null) {
        throw new IllegalArgumentException("Argument \"infoMessage\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("infoMessage", infoMessage);
    } else {
      throw new IllegalArgumentException("Required argument \"infoMessage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static MessageDetailFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    MessageDetailFragmentArgs __result = new MessageDetailFragmentArgs();
    if (savedStateHandle.contains("infoMessage")) {
      InfoMessage infoMessage;
      // Unchecked generic cast: a value of another type under "infoMessage" fails here with
      // ClassCastException.
      infoMessage = savedStateHandle.get("infoMessage");
      if (infoMessage == null) {
        throw new IllegalArgumentException("Argument \"infoMessage\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("infoMessage", infoMessage);
    } else {
      throw new IllegalArgumentException("Required argument \"infoMessage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public InfoMessage getInfoMessage() {
    // Null only when the key is absent, which neither factory method nor the checked Builder
    // constructor allows.
    return (InfoMessage) arguments.get("infoMessage");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("infoMessage")) {
      InfoMessage infoMessage = (InfoMessage) arguments.get("infoMessage");
      // Parcelable is tried first, so a class implementing both interfaces is written with
      // putParcelable. A null value also takes this branch, since Class.cast accepts null.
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

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("infoMessage")) {
      InfoMessage infoMessage = (InfoMessage) arguments.get("infoMessage");
      // Same type order as toBundle, so a given InfoMessage is stored the same way in both
      // containers.
      if (Parcelable.class.isAssignableFrom(InfoMessage.class) || infoMessage == null) {
        __result.set("infoMessage", (Parcelable) Parcelable.class.cast(infoMessage));
      } else if (Serializable.class.isAssignableFrom(InfoMessage.class)) {
        __result.set("infoMessage", (Serializable) Serializable.class.cast(infoMessage));
      } else {
        throw new UnsupportedOperationException(InfoMessage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    MessageDetailFragmentArgs that = (MessageDetailFragmentArgs) object;
    // Key presence is compared first so that an absent key and a key mapped to null count as
    // different.
    if (arguments.containsKey("infoMessage") != that.arguments.containsKey("infoMessage")) {
      return false;
    }
    if (getInfoMessage() != null ? !getInfoMessage().equals(that.getInfoMessage()) : that.getInfoMessage() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Depends on InfoMessage.hashCode agreeing with its equals, because equals here delegates to
    // InfoMessage.equals.
    result = 31 * result + (getInfoMessage() != null ? getInfoMessage().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MessageDetailFragmentArgs{"
        + "infoMessage=" + getInfoMessage()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(InfoMessage infoMessage) {
      if (infoMessage == null) {
        throw new IllegalArgumentException("Argument \"infoMessage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("infoMessage", infoMessage);
    }

    public Builder(MessageDetailFragmentArgs original) {
      // Copies the original's entries, so changes through this Builder do not alter the original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public MessageDetailFragmentArgs build() {
      // The constructor copies the map, so further setInfoMessage calls on this Builder do not
      // change the returned object.
      MessageDetailFragmentArgs result = new MessageDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setInfoMessage(InfoMessage infoMessage) {
      if (infoMessage == null) {
        throw new IllegalArgumentException("Argument \"infoMessage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("infoMessage", infoMessage);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public InfoMessage getInfoMessage() {
      return (InfoMessage) arguments.get("infoMessage");
    }
  }
}
