/*
 * Binds the fragment_filters_map layout. inflate builds it from R.layout.fragment_filters_map and
 * passes the root to bind. bind looks up 17 child views by id in a fixed order and, only when all
 * are present, hands them with the ConstraintLayout root to the private constructor. A missing id
 * stops the lookups and raises NullPointerException naming that id. The built instance exposes
 * each view as a final public field and the root through getRoot.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentFiltersMapBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout before storing it here, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once by the constructor, like every public field below, and never null on a built
   * instance, because bind constructs only after all 17 lookups succeed.
   */
  @NonNull
  public final Button applicateFiltersButton;

  @NonNull
  public final TextView boatFiltersText;

  @NonNull
  public final SwitchCompat boatSwitch;

  @NonNull
  public final ImageButton btnCloseFilters;

  @NonNull
  public final TextView busFiltersText;

  @NonNull
  public final SwitchCompat busSwitch;

  @NonNull
  public final TextView mapFiltersText;

  @NonNull
  public final TextView metroFiltersText;

  @NonNull
  public final SwitchCompat metroSwitch;

  @NonNull
  public final TextView othersFiltersText;

  @NonNull
  public final SwitchCompat othersSwitch;

  @NonNull
  public final TextView resetTextFilters;

  @NonNull
  public final TextView trainFiltersText;

  @NonNull
  public final SwitchCompat trainSwitch;

  @NonNull
  public final TextView tramFiltersText;

  @NonNull
  public final SwitchCompat tramSwitch;

  @NonNull
  public final TextView transportFiltersText;

  /**
   * Private, so bind is the only way in. It copies the references as given without checking them.
   */
  private FragmentFiltersMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button applicateFiltersButton, @NonNull TextView boatFiltersText,
      @NonNull SwitchCompat boatSwitch, @NonNull ImageButton btnCloseFilters,
      @NonNull TextView busFiltersText, @NonNull SwitchCompat busSwitch,
      @NonNull TextView mapFiltersText, @NonNull TextView metroFiltersText,
      @NonNull SwitchCompat metroSwitch, @NonNull TextView othersFiltersText,
      @NonNull SwitchCompat othersSwitch, @NonNull TextView resetTextFilters,
      @NonNull TextView trainFiltersText, @NonNull SwitchCompat trainSwitch,
      @NonNull TextView tramFiltersText, @NonNull SwitchCompat tramSwitch,
      @NonNull TextView transportFiltersText) {
    this.rootView = rootView;
    this.applicateFiltersButton = applicateFiltersButton;
    this.boatFiltersText = boatFiltersText;
    this.boatSwitch = boatSwitch;
    this.btnCloseFilters = btnCloseFilters;
    this.busFiltersText = busFiltersText;
    this.busSwitch = busSwitch;
    this.mapFiltersText = mapFiltersText;
    this.metroFiltersText = metroFiltersText;
    this.metroSwitch = metroSwitch;
    this.othersFiltersText = othersFiltersText;
    this.othersSwitch = othersSwitch;
    this.resetTextFilters = resetTextFilters;
    this.trainFiltersText = trainFiltersText;
    this.trainSwitch = trainSwitch;
    this.tramFiltersText = tramFiltersText;
    this.tramSwitch = tramSwitch;
    this.transportFiltersText = transportFiltersText;
  }

  /**
   * Returns the stored root, the same ConstraintLayout on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without container layout params.
   */
  @NonNull
  public static FragmentFiltersMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's root rather than
    // parent; attaching is handled by the flag below.
    View root = inflater.inflate(R.layout.fragment_filters_map, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, since parent itself is
      // not checked.
      parent.addView(root);
    }
    // Runs after any attachment, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding every id below somewhere beneath
   * it.
   */
  @NonNull
  public static FragmentFiltersMapBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id in "id" so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block with id set to that lookup's id; falling out of the
    // block always leads to the throw.
    missingId: {
      // Order decides which id is reported: with several views absent, only the first missing one
      // in this sequence appears in the message.
      id = R.id.applicate_filters_button;
      // The assignment target fixes the expected type, so a non-Button found under this id throws
      // ClassCastException here.
      Button applicateFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (applicateFiltersButton == null) {
        break missingId;
      }

      id = R.id.boat_filters_text;
      TextView boatFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (boatFiltersText == null) {
        break missingId;
      }

      id = R.id.boatSwitch;
      SwitchCompat boatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (boatSwitch == null) {
        break missingId;
      }

      id = R.id.btn_close_filters;
      ImageButton btnCloseFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseFilters == null) {
        break missingId;
      }

      id = R.id.bus_filters_text;
      TextView busFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (busFiltersText == null) {
        break missingId;
      }

      id = R.id.busSwitch;
      SwitchCompat busSwitch = ViewBindings.findChildViewById(rootView, id);
      if (busSwitch == null) {
        break missingId;
      }

      id = R.id.map_filters_text;
      TextView mapFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (mapFiltersText == null) {
        break missingId;
      }

      id = R.id.metro_filters_text;
      TextView metroFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (metroFiltersText == null) {
        break missingId;
      }

      id = R.id.metroSwitch;
      SwitchCompat metroSwitch = ViewBindings.findChildViewById(rootView, id);
      if (metroSwitch == null) {
        break missingId;
      }

      id = R.id.others_filters_text;
      TextView othersFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (othersFiltersText == null) {
        break missingId;
      }

      id = R.id.othersSwitch;
      SwitchCompat othersSwitch = ViewBindings.findChildViewById(rootView, id);
      if (othersSwitch == null) {
        break missingId;
      }

      id = R.id.reset_text_filters;
      TextView resetTextFilters = ViewBindings.findChildViewById(rootView, id);
      if (resetTextFilters == null) {
        break missingId;
      }

      id = R.id.train_filters_text;
      TextView trainFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (trainFiltersText == null) {
        break missingId;
      }

      id = R.id.trainSwitch;
      SwitchCompat trainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trainSwitch == null) {
        break missingId;
      }

      id = R.id.tram_filters_text;
      TextView tramFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (tramFiltersText == null) {
        break missingId;
      }

      id = R.id.tramSwitch;
      SwitchCompat tramSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tramSwitch == null) {
        break missingId;
      }

      id = R.id.transport_filters_text;
      TextView transportFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (transportFiltersText == null) {
        break missingId;
      }

      // Argument order must track the constructor. Nine TextViews and six SwitchCompats sit side
      // by side, so a swap compiles yet binds the wrong view.
      return new FragmentFiltersMapBinding((ConstraintLayout) rootView, applicateFiltersButton,
          boatFiltersText, boatSwitch, btnCloseFilters, busFiltersText, busSwitch, mapFiltersText,
          metroFiltersText, metroSwitch, othersFiltersText, othersSwitch, resetTextFilters,
          trainFiltersText, trainSwitch, tramFiltersText, tramSwitch, transportFiltersText);
    }
    // id here is always the failed lookup's id, expanded into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers handling a layout with a missing view must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
