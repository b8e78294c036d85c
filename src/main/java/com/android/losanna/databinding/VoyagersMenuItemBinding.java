/*
 * Holds the views of one inflated voyagers_menu_item layout: a radio button and two text views
 * under a LinearLayout root. Both inflate overloads hand the new root to bind. bind is the only
 * place that finds the children and checks that they exist, so code that already has the inflated
 * view can call bind directly.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class VoyagersMenuItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the three public fields are views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView voyagerNameText;

  @NonNull
  public final TextView voyagerSubscriptionType;

  private VoyagersMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioButton, @NonNull TextView voyagerNameText,
      @NonNull TextView voyagerSubscriptionType) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.voyagerNameText = voyagerNameText;
    this.voyagerSubscriptionType = voyagerSubscriptionType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagersMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so the parent supplies only layout
   * parameters. Attaching happens afterwards through addView, which needs a non-null parent
   * whenever attachToParent is true.
   */
  @NonNull
  public static VoyagersMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voyagers_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagersMenuItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.voyager_name_text;
      TextView voyagerNameText = ViewBindings.findChildViewById(rootView, id);
      if (voyagerNameText == null) {
        break missingId;
      }

      id = R.id.voyager_subscription_type;
      TextView voyagerSubscriptionType = ViewBindings.findChildViewById(rootView, id);
      if (voyagerSubscriptionType == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires the root to be a
      // LinearLayout; any other root type throws ClassCastException here, not the missing-view
      // error.
      return new VoyagersMenuItemBinding((LinearLayout) rootView, radioButton, voyagerNameText,
          voyagerSubscriptionType);
    }
    // id still holds the value set just before the failed lookup. For example, if
    // voyager_name_text is absent, the message ends with that id's resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
