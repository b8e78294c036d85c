/*
 * Binds the stop_event_item layout, rooted at a MaterialCardView, to seven typed child views. The
 * inflate overloads build the tree and call bind. bind looks up each child beneath the root in
 * declaration order. It either returns a binding holding final references or throws a
 * NullPointerException naming the first missing id.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.google.android.material.card.MaterialCardView;

public final class StopEventItemBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot gives card-specific API without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView modeLogo2;

  @NonNull
  public final TextView stopName;

  /**
   * Lookups search all descendants of the root, so tv_time is found whether or not it sits inside
   * this wrapper.
   */
  @NonNull
  public final FrameLayout timeWrapper;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvQuai;

  @NonNull
  public final TextView tvTime;

  private StopEventItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView modeLogo2,
      @NonNull TextView stopName, @NonNull FrameLayout timeWrapper, @NonNull TextView tvDate,
      @NonNull TextView tvDelay, @NonNull TextView tvQuai, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.modeLogo2 = modeLogo2;
    this.stopName = stopName;
    this.timeWrapper = timeWrapper;
    this.tvDate = tvDate;
    this.tvDelay = tvDelay;
    this.tvQuai = tvQuai;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StopEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent only borrows its LayoutParams; a true attachToParent with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.stop_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopEventItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // If several views are missing, the order of these checks decides which id is reported, e.g.
    // mode_logo_2 before tv_time.
    missingId: {
      id = R.id.mode_logo_2;
      ImageView modeLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (modeLogo2 == null) {
        break missingId;
      }

      id = R.id.stopName;
      TextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      id = R.id.time_wrapper;
      FrameLayout timeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (timeWrapper == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tv_quai;
      TextView tvQuai = ViewBindings.findChildViewById(rootView, id);
      if (tvQuai == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView root; another root type throws ClassCastException
      // after all lookups have passed.
      return new StopEventItemBinding((MaterialCardView) rootView, modeLogo2, stopName,
          timeWrapper, tvDate, tvDelay, tvQuai, tvTime);
    }
    // Turns the numeric id left by the break into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
