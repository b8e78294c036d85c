/*
 * Wraps an inflated fragment_view_address layout and exposes its root ConstraintLayout and ten
 * child views as public final fields. Both inflate overloads end in bind. bind looks up each child
 * by resource ID, then either builds the instance through the private constructor or throws
 * NullPointerException naming the missing ID. Every field is assigned once in the constructor, so
 * an existing binding always holds a non-null reference for every view. The binding keeps no other
 * state, and all of its views live in the hierarchy returned by getRoot.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentViewAddressBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. getRoot returns this same object, and every
   * public field below refers to a view found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnHome;

  @NonNull
  public final ImageButton btnOther;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageButton btnWork;

  @NonNull
  public final ConstraintLayout clSearchHeader;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextInputLayout tilDescription;

  @NonNull
  public final TextInputLayout tilSearchAddress;

  @NonNull
  public final TextView tvSearchAddress;

  /**
   * Private so that instances only come from bind, which has already checked each of the ten child
   * references for null before calling it.
   */
  private FragmentViewAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnHome, @NonNull ImageButton btnOther, @NonNull Button btnSave,
      @NonNull ImageButton btnWork, @NonNull ConstraintLayout clSearchHeader,
      @NonNull EditText etDescription, @NonNull ImageButton ibBack,
      @NonNull TextInputLayout tilDescription, @NonNull TextInputLayout tilSearchAddress,
      @NonNull TextView tvSearchAddress) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnOther = btnOther;
    this.btnSave = btnSave;
    this.btnWork = btnWork;
    this.clSearchHeader = clSearchHeader;
    this.etDescription = etDescription;
    this.ibBack = ibBack;
    this.tilDescription = tilDescription;
    this.tilSearchAddress = tilSearchAddress;
    this.tvSearchAddress = tvSearchAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment. Under LayoutInflater's rules, the layout_ attributes
   * on the layout's root are then ignored, and the view gets its LayoutParams only when some
   * parent adds it later.
   */
  @NonNull
  public static FragmentViewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so parent only supplies LayoutParams here. When
   * attachToParent is true, the view is added afterwards with addView, which needs a non-null
   * parent or the call throws NullPointerException. Either way bind runs last, so a layout lacking
   * a required child fails here as well.
   */
  @NonNull
  public static FragmentViewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_view_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewAddressBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block is the single failure exit: each break skips the return and falls through
    // to the throw below, while id still holds the ID of the lookup that just failed.
    missingId: {
      id = R.id.btn_home;
      ImageButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_other;
      ImageButton btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Example: if btn_home, btn_other and btn_save are found but btn_work is not, the break
      // leaves id equal to R.id.btn_work, and later IDs such as tv_search_address are never
      // checked.
      id = R.id.btn_work;
      ImageButton btnWork = ViewBindings.findChildViewById(rootView, id);
      if (btnWork == null) {
        break missingId;
      }

      id = R.id.cl_search_header;
      ConstraintLayout clSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (clSearchHeader == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.til_description;
      TextInputLayout tilDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilDescription == null) {
        break missingId;
      }

      id = R.id.til_search_address;
      TextInputLayout tilSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilSearchAddress == null) {
        break missingId;
      }

      id = R.id.tv_search_address;
      TextView tvSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchAddress == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view exception.
      return new FragmentViewAddressBinding((ConstraintLayout) rootView, btnHome, btnOther, btnSave,
          btnWork, clSearchHeader, etDescription, ibBack, tilDescription, tilSearchAddress,
          tvSearchAddress);
    }
    // getResourceName turns the integer ID into a package:type/name string for the message; an ID
    // with no resource entry would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
