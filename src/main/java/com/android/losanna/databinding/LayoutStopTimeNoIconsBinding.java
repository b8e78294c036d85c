/*
 * Binds the layout_stop_time_no_icons layout: three included sub-layouts, two linear divider
 * layouts and three text views. bind looks up each by id in a fixed order. busy_scale_three and
 * busy_scale_two are wrapped by LayoutBusyScaleBinding.bind, and card_one by
 * LayoutCardTimeBusyScaleBinding.bind. The fields therefore hold nested bindings for those parts
 * and plain views for the rest, and the first view not found ends the lookups and is named in a
 * NullPointerException.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LayoutStopTimeNoIconsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both busy scale fields use the same binding type, each built from its own included view.
   */
  @NonNull
  public final LayoutBusyScaleBinding busyScaleThree;

  @NonNull
  public final LayoutBusyScaleBinding busyScaleTwo;

  /**
   * Nested binding of the card_one view, of a different type from the two busy scale bindings.
   */
  @NonNull
  public final LayoutCardTimeBusyScaleBinding cardOne;

  @NonNull
  public final LinearLayout layoutDividerThree;

  @NonNull
  public final LinearLayout layoutDividerTwo;

  /**
   * The three time fields are AppCompatTextView, so the assignment from the generic lookup throws
   * ClassCastException if the layout gives a view of another type.
   */
  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTimeDeparture;

  @NonNull
  public final AppCompatTextView tvTimeFromDeparture;

  private LayoutStopTimeNoIconsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBusyScaleBinding busyScaleThree,
      @NonNull LayoutBusyScaleBinding busyScaleTwo,
      @NonNull LayoutCardTimeBusyScaleBinding cardOne, @NonNull LinearLayout layoutDividerThree,
      @NonNull LinearLayout layoutDividerTwo, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTimeDeparture,
      @NonNull AppCompatTextView tvTimeFromDeparture) {
    this.rootView = rootView;
    this.busyScaleThree = busyScaleThree;
    this.busyScaleTwo = busyScaleTwo;
    this.cardOne = cardOne;
    this.layoutDividerThree = layoutDividerThree;
    this.layoutDividerTwo = layoutDividerTwo;
    this.tvTime = tvTime;
    this.tvTimeDeparture = tvTimeDeparture;
    this.tvTimeFromDeparture = tvTimeFromDeparture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStopTimeNoIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStopTimeNoIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root. addView attaches it
    // afterwards when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_stop_time_no_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStopTimeNoIconsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each id is recorded before its lookup. For example, if busy_scale_three exists but
    // busy_scale_two does not, the break leaves id at busy_scale_two and only that view is
    // reported.
    missingId: {
      id = R.id.busy_scale_three;
      View busyScaleThree = ViewBindings.findChildViewById(rootView, id);
      if (busyScaleThree == null) {
        break missingId;
      }
      // The nested binding is made at once, before busy_scale_two is looked up.
      LayoutBusyScaleBinding binding_busyScaleThree = LayoutBusyScaleBinding.bind(busyScaleThree);

      id = R.id.busy_scale_two;
      View busyScaleTwo = ViewBindings.findChildViewById(rootView, id);
      if (busyScaleTwo == null) {
        break missingId;
      }
      LayoutBusyScaleBinding binding_busyScaleTwo = LayoutBusyScaleBinding.bind(busyScaleTwo);

      id = R.id.card_one;
      View cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }
      LayoutCardTimeBusyScaleBinding binding_cardOne = LayoutCardTimeBusyScaleBinding.bind(cardOne);

      id = R.id.layout_divider_three;
      LinearLayout layoutDividerThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutDividerThree == null) {
        break missingId;
      }

      id = R.id.layout_divider_two;
      LinearLayout layoutDividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDividerTwo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_departure;
      AppCompatTextView tvTimeDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDeparture == null) {
        break missingId;
      }

      id = R.id.tv_time_from_departure;
      AppCompatTextView tvTimeFromDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFromDeparture == null) {
        break missingId;
      }

      return new LayoutStopTimeNoIconsBinding((ConstraintLayout) rootView, binding_busyScaleThree,
          binding_busyScaleTwo, binding_cardOne, layoutDividerThree, layoutDividerTwo, tvTime,
          tvTimeDeparture, tvTimeFromDeparture);
    }
    // Turns the kept id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
