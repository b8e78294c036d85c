/*
 * Wraps the bottom_sheet_maintenant layout, the largest of these bindings: a button, an image
 * button, three RecyclerViews (dateRv, hourRv, minuteRv), two FrameLayouts, two text views, a
 * plain View, and an included layout bound through ChooseDirectionsButtonsBinding. inflate builds
 * the tree and passes it to bind. bind resolves all eleven children under the ConstraintLayout
 * root, wraps the included one in its own binding, and only then constructs the instance. Each
 * field is final, so the set of views is fixed for the binding's lifetime.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class BottomSheetMaintenantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAppliquer;

  @NonNull
  public final ImageButton btnCloseFavorite;

  /**
   * Holds a nested binding, not a view; it is built from the view found under
   * R.id.choose_departure_arrive_layout.
   */
  @NonNull
  public final ChooseDirectionsButtonsBinding chooseDepartureArriveLayout;

  @NonNull
  public final RecyclerView dateRv;

  @NonNull
  public final FrameLayout flButton;

  @NonNull
  public final RecyclerView hourRv;

  @NonNull
  public final FrameLayout maintenantBottomSheet;

  @NonNull
  public final RecyclerView minuteRv;

  @NonNull
  public final TextView tvMaintenant;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewCenter;

  /**
   * Receives the nested binding rather than the raw included view; bind does that conversion
   * first.
   */
  private BottomSheetMaintenantBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAppliquer, @NonNull ImageButton btnCloseFavorite,
      @NonNull ChooseDirectionsButtonsBinding chooseDepartureArriveLayout,
      @NonNull RecyclerView dateRv, @NonNull FrameLayout flButton, @NonNull RecyclerView hourRv,
      @NonNull FrameLayout maintenantBottomSheet, @NonNull RecyclerView minuteRv,
      @NonNull TextView tvMaintenant, @NonNull TextView tvTitle, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.btnAppliquer = btnAppliquer;
    this.btnCloseFavorite = btnCloseFavorite;
    this.chooseDepartureArriveLayout = chooseDepartureArriveLayout;
    this.dateRv = dateRv;
    this.flButton = flButton;
    this.hourRv = hourRv;
    this.maintenantBottomSheet = maintenantBottomSheet;
    this.minuteRv = minuteRv;
    this.tvMaintenant = tvMaintenant;
    this.tvTitle = tvTitle;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMaintenantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMaintenantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies layout params for the root but nothing is attached here;
    // attachment waits for the addView below, and a true attachToParent with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.bottom_sheet_maintenant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMaintenantBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_appliquer;
      Button btnAppliquer = ViewBindings.findChildViewById(rootView, id);
      if (btnAppliquer == null) {
        break missingId;
      }

      id = R.id.btn_close_favorite;
      ImageButton btnCloseFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseFavorite == null) {
        break missingId;
      }

      // Looked up as a plain View and then passed to ChooseDirectionsButtonsBinding.bind, so its
      // children are resolved by that class rather than here.
      id = R.id.choose_departure_arrive_layout;
      View chooseDepartureArriveLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseDepartureArriveLayout == null) {
        break missingId;
      }
      // Runs before dateRv and the later views are looked up, so anything this nested bind throws
      // surfaces before their checks.
      ChooseDirectionsButtonsBinding binding_chooseDepartureArriveLayout = ChooseDirectionsButtonsBinding.bind(chooseDepartureArriveLayout);

      id = R.id.dateRv;
      RecyclerView dateRv = ViewBindings.findChildViewById(rootView, id);
      if (dateRv == null) {
        break missingId;
      }

      id = R.id.fl_button;
      FrameLayout flButton = ViewBindings.findChildViewById(rootView, id);
      if (flButton == null) {
        break missingId;
      }

      id = R.id.hourRv;
      RecyclerView hourRv = ViewBindings.findChildViewById(rootView, id);
      if (hourRv == null) {
        break missingId;
      }

      id = R.id.maintenant_bottom_sheet;
      FrameLayout maintenantBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (maintenantBottomSheet == null) {
        break missingId;
      }

      id = R.id.minuteRv;
      RecyclerView minuteRv = ViewBindings.findChildViewById(rootView, id);
      if (minuteRv == null) {
        break missingId;
      }

      id = R.id.tv_maintenant;
      TextView tvMaintenant = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenant == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewCenter;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      // All eleven lookups must succeed to reach here. For example, if only minuteRv is absent,
      // the first seven succeed and the exception names R.id.minuteRv, while tv_maintenant,
      // tv_title and viewCenter are never looked up.
      return new BottomSheetMaintenantBinding((ConstraintLayout) rootView, btnAppliquer,
          btnCloseFavorite, binding_chooseDepartureArriveLayout, dateRv, flButton, hourRv,
          maintenantBottomSheet, minuteRv, tvMaintenant, tvTitle, viewCenter);
    }
    // The message uses the resource name, not the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
