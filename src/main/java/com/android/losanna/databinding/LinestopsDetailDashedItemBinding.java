/*
 * Wraps the views of the linestops_detail_dashed_item layout, a CardView root holding a
 * ConstraintLayout, four image views, three text views and a plain View, as typed public fields.
 * The inflate overloads inflate that layout and pass its root to bind, which can also be called on
 * a root inflated elsewhere. Only bind calls the private constructor, and only once it has found
 * all nine children, so every field of a returned binding is non-null. When any child is absent,
 * bind throws a NullPointerException naming the first missing id instead of returning.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds view references only; the views remain part of the card's hierarchy and the binding keeps
 * no other state.
 */
public final class LinestopsDetailDashedItemBinding implements ViewBinding {
  /**
   * Set from the view bind receives, after a cast to CardView; getRoot returns this same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView buttonText;

  @NonNull
  public final View lineSegment;

  @NonNull
  public final ImageView linedetailBackground;

  @NonNull
  public final TextView linedetailCentertext;

  @NonNull
  public final TextView linedetailCentertextBinary;

  @NonNull
  public final ImageView linedetailElipse;

  /**
   * Found by a child lookup, so it is a layout nested inside the card root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout linestopsDetailLayout;

  @NonNull
  public final TextView prochainMinutesText;

  @NonNull
  public final ImageView vehicleImage;

  /**
   * Reached only from bind after all nine lookups succeed, which is what backs the non-null
   * fields.
   */
  private LinestopsDetailDashedItemBinding(@NonNull CardView rootView,
      @NonNull ImageView buttonText, @NonNull View lineSegment,
      @NonNull ImageView linedetailBackground, @NonNull TextView linedetailCentertext,
      @NonNull TextView linedetailCentertextBinary, @NonNull ImageView linedetailElipse,
      @NonNull ConstraintLayout linestopsDetailLayout, @NonNull TextView prochainMinutesText,
      @NonNull ImageView vehicleImage) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.lineSegment = lineSegment;
    this.linedetailBackground = linedetailBackground;
    this.linedetailCentertext = linedetailCentertext;
    this.linedetailCentertextBinary = linedetailCentertextBinary;
    this.linedetailElipse = linedetailElipse;
    this.linestopsDetailLayout = linestopsDetailLayout;
    this.prochainMinutesText = prochainMinutesText;
    this.vehicleImage = vehicleImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container supplies layout parameters for the card and it is
   * left detached for the caller to add.
   */
  @NonNull
  public static LinestopsDetailDashedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinestopsDetailDashedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so inflate returns the card root rather than the
    // parent; bind must cast and search that root.
    View root = inflater.inflate(R.layout.linestops_detail_dashed_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the nine ids in a fixed order, from buttonText to vehicle_image, and stops at the first
   * absent one, so a layout missing several views reports only the earliest. The root must be a
   * CardView, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static LinestopsDetailDashedItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each break exits with id still set to the view that was not found, skips construction and
    // falls through to the error code below.
    missingId: {
      id = R.id.buttonText;
      ImageView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.line_segment;
      View lineSegment = ViewBindings.findChildViewById(rootView, id);
      if (lineSegment == null) {
        break missingId;
      }

      id = R.id.linedetail_background;
      ImageView linedetailBackground = ViewBindings.findChildViewById(rootView, id);
      if (linedetailBackground == null) {
        break missingId;
      }

      id = R.id.linedetail_centertext;
      TextView linedetailCentertext = ViewBindings.findChildViewById(rootView, id);
      if (linedetailCentertext == null) {
        break missingId;
      }

      id = R.id.linedetail_centertext_binary;
      TextView linedetailCentertextBinary = ViewBindings.findChildViewById(rootView, id);
      if (linedetailCentertextBinary == null) {
        break missingId;
      }

      id = R.id.linedetail_elipse;
      ImageView linedetailElipse = ViewBindings.findChildViewById(rootView, id);
      if (linedetailElipse == null) {
        break missingId;
      }

      id = R.id.linestops_detail_layout;
      ConstraintLayout linestopsDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (linestopsDetailLayout == null) {
        break missingId;
      }

      id = R.id.prochain_minutes_text;
      TextView prochainMinutesText = ViewBindings.findChildViewById(rootView, id);
      if (prochainMinutesText == null) {
        break missingId;
      }

      id = R.id.vehicle_image;
      ImageView vehicleImage = ViewBindings.findChildViewById(rootView, id);
      if (vehicleImage == null) {
        break missingId;
      }

      return new LinestopsDetailDashedItemBinding((CardView) rootView, buttonText, lineSegment,
          linedetailBackground, linedetailCentertext, linedetailCentertextBinary, linedetailElipse,
          linestopsDetailLayout, prochainMinutesText, vehicleImage);
    }
    // Converts the failing id to its resource name; a missing vehicle_image, for example, is
    // reported in a form such as package:id/vehicle_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
