/*
 * Carries one required InfoMessage argument, "infoMessage", between a HashMap-backed holder and a
 * Bundle or SavedStateHandle. Reading checks at run time whether InfoMessage is Parcelable or
 * Serializable and rejects a missing key or a null value with IllegalArgumentException. Writing
 * stores the object as a Parcelable when InfoMessage implements Parcelable and otherwise as a
 * Serializable. The Builder either starts from an InfoMessage or copies an existing instance.
 * build passes its map to the private constructor, which copies it. Equality and hashing defer to
 * InfoMessage's own equals and hashCode.
 */
package com.android.losanna.ui.messages.menuduplicate;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.android.losanna.model.message.InfoMessage;

import java.io.Serializable;
import java.util.HashMap;

public class MessageDetailFragmentMenuArgs implements NavArgs {
  /**
   * Holds the single "infoMessage" entry as Object; getters cast it back to InfoMessage.
   */
  private final HashMap arguments = new HashMap();

  private MessageDetailFragmentMenuArgs() {
  }

  private MessageDetailFragmentMenuArgs(HashMap argumentsMap) {
    // Copies entries so the built instance does not share a map with its Builder.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static MessageDetailFragmentMenuArgs fromBundle(@NonNull Bundle bundle) {
    MessageDetailFragmentMenuArgs __result = new MessageDetailFragmentMenuArgs();
    // Set before reading so the Bundle can resolve the InfoMessage class when it unparcels the
    // stored object.
    bundle.setClassLoader(MessageDetailFragmentMenuArgs.class.getClassLoader());
    if (bundle.containsKey("infoMessage")) {
      InfoMessage infoMessage;
      // The type test runs even when the key is present. If InfoMessage implements neither
      // Parcelable nor Serializable, reading fails with UnsupportedOperationException before any
      // value is looked at.
      if (Parcelable.class.isAssignableFrom(InfoMessage.class) || Serializable.class.isAssignableFrom(InfoMessage.class)) {
        // bundle.get returns Object; a stored value of another type fails with ClassCastException
        // on this cast.
        infoMessage = (InfoMessage) bundle.get("infoMessage");
      } else {
        throw new UnsupportedOperationException(InfoMessage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Rejecting null here keeps getInfoMessage non-null for every instance this factory returns.
      if (infoMessage == null) {
        throw new IllegalArgumentException("Argument \"infoMessage\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("infoMessage", infoMessage);
    } else {
      throw new IllegalArgumentException("Required argument \"infoMessage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static MessageDetailFragmentMenuArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MessageDetailFragmentMenuArgs __result = new MessageDetailFragmentMenuArgs();
    if (savedStateHandle.contains("infoMessage")) {
      InfoMessage infoMessage;
      // Unlike fromBundle, there is no Parcelable or Serializable check on this path; the stored
      // object is cast directly.
      infoMessage = (InfoMessage) savedStateHandle.get("infoMessage");
      if (infoMessage == null) {
        throw new IllegalArgumentException("Argument \"infoMessage\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("infoMessage", infoMessage);
    } else {
      throw new IllegalArgumentException("Required argument \"infoMessage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public InfoMessage getInfoMessage() {
    return (InfoMessage) arguments.get("infoMessage");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("infoMessage")) {
      InfoMessage infoMessage = (InfoMessage) arguments.get("infoMessage");
      // Parcelable is tested first, so an InfoMessage implementing both interfaces is written with
      // putParcelable. Parcelable.class.cast(null) returns null, so a null value takes this branch
      // instead of reaching the exception.
      if (Parcelable.class.isAssignableFrom(InfoMessage.class) || infoMessage == null) {
        __result.putParcelable("infoMessage", Parcelable.class.cast(infoMessage));
      } else if (Serializable.class.isAssignableFrom(InfoMessage.class)) {
        // Reached only when InfoMessage is Serializable but not Parcelable and the value is
        // non-null.
        __result.putSerializable("infoMessage", Serializable.class.cast(infoMessage));
      } else {
        throw new UnsupportedOperationException(InfoMessage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("infoMessage")) {
      InfoMessage infoMessage = (InfoMessage) arguments.get("infoMessage");
      // Uses the same branch order as toBundle, so both targets receive the value in the same
      // form.
      if (Parcelable.class.isAssignableFrom(InfoMessage.class) || infoMessage == null) {
        __result.set("infoMessage", Parcelable.class.cast(infoMessage));
      } else if (Serializable.class.isAssignableFrom(InfoMessage.class)) {
        __result.set("infoMessage", Serializable.class.cast(infoMessage));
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
    MessageDetailFragmentMenuArgs that = (MessageDetailFragmentMenuArgs) object;
    // Key presence is compared first, so an instance lacking the entry never equals one that has
    // it.
    if (arguments.containsKey("infoMessage") != that.arguments.containsKey("infoMessage")) {
      return false;
    }
    // Delegates to InfoMessage.equals, so two argument objects are equal exactly when that method
    // says their messages are.
    if (getInfoMessage() != null ? !getInfoMessage().equals(that.getInfoMessage()) : that.getInfoMessage() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Worked example: if the message's hashCode is h, the result is 31 * 1 + h = 31 + h; a null
    // message gives 31.
    result = 31 * result + (getInfoMessage() != null ? getInfoMessage().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MessageDetailFragmentMenuArgs{"
        + "infoMessage=" + getInfoMessage()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Fails immediately on null, so build never produces an instance without a message.
     */
    public Builder(@NonNull InfoMessage infoMessage) {
      if (infoMessage == null) {
        throw new IllegalArgumentException("Argument \"infoMessage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("infoMessage", infoMessage);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MessageDetailFragmentMenuArgs original) {
      // Copies all entries, so changes through this Builder do not reach the original instance.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public MessageDetailFragmentMenuArgs build() {
      // Each call copies the current map, so instances built earlier are not affected by later
      // setInfoMessage calls.
      MessageDetailFragmentMenuArgs result = new MessageDetailFragmentMenuArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setInfoMessage(@NonNull InfoMessage infoMessage) {
      if (infoMessage == null) {
        throw new IllegalArgumentException("Argument \"infoMessage\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the previous message and returns this for chaining.
      this.arguments.put("infoMessage", infoMessage);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public InfoMessage getInfoMessage() {
      return (InfoMessage) arguments.get("infoMessage");
    }
  }
}
