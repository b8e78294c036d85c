/*
 * Binds the views of the fragment_line_info layout to typed, final fields so callers reach them
 * without repeated lookups. Callers either call inflate, which builds the view tree and hands its
 * root to bind, or call bind directly on a tree they already hold. bind resolves every required
 * child id in a fixed order and builds the object only when all of them are found. The first
 * missing id aborts with an exception that names it. The choose_direction_layout child is not
 * stored as a plain view but wrapped in its own ChooseDirectionsButtonsBinding.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentLineInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChooseDirectionsButtonsBinding chooseDirectionLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivLineInfoMessage;

  @NonNull
  public final ImageButton lineInfoBackButton;

  @NonNull
  public final TextView lineInfoBusNumber;

  @NonNull
  public final TextView lineInfoLineText;

  @NonNull
  public final TextView lineInfoNumberStops;

  @NonNull
  public final ImageView lineInfoTransportVector;

  @NonNull
  public final RecyclerView rvStopsThermometer;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvDirectionDescription;

  /**
   * Private so instances come only from bind, and only after every argument was found in the tree.
   */
  private FragmentLineInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChooseDirectionsButtonsBinding chooseDirectionLayout, @NonNull View divider,
      @NonNull ImageView ivLineInfoMessage, @NonNull ImageButton lineInfoBackButton,
      @NonNull TextView lineInfoBusNumber, @NonNull TextView lineInfoLineText,
      @NonNull TextView lineInfoNumberStops, @NonNull ImageView lineInfoTransportVector,
      @NonNull RecyclerView rvStopsThermometer, @NonNull TextView tvDirection,
      @NonNull TextView tvDirectionDescription) {
    this.rootView = rootView;
    this.chooseDirectionLayout = chooseDirectionLayout;
    this.divider = divider;
    this.ivLineInfoMessage = ivLineInfoMessage;
    this.lineInfoBackButton = lineInfoBackButton;
    this.lineInfoBusNumber = lineInfoBusNumber;
    this.lineInfoLineText = lineInfoLineText;
    this.lineInfoNumberStops = lineInfoNumberStops;
    this.lineInfoTransportVector = lineInfoTransportVector;
    this.rvStopsThermometer = rvStopsThermometer;
    this.tvDirection = tvDirection;
    this.tvDirectionDescription = tvDirectionDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets layout parameters from it. Attaching is always
    // off here because inflating with attach on returns the parent instead of the new root, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.fragment_line_info, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a null result breaks out with that id still in
    // place for the message. If divider is absent, id still equals R.id.divider when control jumps
    // past the return.
    missingId: {
      id = R.id.choose_direction_layout;
      // findChildViewById searches the descendants of rootView, never rootView itself.
      View chooseDirectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseDirectionLayout == null) {
        break missingId;
      }
      // The included view is wrapped at once, so any exception from this bind call propagates
      // before the later ids are checked.
      ChooseDirectionsButtonsBinding binding_chooseDirectionLayout = ChooseDirectionsButtonsBinding.bind(chooseDirectionLayout);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_line_info_message;
      ImageView ivLineInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivLineInfoMessage == null) {
        break missingId;
      }

      id = R.id.line_info_back_button;
      ImageButton lineInfoBackButton = ViewBindings.findChildViewById(rootView, id);
      if (lineInfoBackButton == null) {
        break missingId;
      }

      id = R.id.line_info_bus_number;
      TextView lineInfoBusNumber = ViewBindings.findChildViewById(rootView, id);
      if (lineInfoBusNumber == null) {
        break missingId;
      }

      id = R.id.line_info_line_text;
      TextView lineInfoLineText = ViewBindings.findChildViewById(rootView, id);
      if (lineInfoLineText == null) {
        break missingId;
      }

      id = R.id.line_info_numberStops;
      TextView lineInfoNumberStops = ViewBindings.findChildViewById(rootView, id);
      if (lineInfoNumberStops == null) {
        break missingId;
      }

      id = R.id.line_info_transport_vector;
      ImageView lineInfoTransportVector = ViewBindings.findChildViewById(rootView, id);
      if (lineInfoTransportVector == null) {
        break missingId;
      }

      id = R.id.rv_stops_thermometer;
      RecyclerView rvStopsThermometer = ViewBindings.findChildViewById(rootView, id);
      if (rvStopsThermometer == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_direction_description;
      TextView tvDirectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionDescription == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentLineInfoBinding((ConstraintLayout) rootView, binding_chooseDirectionLayout,
          divider, ivLineInfoMessage, lineInfoBackButton, lineInfoBusNumber, lineInfoLineText,
          lineInfoNumberStops, lineInfoTransportVector, rvStopsThermometer, tvDirection,
          tvDirectionDescription);
    }
    // Reached only through a break. getResourceName turns the stored integer id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
