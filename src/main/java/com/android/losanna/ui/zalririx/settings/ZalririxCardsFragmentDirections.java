/*
 * Builds the navigation directions that lead out of the cards screen: to the add-card, add-zones
 * and demi-tarif screens, each with an optional boolean "edit" argument, and back to settings with
 * no arguments. A caller gets an action from a static factory, may chain setEdit, and hands it to
 * navigation, which reads getActionId and getArguments. Each action keeps "edit" in a map until
 * getArguments copies it into a new Bundle, writing false when it was never set, so the target
 * screen always finds the key. equals and hashCode compare the action id and the edit value, and
 * equals also compares whether edit was set.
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
public class ZalririxCardsFragmentDirections {
  private ZalririxCardsFragmentDirections() {
  }

  @NonNull
  public static ActionZalririxCardsFragmentToZalririxAddCardFragment actionZalririxCardsFragmentToZalririxAddCardFragment() {
    return new ActionZalririxCardsFragmentToZalririxAddCardFragment();
  }

  @NonNull
  public static ActionZalririxCardsFragmentToZalririxAddZonesFragment actionZalririxCardsFragmentToZalririxAddZonesFragment() {
    return new ActionZalririxCardsFragmentToZalririxAddZonesFragment();
  }

  @NonNull
  public static ActionZalririxCardsFragmentToZalririxDemiTarifFragment actionZalririxCardsFragmentToZalririxDemiTarifFragment() {
    return new ActionZalririxCardsFragmentToZalririxDemiTarifFragment();
  }

  @NonNull
  public static NavDirections actionZalririxCardsFragmentToZalririxSettingsFragment() {
    // No arguments travel on this route, so a plain ActionOnlyNavDirections holding the action id
    // is enough.
    return new ActionOnlyNavDirections(R.id.action_zalririxCardsFragment_to_zalririxSettingsFragment);
  }

  public static class ActionZalririxCardsFragmentToZalririxAddCardFragment implements NavDirections {
    /**
     * Raw map keyed by argument name: only setEdit writes to it, always under "edit" with a boxed
     * Boolean, and a missing key means the caller never set it.
     */
    private final HashMap arguments = new HashMap();

    private ActionZalririxCardsFragmentToZalririxAddCardFragment() {
    }

    @NonNull
    public ActionZalririxCardsFragmentToZalririxAddCardFragment setEdit(boolean edit) {
      this.arguments.put("edit", edit);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing the action later does not change a Bundle
      // already handed out.
      Bundle __result = new Bundle();
      if (arguments.containsKey("edit")) {
        // The unchecked cast holds because setEdit is the only writer of this key and always
        // stores a boolean.
        boolean edit = (boolean) arguments.get("edit");
        __result.putBoolean("edit", edit);
      } else {
        // Default when setEdit was never called: no setEdit gives {edit=false}, setEdit(true)
        // gives {edit=true}.
        __result.putBoolean("edit", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of this action in the navigation graph; equals and hashCode both include it.
      return R.id.action_zalririxCardsFragment_to_zalririxAddCardFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getEdit() {
      // Applies the same false default as getArguments, so getEdit always matches the Bundle
      // value.
      return arguments.containsKey("edit") ? (boolean) arguments.get("edit") : false;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Exact class comparison, so an action of another class never counts as equal, even with the
      // same edit value.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionZalririxCardsFragmentToZalririxAddCardFragment that = (ActionZalririxCardsFragmentToZalririxAddCardFragment) object;
      // An unset edit and setEdit(false) count as different actions here, though both give
      // edit=false in the Bundle; hashCode uses only the effective value, so both still hash
      // alike.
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
      // With edit true and action id A the result is (31 + 1) * 31 + A = 992 + A; with edit false
      // it is 961 + A.
      result = 31 * result + (getEdit() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the effective edit value, so an unset edit prints as false.
      return "ActionZalririxCardsFragmentToZalririxAddCardFragment(actionId=" + getActionId() + "){"
          + "edit=" + getEdit()
          + "}";
    }
  }

  /**
   * Same argument handling as the add-card action, with a different action id.
   */
  public static class ActionZalririxCardsFragmentToZalririxAddZonesFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionZalririxCardsFragmentToZalririxAddZonesFragment() {
    }

    @NonNull
    public ActionZalririxCardsFragmentToZalririxAddZonesFragment setEdit(boolean edit) {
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
        __result.putBoolean("edit", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Only this id sets this action apart from the other two, whose argument handling is the
      // same.
      return R.id.action_zalririxCardsFragment_to_zalririxAddZonesFragment;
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
      ActionZalririxCardsFragmentToZalririxAddZonesFragment that = (ActionZalririxCardsFragmentToZalririxAddZonesFragment) object;
      // As in the add-card action, an unset edit and an explicit false are not equal here.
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
      result = 31 * result + (getEdit() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionZalririxCardsFragmentToZalririxAddZonesFragment(actionId=" + getActionId() + "){"
          + "edit=" + getEdit()
          + "}";
    }
  }

  /**
   * Same argument handling as the other two actions from this screen; only the action id differs.
   */
  public static class ActionZalririxCardsFragmentToZalririxDemiTarifFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionZalririxCardsFragmentToZalririxDemiTarifFragment() {
    }

    @NonNull
    public ActionZalririxCardsFragmentToZalririxDemiTarifFragment setEdit(boolean edit) {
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
        // The target screen reads "edit" from this Bundle; the key is written in both branches.
        __result.putBoolean("edit", edit);
      } else {
        __result.putBoolean("edit", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_zalririxCardsFragment_to_zalririxDemiTarifFragment;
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
      ActionZalririxCardsFragmentToZalririxDemiTarifFragment that = (ActionZalririxCardsFragmentToZalririxDemiTarifFragment) object;
      // Set-ness is compared before the value, so an unset edit and setEdit(false) stay unequal.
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
      // The argument is folded in before the action id, the same order as in the other actions.
      result = 31 * result + (getEdit() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text names the action class and shows the effective edit value.
      return "ActionZalririxCardsFragmentToZalririxDemiTarifFragment(actionId=" + getActionId() + "){"
          + "edit=" + getEdit()
          + "}";
    }
  }
}
