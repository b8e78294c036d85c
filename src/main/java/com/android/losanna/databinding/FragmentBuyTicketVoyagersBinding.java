/*
 * Binds the seven required children of the fragment_buy_ticket_voyagers layout to final fields,
 * among them a nested ConstraintLayout, a divider, a saved-voyager list, an add icon and a close
 * button. Callers get an instance through inflate, which inflates and then calls bind, or through
 * bind on an existing root. The constructor is private and bind checks every child, so each
 * instance has all fields non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentBuyTicketVoyagersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVoyagers;

  @NonNull
  public final View divider;

  @NonNull
  public final Button fabValidateVoyagers;

  @NonNull
  public final ImageView ibAddVoyager;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final RecyclerView rvSavedVoyager;

  @NonNull
  public final TextView tvVoyager;

  private FragmentBuyTicketVoyagersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVoyagers, @NonNull View divider,
      @NonNull Button fabValidateVoyagers, @NonNull ImageView ibAddVoyager,
      @NonNull ImageButton ibClose, @NonNull RecyclerView rvSavedVoyager,
      @NonNull TextView tvVoyager) {
    this.rootView = rootView;
    this.clVoyagers = clVoyagers;
    this.divider = divider;
    this.fabValidateVoyagers = fabValidateVoyagers;
    this.ibAddVoyager = ibAddVoyager;
    this.ibClose = ibClose;
    this.rvSavedVoyager = rvSavedVoyager;
    this.tvVoyager = tvVoyager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyTicketVoyagersBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent there is nothing to attach to, so attachToParent is fixed to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyTicketVoyagersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the root, while parent still provides
    // layout params. The explicit addView below attaches only when asked, so parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.fragment_buy_ticket_voyagers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyTicketVoyagersBinding bind(@NonNull View rootView) {
    int id;
    // The lookups search only beneath rootView and run in a fixed order. The first null breaks out
    // of the block with id still holding that view's id and skips the rest.
    missingId: {
      id = R.id.cl_voyagers;
      ConstraintLayout clVoyagers = ViewBindings.findChildViewById(rootView, id);
      if (clVoyagers == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fab_validate_voyagers;
      Button fabValidateVoyagers = ViewBindings.findChildViewById(rootView, id);
      if (fabValidateVoyagers == null) {
        break missingId;
      }

      id = R.id.ib_add_voyager;
      // ib_add_voyager is bound as an ImageView, not an ImageButton, so only ImageView methods are
      // available on it.
      ImageView ibAddVoyager = ViewBindings.findChildViewById(rootView, id);
      if (ibAddVoyager == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.rv_saved_voyager;
      RecyclerView rvSavedVoyager = ViewBindings.findChildViewById(rootView, id);
      if (rvSavedVoyager == null) {
        break missingId;
      }

      id = R.id.tv_voyager;
      TextView tvVoyager = ViewBindings.findChildViewById(rootView, id);
      if (tvVoyager == null) {
        break missingId;
      }

      // Reached after all seven lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentBuyTicketVoyagersBinding((ConstraintLayout) rootView, clVoyagers, divider,
          fabValidateVoyagers, ibAddVoyager, ibClose, rvSavedVoyager, tvVoyager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
