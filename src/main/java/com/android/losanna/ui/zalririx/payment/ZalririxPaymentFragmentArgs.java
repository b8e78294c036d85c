/*
 * Carries the payment screen's single fromHome boolean between the navigation layer and the
 * screen. fromBundle and fromSavedStateHandle read the value from either source, and toBundle and
 * toSavedStateHandle write it back. The Builder assembles an instance from scratch or by copying
 * an existing one. Every read path substitutes false when the key is missing, so a caller always
 * gets a definite boolean.
 */
package com.android.losanna.ui.zalririx.payment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ZalririxPaymentFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ZalririxPaymentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ZalririxPaymentFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ZalririxPaymentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ZalririxPaymentFragmentArgs __result = new ZalririxPaymentFragmentArgs();
    bundle.setClassLoader(ZalririxPaymentFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("fromHome")) {
      boolean fromHome;
      fromHome = bundle.getBoolean("fromHome");
      __result.arguments.put("fromHome", fromHome);
    } else {
      // Instances from fromBundle always contain the key, so equals treats them as different from
      // a Builder-made instance whose fromHome was never set.
      __result.arguments.put("fromHome", false);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ZalririxPaymentFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ZalririxPaymentFragmentArgs __result = new ZalririxPaymentFragmentArgs();
    if (savedStateHandle.contains("fromHome")) {
      boolean fromHome;
      // The value is unboxed to a primitive, so when the key exists the handle must hold a Boolean
      // under fromHome.
      fromHome = savedStateHandle.get("fromHome");
      __result.arguments.put("fromHome", fromHome);
    } else {
      __result.arguments.put("fromHome", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getFromHome() {
    return arguments.containsKey("fromHome") ? (boolean) arguments.get("fromHome") : false;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("fromHome")) {
      boolean fromHome = (boolean) arguments.get("fromHome");
      __result.putBoolean("fromHome", fromHome);
    } else {
      __result.putBoolean("fromHome", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("fromHome")) {
      boolean fromHome = (boolean) arguments.get("fromHome");
      __result.set("fromHome", fromHome);
    } else {
      __result.set("fromHome", false);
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
    ZalririxPaymentFragmentArgs that = (ZalririxPaymentFragmentArgs) object;
    // Key presence counts toward equality, not only the returned value, as in the directions
    // classes.
    if (arguments.containsKey("fromHome") != that.arguments.containsKey("fromHome")) {
      return false;
    }
    if (getFromHome() != that.getFromHome()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only fromHome feeds the hash: 32 for true and 31 for false, whether or not the key is
    // present.
    result = 31 * result + (getFromHome() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ZalririxPaymentFragmentArgs{"
        + "fromHome=" + getFromHome()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ZalririxPaymentFragmentArgs original) {
      // Starts from a copy of the original's map, so setters on this Builder leave the original
      // instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ZalririxPaymentFragmentArgs build() {
      ZalririxPaymentFragmentArgs result = new ZalririxPaymentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFromHome(boolean fromHome) {
      // Returns this Builder so a call chain can end in build().
      this.arguments.put("fromHome", fromHome);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getFromHome() {
      // On an empty Builder this gives the default false until setFromHome is called.
      return arguments.containsKey("fromHome") ? (boolean) arguments.get("fromHome") : false;
    }
  }
}
