/*
 * Wraps the line_detail_delay_item layout: a CardView root holding a clock ImageView, an inner
 * ConstraintLayout and a TextView. Both inflate overloads build the tree and pass it to bind,
 * which finds the three children in order and throws on the first one absent.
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

public final class LineDetailDelayItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView delayClock;

  @NonNull
  public final ConstraintLayout delayLayout;

  @NonNull
  public final TextView delayText;

  private LineDetailDelayItemBinding(@NonNull CardView rootView, @NonNull ImageView delayClock,
      @NonNull ConstraintLayout delayLayout, @NonNull TextView delayText) {
    this.rootView = rootView;
    this.delayClock = delayClock;
    this.delayLayout = delayLayout;
    this.delayText = delayText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineDetailDelayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the card is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineDetailDelayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only sets layout params, so a true attachToParent needs
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.line_detail_delay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineDetailDelayItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if delay_layout is missing, delay_clock has already been found, id stays at
    // R.id.delay_layout, and delay_text is never looked up.
    missingId: {
      id = R.id.delay_clock;
      ImageView delayClock = ViewBindings.findChildViewById(rootView, id);
      if (delayClock == null) {
        break missingId;
      }

      id = R.id.delay_layout;
      ConstraintLayout delayLayout = ViewBindings.findChildViewById(rootView, id);
      if (delayLayout == null) {
        break missingId;
      }

      id = R.id.delay_text;
      TextView delayText = ViewBindings.findChildViewById(rootView, id);
      if (delayText == null) {
        break missingId;
      }

      // Needs the layout root to be a CardView for this cast.
      return new LineDetailDelayItemBinding((CardView) rootView, delayClock, delayLayout,
          delayText);
    }
    // The qualified resource name of the missing id, such as package:id/delay_layout, becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
