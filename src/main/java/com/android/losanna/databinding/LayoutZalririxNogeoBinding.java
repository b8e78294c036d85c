/*
 * Bundles the views of the no-geolocation layout behind typed fields: a geo Button, an
 * ImageButton, a switch image and three texts. inflate builds R.layout.layout_zalririx_nogeo and
 * then calls bind. bind resolves the six IDs in declared order and stops at the first missing one
 * with a NullPointerException naming it. Because construction happens only after all lookups
 * succeed, every field is non-null once a binding is returned.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LayoutZalririxNogeoBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, which fails with ClassCastException for any
   * other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnZalririxGeo;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvZalririxNogeoDes;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutZalririxNogeoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnZalririxGeo, @NonNull ImageButton imageButton2, @NonNull ImageView ivSwitch,
      @NonNull TextView tvZalririxNogeoDes, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnZalririxGeo = btnZalririxGeo;
    this.imageButton2 = imageButton2;
    this.ivSwitch = ivSwitch;
    this.tvZalririxNogeoDes = tvZalririxNogeoDes;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZalririxNogeoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so no layout params from a container are applied at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZalririxNogeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root that bind expects. When
    // attachToParent is true it is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_zalririx_nogeo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZalririxNogeoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before searching, so the exception path always reports the
    // view that actually failed rather than a later one.
    missingId: {
      id = R.id.btn_zalririx_geo;
      Button btnZalririxGeo = ViewBindings.findChildViewById(rootView, id);
      if (btnZalririxGeo == null) {
        break missingId;
      }

      id = R.id.imageButton2;
      // Local types must match the views' real classes; findChildViewById is generic, so a wrong
      // class fails with ClassCastException at this assignment rather than returning null.
      ImageButton imageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_nogeo_des;
      TextView tvZalririxNogeoDes = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxNogeoDes == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Final lookup; reaching the constructor below means all six views were found under the
      // root.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutZalririxNogeoBinding((ConstraintLayout) rootView, btnZalririxGeo, imageButton2,
          ivSwitch, tvZalririxNogeoDes, tvSubtitle, tvTitle);
    }
    // For example, a layout without tv_subtitle leaves id at R.id.tv_subtitle, and the message
    // ends with package:id/tv_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
