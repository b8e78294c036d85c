/*
 * Binds zalririx_start_layout, exposing two images, a LinearLayout, a nested ConstraintLayout, a
 * plain shadow view and two text views. inflate produces the layout and passes its root to bind.
 * bind looks up the seven views in field order and constructs the binding only when every one is
 * present. The first missing id ends the search with a NullPointerException that carries its
 * resource name. The outer root and lytZalririx are both ConstraintLayouts but separate objects:
 * getRoot returns the outer one and the field holds the inner one.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * Holds the views of zalririx_start_layout. It contains two ConstraintLayouts: the root returned by
 * getRoot and the nested lytZalririx.
 */
public final class ZalririxStartLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivZalririx;

  @NonNull
  public final ImageView ivZalririxMsgArrow;

  @NonNull
  public final LinearLayout llConfig;

  @NonNull
  public final ConstraintLayout lytZalririx;

  /**
   * Typed as plain View, so any widget type may carry the shadow id.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final TextView txtZalririx;

  @NonNull
  public final TextView txtZalririx2;

  private ZalririxStartLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivZalririx,
      @NonNull ImageView ivZalririxMsgArrow, @NonNull LinearLayout llConfig,
      @NonNull ConstraintLayout lytZalririx, @NonNull View shadow, @NonNull TextView txtZalririx,
      @NonNull TextView txtZalririx2) {
    this.rootView = rootView;
    this.ivZalririx = ivZalririx;
    this.ivZalririxMsgArrow = ivZalririxMsgArrow;
    this.llConfig = llConfig;
    this.lytZalririx = lytZalririx;
    this.shadow = shadow;
    this.txtZalririx = txtZalririx;
    this.txtZalririx2 = txtZalririx2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalririxStartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container's layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalririxStartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the return value is the layout root, not the parent; parent is passed
    // only for layout params.
    View root = inflater.inflate(R.layout.zalririx_start_layout, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalririxStartLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_zalririx;
      // The generic lookup casts to ImageView, so a different widget type at this id throws
      // ClassCastException rather than breaking out.
      ImageView ivZalririx = ViewBindings.findChildViewById(rootView, id);
      if (ivZalririx == null) {
        break missingId;
      }

      id = R.id.iv_zalririx_msg_arrow;
      ImageView ivZalririxMsgArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivZalririxMsgArrow == null) {
        break missingId;
      }

      id = R.id.ll_config;
      LinearLayout llConfig = ViewBindings.findChildViewById(rootView, id);
      if (llConfig == null) {
        break missingId;
      }

      // lytZalririx is searched only inside rootView's children, so it is a different view from
      // rootView itself.
      id = R.id.lytZalririx;
      ConstraintLayout lytZalririx = ViewBindings.findChildViewById(rootView, id);
      if (lytZalririx == null) {
        break missingId;
      }

      id = R.id.shadow;
      // Being assigned to View, this lookup accepts whatever type the layout gives the shadow, and
      // only a missing id can stop it.
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.txtZalririx;
      TextView txtZalririx = ViewBindings.findChildViewById(rootView, id);
      if (txtZalririx == null) {
        break missingId;
      }

      id = R.id.txtZalririx2;
      TextView txtZalririx2 = ViewBindings.findChildViewById(rootView, id);
      if (txtZalririx2 == null) {
        break missingId;
      }

      // Every required view was found; the outer root must be a ConstraintLayout for this cast.
      return new ZalririxStartLayoutBinding((ConstraintLayout) rootView, ivZalririx, ivZalririxMsgArrow,
          llConfig, lytZalririx, shadow, txtZalririx, txtZalririx2);
    }
    // Example: with the first four views present and shadow absent, id holds R.id.shadow and the
    // message names that resource; the two text views are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
