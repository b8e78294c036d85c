/*
 * Carries one long argument, td_id, into the departures preferences bottom sheet and converts it
 * between a Bundle, a SavedStateHandle and this object. The value lives in a raw HashMap under the
 * same key string used in the Bundle. A missing key reads as 0 on every path, so a caller always
 * gets a usable id even when none was passed. The Builder fills a map of the same shape, and the
 * private map constructor copies it.
 */
package com.android.losanna.ui.tableau_departs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TableauDepartsPreferencesBottomSheetFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value. Reads cast the entry to long, so only Long values may be
   * stored under td_id.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unused")
  private TableauDepartsPreferencesBottomSheetFragmentArgs() {
  }

  private TableauDepartsPreferencesBottomSheetFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static TableauDepartsPreferencesBottomSheetFragmentArgs fromBundle(Bundle bundle) {
    TableauDepartsPreferencesBottomSheetFragmentArgs __result = new TableauDepartsPreferencesBottomSheetFragmentArgs();
    // The class loader is set before any read so the bundle unparcels its contents with this app's
    // classes.
    bundle.setClassLoader(TableauDepartsPreferencesBottomSheetFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("td_id")) {
      long tdId;
      tdId = bundle.getLong("td_id");
      __result.arguments.put("td_id", tdId);
    } else {
      // An absent key falls back to 0L, so args read from a bundle always hold an explicit td_id
      // entry.
      __result.arguments.put("td_id", 0L);
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","GoodTime"})
  @NonNull
  public static TableauDepartsPreferencesBottomSheetFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    TableauDepartsPreferencesBottomSheetFragmentArgs __result = new TableauDepartsPreferencesBottomSheetFragmentArgs();
    if (savedStateHandle.contains("td_id")) {
      long tdId;
      // The Long from the handle is unboxed into a long here, so a key that is present but holds
      // null throws NullPointerException instead of falling back to 0.
      tdId = savedStateHandle.<Long>get("td_id");
      __result.arguments.put("td_id", tdId);
    } else {
      __result.arguments.put("td_id", 0L);
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","GoodTime"})
  public long getTdId() {
    // The 0L fallback matches the default used by both readers, so a Builder that never called
    // setTdId also reports 0.
    return arguments.containsKey("td_id") ? (long) arguments.get("td_id") : 0L;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("td_id")) {
      long tdId = (long) arguments.get("td_id");
      __result.putLong("td_id", tdId);
    } else {
      // With no stored id the bundle still gets td_id = 0, so passing it through fromBundle gives
      // back the same value.
      __result.putLong("td_id", 0L);
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","GoodTime"})
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("td_id")) {
      long tdId = (long) arguments.get("td_id");
      __result.set("td_id", tdId);
    } else {
      __result.set("td_id", 0L);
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
    TableauDepartsPreferencesBottomSheetFragmentArgs that = (TableauDepartsPreferencesBottomSheetFragmentArgs) object;
    // Key presence is compared before the value, so a Builder-made instance with no td_id entry is
    // not equal to one holding an explicit 0, even though both report 0.
    if (arguments.containsKey("td_id") != that.arguments.containsKey("td_id")) {
      return false;
    }
    if (getTdId() != that.getTdId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into an int the way Long.hashCode does. For tdId = 0x100000002 the
    // halves 1 and 2 XOR to 3, giving 31 * 1 + 3 = 34.
    result = 31 * result + (int)(getTdId() ^ (getTdId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "TableauDepartsPreferencesBottomSheetFragmentArgs{"
        + "tdId=" + getTdId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Copies the original's map, so later setters change only this builder and not the args it
     * came from.
     */
    public Builder(@NonNull TableauDepartsPreferencesBottomSheetFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public TableauDepartsPreferencesBottomSheetFragmentArgs build() {
      // The private constructor copies this map, so later setTdId calls on the builder leave args
      // that were already built unchanged.
      TableauDepartsPreferencesBottomSheetFragmentArgs result = new TableauDepartsPreferencesBottomSheetFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTdId(long tdId) {
      this.arguments.put("td_id", tdId);
      return this;
    }

    @SuppressWarnings({"unchecked","GoodTime"})
    public long getTdId() {
      return arguments.containsKey("td_id") ? (long) arguments.get("td_id") : 0L;
    }
  }
}
