/*
 * Wraps the shimmer_tariff layout, exposing a voucher image, a right Guideline and five text views
 * under a ConstraintLayout root. inflate builds the tree and calls bind. bind looks the seven
 * children up one by one and builds the object only when every lookup succeeds. Any missing child
 * stops the search and raises NullPointerException carrying that child's resource name.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class ShimmerTariffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVoucher;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView tvModifier;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTicketTitle;

  @NonNull
  public final TextView tvZones;

  private ShimmerTariffBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVoucher,
      @NonNull Guideline rightGuide, @NonNull TextView tvModifier, @NonNull TextView tvPath,
      @NonNull TextView tvPrice, @NonNull TextView tvTicketTitle, @NonNull TextView tvZones) {
    this.rootView = rootView;
    this.ivVoucher = ivVoucher;
    this.rightGuide = rightGuide;
    this.tvModifier = tvModifier;
    this.tvPath = tvPath;
    this.tvPrice = tvPrice;
    this.tvTicketTitle = tvTicketTitle;
    this.tvZones = tvZones;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerTariffBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root keeps no parent-derived layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the root is added to parent by hand below, so the
    // returned object always wraps the layout's own root.
    View root = inflater.inflate(R.layout.shimmer_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerTariffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is iv_voucher, right_guide, tv_modifier, tv_path, tv_price, tv_ticket_title,
    // tv_zones. If the first four are found and tv_price is absent, id equals R.id.tv_price at the
    // break, the last two are never searched, and the error names tv_price.
    missingId: {
      id = R.id.iv_voucher;
      ImageView ivVoucher = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucher == null) {
        break missingId;
      }

      id = R.id.right_guide;
      // The Guideline is looked up like any other child and must be present, even though it only
      // positions other views.
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.tv_modifier;
      TextView tvModifier = ViewBindings.findChildViewById(rootView, id);
      if (tvModifier == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_ticket_title;
      TextView tvTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTitle == null) {
        break missingId;
      }

      id = R.id.tv_zones;
      TextView tvZones = ViewBindings.findChildViewById(rootView, id);
      if (tvZones == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ShimmerTariffBinding((ConstraintLayout) rootView, ivVoucher, rightGuide,
          tvModifier, tvPath, tvPrice, tvTicketTitle, tvZones);
    }
    // getResourceName converts the id that failed into its readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
