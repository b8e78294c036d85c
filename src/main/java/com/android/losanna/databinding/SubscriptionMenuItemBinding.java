/*
 * Holds typed references to the radio button and subscription name text view of
 * R.layout.subscription_menu_item. bind finds both beneath a ConstraintLayout root, throwing
 * NullPointerException with the missing id's name, and exposes the root a second time as
 * clSubscriptionInfo.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class SubscriptionMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, not a nested child.
   */
  @NonNull
  public final ConstraintLayout clSubscriptionInfo;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView tvSubscriptionName;

  private SubscriptionMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSubscriptionInfo, @NonNull RadioButton radioButton,
      @NonNull TextView tvSubscriptionName) {
    this.rootView = rootView;
    this.clSubscriptionInfo = clSubscriptionInfo;
    this.radioButton = radioButton;
    this.tvSubscriptionName = tvSubscriptionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; with attachToParent true it is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.subscription_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionMenuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checked in the order radioButton, then tv_subscription_name; for example, a layout lacking
    // only the text view fails naming tv_subscription_name.
    missingId: {
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tv_subscription_name;
      TextView tvSubscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionName == null) {
        break missingId;
      }

      // The root's own id cannot be reached by a lookup that searches only descendants, so the
      // root is cast and reused; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout clSubscriptionInfo = (ConstraintLayout) rootView;

      return new SubscriptionMenuItemBinding((ConstraintLayout) rootView, clSubscriptionInfo,
          radioButton, tvSubscriptionName);
    }
    // Resource name of whichever id broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
