/*
 * Wraps a single settings row made of a SwitchCompat and a title TextView inside a
 * ConstraintLayout root. inflate builds R.layout.layout_zalririx_settings_switch and passes the
 * root to bind. bind finds both children by ID and constructs the binding only if both exist,
 * otherwise it throws with the missing ID's resource name.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LayoutZalririxSettingsSwitchBinding implements ViewBinding {
  /**
   * bind casts the root view to ConstraintLayout, so a different root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final TextView textViewTitle;

  private LayoutZalririxSettingsSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switch1, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.switch1 = switch1;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZalririxSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's layout_ attributes are not applied until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZalririxSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the row root is returned even with a parent given. Attaching happens
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_zalririx_settings_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZalririxSettingsSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // switch1 is searched first, so if both views are missing the exception names switch1.
      id = R.id.switch1;
      SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new LayoutZalririxSettingsSwitchBinding((ConstraintLayout) rootView, switch1,
          textViewTitle);
    }
    // For example, a row without textViewTitle leaves id at R.id.textViewTitle, and the message
    // ends with package:id/textViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
