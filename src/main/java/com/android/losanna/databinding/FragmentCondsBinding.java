/*
 * Binds the fragment_conds layout, whose root is a LinearLayout, to a back button and three text
 * views. inflate creates the views and defers to bind, which checks each child in turn. bind
 * either returns the binding or throws an exception naming the first child that is missing.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentCondsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView lytConds;

  @NonNull
  public final TextView lytDecla;

  @NonNull
  public final TextView lytRegl;

  private FragmentCondsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBack,
      @NonNull TextView lytConds, @NonNull TextView lytDecla, @NonNull TextView lytRegl) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.lytConds = lytConds;
    this.lytDecla = lytDecla;
    this.lytRegl = lytRegl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCondsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by addView only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_conds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCondsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this labeled block skips all later lookups, and id then holds the absent
    // view's id for the error below.
    missingId: {
      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.lyt_conds;
      TextView lytConds = ViewBindings.findChildViewById(rootView, id);
      if (lytConds == null) {
        break missingId;
      }

      id = R.id.lyt_decla;
      TextView lytDecla = ViewBindings.findChildViewById(rootView, id);
      if (lytDecla == null) {
        break missingId;
      }

      id = R.id.lyt_regl;
      TextView lytRegl = ViewBindings.findChildViewById(rootView, id);
      if (lytRegl == null) {
        break missingId;
      }

      // Unlike most of the other bindings here, the root is cast to LinearLayout, so bind fails
      // with ClassCastException for any other root type.
      return new FragmentCondsBinding((LinearLayout) rootView, ibBack, lytConds, lytDecla, lytRegl);
    }
    // For example, a layout lacking lyt_decla leaves id equal to R.id.lyt_decla here, and
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
