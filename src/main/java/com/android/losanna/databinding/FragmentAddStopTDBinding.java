/*
 * Binds the fragment_add_stop_t_d layout, a ConstraintLayout root, to its one ImageView,
 * ic_btn_addtd, either from a fresh inflate or from an existing view passed to bind.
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

public final class FragmentAddStopTDBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icBtnAddtd;

  private FragmentAddStopTDBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icBtnAddtd) {
    this.rootView = rootView;
    this.icBtnAddtd = icBtnAddtd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddStopTDBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddStopTDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root rather than parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_stop_t_d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddStopTDBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.ic_btn_addtd;
      // This is the only lookup, so ic_btn_addtd is the one id the missing-view exception can
      // name.
      ImageView icBtnAddtd = ViewBindings.findChildViewById(rootView, id);
      if (icBtnAddtd == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentAddStopTDBinding((ConstraintLayout) rootView, icBtnAddtd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
