/*
 * Binds the layout_no_departs_time_stop layout, whose root is a ConstraintLayout holding one
 * image. inflate builds the tree from the resource, and bind finds ivIcon among the root's
 * children. noDeparts is the root itself, so getRoot and noDeparts return the same object.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LayoutNoDepartsTimeStopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as rootView, exposed under its own field name.
   */
  @NonNull
  public final ConstraintLayout noDeparts;

  private LayoutNoDepartsTimeStopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout noDeparts) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.noDeparts = noDeparts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDepartsTimeStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDepartsTimeStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return this layout's root. When attachToParent is true the view
    // is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_no_departs_time_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDepartsTimeStopBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so this step sets no id and cannot break out.
      // Both this cast and the one in the return throw ClassCastException for a root of another
      // type.
      ConstraintLayout noDeparts = (ConstraintLayout) rootView;

      return new LayoutNoDepartsTimeStopBinding((ConstraintLayout) rootView, ivIcon, noDeparts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
