/*
 * Gives typed access to the zone-card item layout, whose root is a CardView holding a
 * ConstraintLayout and a TextView. inflate builds the tree from R.layout.layout_item_card_zones
 * and passes its root to bind. bind looks both children up by ID and throws if either is absent,
 * so a constructed binding has no null fields.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LayoutItemCardZonesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clCardZone;

  @NonNull
  public final TextView tvCardZone;

  private LayoutItemCardZonesBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clCardZone, @NonNull TextView tvCardZone) {
    this.rootView = rootView;
    this.clCardZone = clCardZone;
    this.tvCardZone = tvCardZone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCardZonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCardZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root even when a
    // parent is given, while letting that parent supply layout params. addView below attaches only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_card_zones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCardZonesBinding bind(@NonNull View rootView) {
    int id;
    // cl_card_zone is checked before tv_card_zone, so if both are missing the exception names
    // cl_card_zone.
    missingId: {
      id = R.id.cl_card_zone;
      ConstraintLayout clCardZone = ViewBindings.findChildViewById(rootView, id);
      if (clCardZone == null) {
        break missingId;
      }

      id = R.id.tv_card_zone;
      TextView tvCardZone = ViewBindings.findChildViewById(rootView, id);
      if (tvCardZone == null) {
        break missingId;
      }

      return new LayoutItemCardZonesBinding((CardView) rootView, clCardZone, tvCardZone);
    }
    // getResourceName turns the stored int ID into a readable name for the message, for example
    // package:id/tv_card_zone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
