/*
 * Offers the four navigation actions that start from the menu screen. Three carry no arguments and
 * are wrapped in ActionOnlyNavDirections with just their action id. The payment action has its own
 * class, which holds an optional fromHome boolean in a private map filled through a chaining
 * setter. The navigation component reads getActionId and getArguments from whichever object is
 * returned.
 */
package com.android.losanna.ui.zalririx.menu;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

import java.util.HashMap;

public class ZalririxMenuFragmentDirections {
  private ZalririxMenuFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionZalririxMenuFragmentToZalririxHistoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_zalririxMenuFragment_to_zalririxHistoryFragment);
  }

  @NonNull
  public static ActionZalririxMenuFragmentToZalririxPaymentFragment actionZalririxMenuFragmentToZalririxPaymentFragment(
      ) {
    return new ActionZalririxMenuFragmentToZalririxPaymentFragment();
  }

  @NonNull
  public static NavDirections actionZalririxMenuFragmentToZalririxSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_zalririxMenuFragment_to_zalririxSettingsFragment);
  }

  @NonNull
  public static NavDirections actionZalririxMenuFragmentToZalririxTutorialFragment2() {
    return new ActionOnlyNavDirections(R.id.action_zalririxMenuFragment_to_zalririxTutorialFragment2);
  }

  public static class ActionZalririxMenuFragmentToZalririxPaymentFragment implements NavDirections {
    /**
     * Stores fromHome as a boxed Boolean; a missing key means setFromHome was never called.
     */
    private final HashMap arguments = new HashMap();

    private ActionZalririxMenuFragmentToZalririxPaymentFragment() {
    }

    @NonNull
    public ActionZalririxMenuFragmentToZalririxPaymentFragment setFromHome(boolean fromHome) {
      this.arguments.put("fromHome", fromHome);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("fromHome")) {
        // The cast unboxes the stored Boolean, and because setFromHome accepts only a primitive,
        // the map never holds null here.
        boolean fromHome = (boolean) arguments.get("fromHome");
        __result.putBoolean("fromHome", fromHome);
      } else {
        // The key is written even when unset, so the payment screen's arguments always contain
        // fromHome.
        __result.putBoolean("fromHome", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_zalririxMenuFragment_to_zalririxPaymentFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getFromHome() {
      // With no value stored, the default false is returned, as getArguments sends.
      return arguments.containsKey("fromHome") ? (boolean) arguments.get("fromHome") : false;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionZalririxMenuFragmentToZalririxPaymentFragment that = (ActionZalririxMenuFragmentToZalririxPaymentFragment) object;
      // An action with fromHome unset and one explicitly set to false are unequal here, yet both
      // return false from getFromHome and hash alike.
      if (arguments.containsKey("fromHome") != that.arguments.containsKey("fromHome")) {
        return false;
      }
      if (getFromHome() != that.getFromHome()) {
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
      // Worked case: fromHome true with actionId A gives 31*(31*1+1)+A = 992+A, and false gives
      // 961+A.
      result = 31 * result + (getFromHome() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionZalririxMenuFragmentToZalririxPaymentFragment(actionId=" + getActionId() + "){"
          + "fromHome=" + getFromHome()
          + "}";
    }
  }
}
