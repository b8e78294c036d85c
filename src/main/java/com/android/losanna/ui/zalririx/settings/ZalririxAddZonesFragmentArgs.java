/*
 * Carries the add-zones screen's one optional boolean argument "edit" in a map that can be filled
 * from a Bundle or a SavedStateHandle and written back to either. Every read or write treats a
 * missing "edit" as false. Objects from fromBundle or fromSavedStateHandle always contain the key,
 * while a Builder adds it only through setEdit, and equals tells these apart.
 */
package com.android.losanna.ui.zalririx.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ZalririxAddZonesFragmentArgs implements NavArgs {
  /**
   * Map from argument name to value; "edit" is its only key, kept as a boxed Boolean that the
   * getters cast back.
   */
  private final HashMap arguments = new HashMap();

  private ZalririxAddZonesFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ZalririxAddZonesFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so a Builder reused after build() doesn't reach into this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ZalririxAddZonesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ZalririxAddZonesFragmentArgs __result = new ZalririxAddZonesFragmentArgs();
    // The class loader is set on the bundle before any value is read from it.
    bundle.setClassLoader(ZalririxAddZonesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("edit")) {
      boolean edit;
      edit = bundle.getBoolean("edit");
      __result.arguments.put("edit", edit);
    } else {
      // Missing "edit" is stored as false, so every object made here contains the key.
      __result.arguments.put("edit", false);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ZalririxAddZonesFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ZalririxAddZonesFragmentArgs __result = new ZalririxAddZonesFragmentArgs();
    if (savedStateHandle.contains("edit")) {
      boolean edit;
      edit = savedStateHandle.get("edit");
      __result.arguments.put("edit", edit);
    } else {
      // Mirrors fromBundle: absent means false, and the key is stored either way.
      __result.arguments.put("edit", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getEdit() {
    return arguments.containsKey("edit") ? (boolean) arguments.get("edit") : false;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("edit")) {
      boolean edit = (boolean) arguments.get("edit");
      __result.putBoolean("edit", edit);
    } else {
      // Writes false when the map lacks the key, so the bundle has "edit" even for a Builder-made
      // object without setEdit.
      __result.putBoolean("edit", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("edit")) {
      boolean edit = (boolean) arguments.get("edit");
      __result.set("edit", edit);
    } else {
      __result.set("edit", false);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ZalririxAddZonesFragmentArgs that = (ZalririxAddZonesFragmentArgs) object;
    // Compares whether the key is stored, not only its value: an object from new Builder().build()
    // and one from fromSavedStateHandle(new SavedStateHandle()) both read false yet are unequal.
    if (arguments.containsKey("edit") != that.arguments.containsKey("edit")) {
      return false;
    }
    if (getEdit() != that.getEdit()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Gives 32 when edit is true and 31 when false; key presence is left out, so the two unequal
    // objects above hash alike.
    result = 31 * result + (getEdit() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ZalririxAddZonesFragmentArgs{"
        + "edit=" + getEdit()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ZalririxAddZonesFragmentArgs original) {
      // The copy keeps later setEdit calls on this Builder from changing original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ZalririxAddZonesFragmentArgs build() {
      ZalririxAddZonesFragmentArgs result = new ZalririxAddZonesFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEdit(boolean edit) {
      this.arguments.put("edit", edit);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getEdit() {
      return arguments.containsKey("edit") ? (boolean) arguments.get("edit") : false;
    }
  }
}
