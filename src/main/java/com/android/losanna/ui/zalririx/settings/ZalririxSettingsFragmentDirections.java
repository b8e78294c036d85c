/*
 * Builds the navigation directions that lead out of the settings screen: to cards and to Swiss
 * Pass with no arguments, and to demi-tarif and add-card with an optional boolean "edit" argument.
 * The argument-carrying actions keep "edit" in a map and copy it into a new Bundle in
 * getArguments, writing false when setEdit was never called. Callers take an action from a static
 * factory, may chain setEdit, and pass it to navigation, which reads the action id and the Bundle.
 */
package com.android.losanna.ui.zalririx.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

import java.util.HashMap;

/**
 * Holds only static factories; the private constructor keeps it from being instantiated.
 */
public class ZalririxSettingsFragmentDirections {
  private ZalririxSettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionZalririxSettingsFragmentToZalririxCardsFragment() {
    // No arguments travel on this route, so the action id alone is enough.
    return new ActionOnlyNavDirections(R.id.action_zalririxSettingsFragment_to_zalririxCardsFragment);
  }

  @NonNull
  public static NavDirections actionZalririxSettingsFragmentToZalririxSwissPassFragment() {
    return new ActionOnlyNavDirections(R.id.action_zalririxSettingsFragment_to_zalririxSwissPassFragment);
  }

  @NonNull
  public static ActionZalririxSettingsFragmentToZalririxDemiTarifFragment actionZalririxSettingsFragmentToZalririxDemiTarifFragment() {
    // Returns a new action with edit unset, which reads as false until setEdit is called.
    return new ActionZalririxSettingsFragmentToZalririxDemiTarifFragment();
  }

  @NonNull
  public static ActionZalririxSettingsFragmentToZalririxAddCardFragment actionZalririxSettingsFragmentToZalririxAddCardFragment() {
    return new ActionZalririxSettingsFragmentToZalririxAddCardFragment();
  }

  /**
   * Separate from the cards screen's demi-tarif action: its action id starts from the settings
   * screen, so the two never compare equal.
   */
  public static class ActionZalririxSettingsFragmentToZalririxDemiTarifFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionZalririxSettingsFragmentToZalririxDemiTarifFragment() {
    }

    @NonNull
    public ActionZalririxSettingsFragmentToZalririxDemiTarifFragment setEdit(boolean edit) {
      // Overwrites any earlier value and returns this for chaining.
      this.arguments.put("edit", edit);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle on every call; "edit" is written in both branches, so the target always finds
      // it.
      Bundle __result = new Bundle();
      if (arguments.containsKey("edit")) {
        boolean edit = (boolean) arguments.get("edit");
        __result.putBoolean("edit", edit);
      } else {
        // No setEdit gives {edit=false}; setEdit(true) gives {edit=true}.
        __result.putBoolean("edit", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of this action in the navigation graph; it takes part in equals and hashCode.
      return R.id.action_zalririxSettingsFragment_to_zalririxDemiTarifFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getEdit() {
      // Same false default as getArguments.
      return arguments.containsKey("edit") ? (boolean) arguments.get("edit") : false;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionZalririxSettingsFragmentToZalririxDemiTarifFragment that = (ActionZalririxSettingsFragmentToZalririxDemiTarifFragment) object;
      // An unset edit and setEdit(false) count as different here, though both give edit=false in
      // the Bundle.
      if (arguments.containsKey("edit") != that.arguments.containsKey("edit")) {
        return false;
      }
      if (getEdit() != that.getEdit()) {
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
      // With edit true and action id A the result is 992 + A; with edit false it is 961 + A.
      result = 31 * result + (getEdit() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionZalririxSettingsFragmentToZalririxDemiTarifFragment(actionId=" + getActionId() + "){"
          + "edit=" + getEdit()
          + "}";
    }
  }

  /**
   * Same argument handling as the demi-tarif action above, with a different action id.
   */
  public static class ActionZalririxSettingsFragmentToZalririxAddCardFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionZalririxSettingsFragmentToZalririxAddCardFragment() {
    }

    @NonNull
    public ActionZalririxSettingsFragmentToZalririxAddCardFragment setEdit(boolean edit) {
      this.arguments.put("edit", edit);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("edit")) {
        boolean edit = (boolean) arguments.get("edit");
        __result.putBoolean("edit", edit);
      } else {
        // False is written when setEdit was never called.
        __result.putBoolean("edit", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_zalririxSettingsFragment_to_zalririxAddCardFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getEdit() {
      return arguments.containsKey("edit") ? (boolean) arguments.get("edit") : false;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionZalririxSettingsFragmentToZalririxAddCardFragment that = (ActionZalririxSettingsFragmentToZalririxAddCardFragment) object;
      // Set-ness is compared before the value, as in the other actions.
      if (arguments.containsKey("edit") != that.arguments.containsKey("edit")) {
        return false;
      }
      if (getEdit() != that.getEdit()) {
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
      // Only the effective edit value and the action id feed the hash.
      result = 31 * result + (getEdit() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text shows the effective edit value, so an unset edit prints as false.
      return "ActionZalririxSettingsFragmentToZalririxAddCardFragment(actionId=" + getActionId() + "){"
          + "edit=" + getEdit()
          + "}";
    }
  }
}
