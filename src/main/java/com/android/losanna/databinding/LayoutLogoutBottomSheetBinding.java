/*
 * Wraps the logout bottom-sheet layout in an object with one typed field per required child: a
 * frame, two Buttons, an ImageButton, an image and a text. The inflate overloads create the tree
 * from R.layout.layout_logout_bottom_sheet and delegate to bind. bind resolves six IDs in a fixed
 * order, and the constructor only runs after all six have resolved. Callers keep the returned
 * instance and use getRoot for the view to show, with the fields for wiring clicks and content.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LayoutLogoutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetPush;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView textView3;

  private LayoutLogoutBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomSheetPush, @NonNull Button btnCancel,
      @NonNull ImageButton btnClose, @NonNull Button btnPositive, @NonNull ImageView imageView7,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.bottomSheetPush = bottomSheetPush;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnPositive = btnPositive;
    this.imageView7 = imageView7;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLogoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with null parent and no attachment, so the root's layout_ attributes are
    // not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLogoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned View is always the inflated root, which bind
    // needs. Passing true with a null parent makes parent.addView throw.
    View root = inflater.inflate(R.layout.layout_logout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLogoutBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from bottomSheetPush to textView3; because id is reassigned before each search,
    // a break leaves it pointing at the first view that was not found.
    missingId: {
      id = R.id.bottomSheetPush;
      FrameLayout bottomSheetPush = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPush == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      // The local type must match the view's real class, because findChildViewById returns the
      // generic type and a mismatch surfaces as ClassCastException at this assignment.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new LayoutLogoutBottomSheetBinding((ConstraintLayout) rootView, bottomSheetPush,
          btnCancel, btnClose, btnPositive, imageView7, textView3);
    }
    // For example, if btn_positive is missing but the three views before it exist, id equals
    // R.id.btn_positive and the NullPointerException text ends with that entry's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
