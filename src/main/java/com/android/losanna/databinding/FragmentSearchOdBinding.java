/*
 * Binds the views of the fragment_search_od layout to typed final fields so callers reach them
 * without their own lookups. Either inflate overload parses the layout and hands the tree to bind.
 * bind finds each of eleven required child views by id in a fixed order, and only then calls the
 * private constructor. A layout lacking any of them yields no binding at all, and getRoot exposes
 * the top ConstraintLayout for callers to put on screen.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * This class holds references (bindings) to all views with IDs in the
 * layout file.
 *
 * Use FragmentSearchOdBinding.inflate to create a new instance.
 */
public final class FragmentSearchOdBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, kept private and reached only through getRoot; each child view
   * below is a public final field fixed once at construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout clSearchHeader;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibChange;

  @NonNull
  public final ImageView ivHorizontal;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final CardView spCont;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvFromClick;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvToClick;

  /**
   * Reached only from bind, which passes a non-null view for every argument, so no field of a
   * built instance is null.
   */
  private FragmentSearchOdBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull ConstraintLayout clSearchHeader, @NonNull ImageButton ibBack,
      @NonNull ImageButton ibChange, @NonNull ImageView ivHorizontal, @NonNull ImageView ivLine,
      @NonNull CardView spCont, @NonNull TextView tvFrom, @NonNull TextView tvFromClick,
      @NonNull TextView tvTo, @NonNull TextView tvToClick) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clSearchHeader = clSearchHeader;
    this.ibBack = ibBack;
    this.ibChange = ibChange;
    this.ivHorizontal = ivHorizontal;
    this.ivLine = ivLine;
    this.spCont = spCont;
    this.tvFrom = tvFrom;
    this.tvFromClick = tvFromClick;
    this.tvTo = tvTo;
    this.tvToClick = tvToClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchOdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container; callers that need
    // them use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchOdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached but still passes parent, so the inflater can give the root layout
    // params suited to that parent; attaching is done by hand below. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search_od, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchOdBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Ids are checked in declaration order and the first absent one ends the block: if both
    // btn_save and tv_to were missing, id still holds btn_save's value and only that name is
    // reported.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_search_header;
      ConstraintLayout clSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (clSearchHeader == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_change;
      ImageButton ibChange = ViewBindings.findChildViewById(rootView, id);
      if (ibChange == null) {
        break missingId;
      }

      id = R.id.iv_horizontal;
      ImageView ivHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.sp_cont;
      CardView spCont = ViewBindings.findChildViewById(rootView, id);
      if (spCont == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_from_click;
      TextView tvFromClick = ViewBindings.findChildViewById(rootView, id);
      if (tvFromClick == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_to_click;
      TextView tvToClick = ViewBindings.findChildViewById(rootView, id);
      if (tvToClick == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new FragmentSearchOdBinding((ConstraintLayout) rootView, btnSave, clSearchHeader,
          ibBack, ibChange, ivHorizontal, ivLine, spCont, tvFrom, tvFromClick, tvTo, tvToClick);
    }
    // getResourceName turns the int id into its readable resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
