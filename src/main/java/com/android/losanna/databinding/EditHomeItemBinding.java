/*
 * Binds edit_home_item: a RelativeLayout root with two Guideline views, two images and a text
 * view, all exposed as final fields. inflate produces the root and calls bind, which resolves the
 * five children in a set order: endGuide, iv_drag, iv_eye, startGuide, tv_view_name. bind stops at
 * the first child that is absent, turns its id into a resource name and reports it in a
 * NullPointerException. A binding is built only when every lookup succeeds.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class EditHomeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final TextView tvViewName;

  private EditHomeItemBinding(@NonNull RelativeLayout rootView, @NonNull Guideline endGuide,
      @NonNull ImageView ivDrag, @NonNull ImageView ivEye, @NonNull Guideline startGuide,
      @NonNull TextView tvViewName) {
    this.rootView = rootView;
    this.endGuide = endGuide;
    this.ivDrag = ivDrag;
    this.ivEye = ivEye;
    this.startGuide = startGuide;
    this.tvViewName = tvViewName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_home_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditHomeItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can report which one is missing.
    int id;
    // Lookups run in this order and the first null wins: if both iv_eye and tv_view_name are
    // absent, only iv_eye is reported.
    missingId: {
      id = R.id.endGuide;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.startGuide;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.tv_view_name;
      TextView tvViewName = ViewBindings.findChildViewById(rootView, id);
      if (tvViewName == null) {
        break missingId;
      }

      return new EditHomeItemBinding((RelativeLayout) rootView, endGuide, ivDrag, ivEye, startGuide,
          tvViewName);
    }
    // The local String shares the label's name; Java keeps labels and variables in separate
    // namespaces, so this compiles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
