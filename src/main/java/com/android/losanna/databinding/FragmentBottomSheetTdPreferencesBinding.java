/*
 * Gives typed access to the fragment_bottom_sheet_td_preferences layout. inflate builds the tree
 * and passes its root to bind. bind resolves three TextViews and a nested LinearLayout by ID and
 * stores them, together with the LinearLayout root, in public final fields through the private
 * constructor. That construction happens only after every lookup succeeds, so a returned binding
 * never holds a null view.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentBottomSheetTdPreferencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The btn-prefixed fields are declared as TextView rather than Button, so without a cast only
   * TextView methods are available on them.
   */
  @NonNull
  public final TextView btnAddTdPrefs;

  @NonNull
  public final TextView btnCancelDialog;

  @NonNull
  public final TextView btnRemoveTdPrefs;

  @NonNull
  public final LinearLayout lytAddTdPrefs;

  private FragmentBottomSheetTdPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddTdPrefs, @NonNull TextView btnCancelDialog,
      @NonNull TextView btnRemoveTdPrefs, @NonNull LinearLayout lytAddTdPrefs) {
    this.rootView = rootView;
    this.btnAddTdPrefs = btnAddTdPrefs;
    this.btnCancelDialog = btnCancelDialog;
    this.btnRemoveTdPrefs = btnRemoveTdPrefs;
    this.lytAddTdPrefs = lytAddTdPrefs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetTdPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetTdPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root, not the parent, reaches bind. If
    // attachToParent is true while parent is null, the call to addView below fails.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_td_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetTdPreferencesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnAddTdPrefs;
      TextView btnAddTdPrefs = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTdPrefs == null) {
        break missingId;
      }

      id = R.id.btnCancelDialog;
      TextView btnCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDialog == null) {
        break missingId;
      }

      id = R.id.btnRemoveTdPrefs;
      TextView btnRemoveTdPrefs = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveTdPrefs == null) {
        break missingId;
      }

      id = R.id.lytAddTdPrefs;
      LinearLayout lytAddTdPrefs = ViewBindings.findChildViewById(rootView, id);
      if (lytAddTdPrefs == null) {
        break missingId;
      }

      // The root element of the layout must be a LinearLayout for this cast to succeed; any other
      // type throws ClassCastException.
      return new FragmentBottomSheetTdPreferencesBinding((LinearLayout) rootView, btnAddTdPrefs,
          btnCancelDialog, btnRemoveTdPrefs, lytAddTdPrefs);
    }
    // id still holds the ID whose lookup failed; for example, a layout without lytAddTdPrefs but
    // with the three TextViews produces that ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
