/*
 * Builds the two navigation actions that leave the history screen: one toward payment details,
 * carrying a transId string, and one toward a line screen, carrying a legsId string. Each static
 * factory returns a fresh action object whose setter stores the value in a private map and returns
 * the same object for chaining. The navigation component then reads getActionId and getArguments
 * to make the move. Equality and hashing combine the stored string and the action id, so two
 * actions built with the same value compare equal.
 */
package com.android.losanna.ui.zalririx.history;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

import java.util.HashMap;

public class ZalririxHistoryFragmentDirections {
  private ZalririxHistoryFragmentDirections() {
  }

  @NonNull
  public static ActionZalririxHistoryFragmentToZalririxPaymentDetailsFragment actionZalririxHistoryFragmentToZalririxPaymentDetailsFragment(
      ) {
    return new ActionZalririxHistoryFragmentToZalririxPaymentDetailsFragment();
  }

  @NonNull
  public static ActionZalririxHistoryFragmentToZalririxLineFragment actionZalririxHistoryFragmentToZalririxLineFragment(
      ) {
    return new ActionZalririxHistoryFragmentToZalririxLineFragment();
  }

  public static class ActionZalririxHistoryFragmentToZalririxPaymentDetailsFragment implements NavDirections {
    /**
     * Holds only the arguments set so far; equals tells an absent key apart from a key mapped to
     * null, but both reach the Bundle as null.
     */
    private final HashMap arguments = new HashMap();

    private ActionZalririxHistoryFragmentToZalririxPaymentDetailsFragment(
        ) {
    }

    @NonNull
    public ActionZalririxHistoryFragmentToZalririxPaymentDetailsFragment setTransId(
        @NonNull String transId) {
      // Each call replaces any earlier transId, and the returned this lets a caller write the
      // factory call and setTransId(id) in one expression.
      this.arguments.put("transId", transId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Without a prior setTransId the key is still written, with a null value, so the destination
      // always finds transId in its Bundle.
      if (arguments.containsKey("transId")) {
        String transId = (String) arguments.get("transId");
        __result.putString("transId", transId);
      } else {
        __result.putString("transId", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_zalririxHistoryFragment_to_zalririxPaymentDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getTransId() {
      // Returns null when setTransId was never called.
      return (String) arguments.get("transId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionZalririxHistoryFragmentToZalririxPaymentDetailsFragment that = (ActionZalririxHistoryFragmentToZalririxPaymentDetailsFragment) object;
      // Presence is compared before value, so an unset action differs from one whose stored value
      // is null, even though both getters return null.
      if (arguments.containsKey("transId") != that.arguments.containsKey("transId")) {
        return false;
      }
      if (getTransId() != null ? !getTransId().equals(that.getTransId()) : that.getTransId() != null) {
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
      // Worked case: with transId unset, result is 31*1+0 = 31, then 31*31 + actionId = 961 +
      // actionId. Presence is not hashed, which stays consistent with equals because equal objects
      // share both value and id.
      result = 31 * result + (getTransId() != null ? getTransId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionZalririxHistoryFragmentToZalririxPaymentDetailsFragment(actionId=" + getActionId() + "){"
          + "transId=" + getTransId()
          + "}";
    }
  }

  public static class ActionZalririxHistoryFragmentToZalririxLineFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionZalririxHistoryFragmentToZalririxLineFragment() {
    }

    @NonNull
    public ActionZalririxHistoryFragmentToZalririxLineFragment setLegsId(@NonNull String legsId) {
      this.arguments.put("legsId", legsId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // As with transId, the key is always present in the Bundle, and is null when setLegsId was
      // not called.
      if (arguments.containsKey("legsId")) {
        String legsId = (String) arguments.get("legsId");
        __result.putString("legsId", legsId);
      } else {
        __result.putString("legsId", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_zalririxHistoryFragment_to_zalririxLineFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getLegsId() {
      return (String) arguments.get("legsId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionZalririxHistoryFragmentToZalririxLineFragment that = (ActionZalririxHistoryFragmentToZalririxLineFragment) object;
      // Mirrors the payment details action: presence, then the legsId value, then the action id
      // must all match.
      if (arguments.containsKey("legsId") != that.arguments.containsKey("legsId")) {
        return false;
      }
      if (getLegsId() != null ? !getLegsId().equals(that.getLegsId()) : that.getLegsId() != null) {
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
      result = 31 * result + (getLegsId() != null ? getLegsId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionZalririxHistoryFragmentToZalririxLineFragment(actionId=" + getActionId() + "){"
          + "legsId=" + getLegsId()
          + "}";
    }
  }
}
