/*
 * Binds the small ticket card and exposes five child views under a MaterialCardView root. Callers
 * inflate it or pass an existing view to bind. bind checks the five ids in order, throws at the
 * first missing one, and otherwise builds the binding through the private constructor.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.google.android.material.card.MaterialCardView;

public final class TicketLittleBinding implements ViewBinding {
  /**
   * The card itself; getRoot returns it typed as MaterialCardView, so callers can use card methods
   * without casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView zone;

  private TicketLittleBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton infoButton, @NonNull TextView price, @NonNull TextView title,
      @NonNull ConstraintLayout topLayout, @NonNull TextView zone) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.price = price;
    this.title = title;
    this.topLayout = topLayout;
    this.zone = zone;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketLittleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketLittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the card root rather than the parent, because attach is false. A true attachToParent
    // then needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.ticket_little, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketLittleBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // id tracks the lookup in progress. Example: if top_layout is absent, info_button, price and
    // title are found, and the error names top_layout.
    missingId: {
      id = R.id.info_button;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.zone;
      TextView zone = ViewBindings.findChildViewById(rootView, id);
      if (zone == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; any other root type throws ClassCastException here.
      return new TicketLittleBinding((MaterialCardView) rootView, infoButton, price, title,
          topLayout, zone);
    }
    // Builds the message from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
