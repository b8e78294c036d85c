/*
 * Holds direct references to the views of the fragment_filters layout, so callers reach each
 * control through a field instead of repeated id lookups. Instances come only from inflate or
 * bind. inflate builds the layout from R.layout.fragment_filters and hands its root to bind. bind
 * looks up 23 child views by id in a fixed order and passes them, with the ConstraintLayout root,
 * to the private constructor. If any id is not found, it throws instead and names the first
 * missing id.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentFiltersBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout before storing it, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and set once by the constructor. bind calls that constructor
   * only after each lookup returned a non-null view, so none of these fields is null on a built
   * instance.
   */
  @NonNull
  public final Button filtersApplicateFiltersButton;

  @NonNull
  public final TextView filtersBoatFiltersText;

  @NonNull
  public final SwitchCompat filtersBoatSwitch;

  @NonNull
  public final ImageButton filtersBtnCloseFilters;

  @NonNull
  public final TextView filtersBusFiltersText;

  @NonNull
  public final SwitchCompat filtersBusSwitch;

  @NonNull
  public final RadioButton filtersFastestRadioButton;

  @NonNull
  public final TextView filtersFastestRouteText;

  @NonNull
  public final TextView filtersFiltersText;

  @NonNull
  public final TextView filtersItineraryTypeText;

  @NonNull
  public final RadioButton filtersLeastChangesRadioButton;

  @NonNull
  public final TextView filtersLeastChangesText;

  @NonNull
  public final TextView filtersMetroFiltersText;

  @NonNull
  public final SwitchCompat filtersMetroSwitch;

  @NonNull
  public final TextView filtersOthersFilterText;

  @NonNull
  public final SwitchCompat filtersOthersSwitch;

  /**
   * bind looks up the group by its own id, separately from the two RadioButton fields. It does not
   * check that those buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup filtersRadioGroup;

  @NonNull
  public final TextView filtersResetTextFilters;

  @NonNull
  public final TextView filtersTrainFiltersText;

  @NonNull
  public final SwitchCompat filtersTrainSwitch;

  @NonNull
  public final TextView filtersTramFiltersText;

  @NonNull
  public final SwitchCompat filtersTramSwitch;

  @NonNull
  public final TextView filtersTransportFiltersText;

  /**
   * Private, so instances come only from bind. It stores the references exactly as given and
   * checks nothing itself, relying on bind to have rejected any missing view.
   */
  private FragmentFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button filtersApplicateFiltersButton, @NonNull TextView filtersBoatFiltersText,
      @NonNull SwitchCompat filtersBoatSwitch, @NonNull ImageButton filtersBtnCloseFilters,
      @NonNull TextView filtersBusFiltersText, @NonNull SwitchCompat filtersBusSwitch,
      @NonNull RadioButton filtersFastestRadioButton, @NonNull TextView filtersFastestRouteText,
      @NonNull TextView filtersFiltersText, @NonNull TextView filtersItineraryTypeText,
      @NonNull RadioButton filtersLeastChangesRadioButton,
      @NonNull TextView filtersLeastChangesText, @NonNull TextView filtersMetroFiltersText,
      @NonNull SwitchCompat filtersMetroSwitch, @NonNull TextView filtersOthersFilterText,
      @NonNull SwitchCompat filtersOthersSwitch, @NonNull RadioGroup filtersRadioGroup,
      @NonNull TextView filtersResetTextFilters, @NonNull TextView filtersTrainFiltersText,
      @NonNull SwitchCompat filtersTrainSwitch, @NonNull TextView filtersTramFiltersText,
      @NonNull SwitchCompat filtersTramSwitch, @NonNull TextView filtersTransportFiltersText) {
    this.rootView = rootView;
    this.filtersApplicateFiltersButton = filtersApplicateFiltersButton;
    this.filtersBoatFiltersText = filtersBoatFiltersText;
    this.filtersBoatSwitch = filtersBoatSwitch;
    this.filtersBtnCloseFilters = filtersBtnCloseFilters;
    this.filtersBusFiltersText = filtersBusFiltersText;
    this.filtersBusSwitch = filtersBusSwitch;
    this.filtersFastestRadioButton = filtersFastestRadioButton;
    this.filtersFastestRouteText = filtersFastestRouteText;
    this.filtersFiltersText = filtersFiltersText;
    this.filtersItineraryTypeText = filtersItineraryTypeText;
    this.filtersLeastChangesRadioButton = filtersLeastChangesRadioButton;
    this.filtersLeastChangesText = filtersLeastChangesText;
    this.filtersMetroFiltersText = filtersMetroFiltersText;
    this.filtersMetroSwitch = filtersMetroSwitch;
    this.filtersOthersFilterText = filtersOthersFilterText;
    this.filtersOthersSwitch = filtersOthersSwitch;
    this.filtersRadioGroup = filtersRadioGroup;
    this.filtersResetTextFilters = filtersResetTextFilters;
    this.filtersTrainFiltersText = filtersTrainFiltersText;
    this.filtersTrainSwitch = filtersTrainSwitch;
    this.filtersTramFiltersText = filtersTramFiltersText;
    this.filtersTramSwitch = filtersTramSwitch;
    this.filtersTransportFiltersText = filtersTransportFiltersText;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, narrowed to ConstraintLayout, and the same
   * object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
   * from a container.
   */
  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build the root's layout params even though the
   * view is not attached at that step.
   */
  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent; attaching, if asked for, happens by hand below.
    View root = inflater.inflate(R.layout.fragment_filters, parent, false);
    if (attachToParent) {
      // Only the flag is checked, so passing attachToParent as true with a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing, the root is already a
    // child of parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Also accepts a view tree built elsewhere, not only one from inflate. Every id looked up below
   * must exist beneath rootView, and rootView itself must be a ConstraintLayout.
   */
  @NonNull
  public static FragmentFiltersBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id in "id" so a missing view can be named in the exception.
    int id;
    // Labeled block used as a single exit. Any failed lookup breaks out with id still holding that
    // lookup's resource id, and control falls to the throw after the block. A full pass returns
    // from inside the block.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If, say, both the boat switch
      // and the tram switch are absent, only the boat switch's id is reported.
      id = R.id.filters_applicate_filters_button;
      // The view type comes from the assignment target. A view found under this id that is not a
      // Button fails with ClassCastException here rather than being treated as missing.
      Button filtersApplicateFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (filtersApplicateFiltersButton == null) {
        break missingId;
      }

      id = R.id.filters_boat_filters_text;
      TextView filtersBoatFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (filtersBoatFiltersText == null) {
        break missingId;
      }

      id = R.id.filters_boatSwitch;
      SwitchCompat filtersBoatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filtersBoatSwitch == null) {
        break missingId;
      }

      id = R.id.filters_btn_close_filters;
      ImageButton filtersBtnCloseFilters = ViewBindings.findChildViewById(rootView, id);
      if (filtersBtnCloseFilters == null) {
        break missingId;
      }

      id = R.id.filters_bus_filters_text;
      TextView filtersBusFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (filtersBusFiltersText == null) {
        break missingId;
      }

      id = R.id.filters_busSwitch;
      SwitchCompat filtersBusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filtersBusSwitch == null) {
        break missingId;
      }

      id = R.id.filters_fastest_radio_button;
      RadioButton filtersFastestRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (filtersFastestRadioButton == null) {
        break missingId;
      }

      id = R.id.filters_fastest_route_text;
      TextView filtersFastestRouteText = ViewBindings.findChildViewById(rootView, id);
      if (filtersFastestRouteText == null) {
        break missingId;
      }

      id = R.id.filters_filters_text;
      TextView filtersFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (filtersFiltersText == null) {
        break missingId;
      }

      id = R.id.filters_itinerary_type_text;
      TextView filtersItineraryTypeText = ViewBindings.findChildViewById(rootView, id);
      if (filtersItineraryTypeText == null) {
        break missingId;
      }

      id = R.id.filters_least_changes_radio_button;
      RadioButton filtersLeastChangesRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (filtersLeastChangesRadioButton == null) {
        break missingId;
      }

      id = R.id.filters_least_changes_text;
      TextView filtersLeastChangesText = ViewBindings.findChildViewById(rootView, id);
      if (filtersLeastChangesText == null) {
        break missingId;
      }

      id = R.id.filters_metro_filters_text;
      TextView filtersMetroFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (filtersMetroFiltersText == null) {
        break missingId;
      }

      id = R.id.filters_metroSwitch;
      SwitchCompat filtersMetroSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filtersMetroSwitch == null) {
        break missingId;
      }

      id = R.id.filters_others_filter_text;
      TextView filtersOthersFilterText = ViewBindings.findChildViewById(rootView, id);
      if (filtersOthersFilterText == null) {
        break missingId;
      }

      id = R.id.filters_othersSwitch;
      SwitchCompat filtersOthersSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filtersOthersSwitch == null) {
        break missingId;
      }

      id = R.id.filters_radio_group;
      RadioGroup filtersRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersRadioGroup == null) {
        break missingId;
      }

      id = R.id.filters_reset_text_filters;
      TextView filtersResetTextFilters = ViewBindings.findChildViewById(rootView, id);
      if (filtersResetTextFilters == null) {
        break missingId;
      }

      id = R.id.filters_train_filters_text;
      TextView filtersTrainFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (filtersTrainFiltersText == null) {
        break missingId;
      }

      id = R.id.filters_trainSwitch;
      SwitchCompat filtersTrainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filtersTrainSwitch == null) {
        break missingId;
      }

      id = R.id.filters_tram_filters_text;
      TextView filtersTramFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (filtersTramFiltersText == null) {
        break missingId;
      }

      id = R.id.filters_tramSwitch;
      SwitchCompat filtersTramSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filtersTramSwitch == null) {
        break missingId;
      }

      id = R.id.filters_transport_filters_text;
      TextView filtersTransportFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (filtersTransportFiltersText == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Many neighbours share a type
      // (twelve TextViews, six SwitchCompats), so swapping two of them still compiles but wires a
      // field to the wrong view.
      return new FragmentFiltersBinding((ConstraintLayout) rootView, filtersApplicateFiltersButton,
          filtersBoatFiltersText, filtersBoatSwitch, filtersBtnCloseFilters, filtersBusFiltersText,
          filtersBusSwitch, filtersFastestRadioButton, filtersFastestRouteText, filtersFiltersText,
          filtersItineraryTypeText, filtersLeastChangesRadioButton, filtersLeastChangesText,
          filtersMetroFiltersText, filtersMetroSwitch, filtersOthersFilterText, filtersOthersSwitch,
          filtersRadioGroup, filtersResetTextFilters, filtersTrainFiltersText, filtersTrainSwitch,
          filtersTramFiltersText, filtersTramSwitch, filtersTransportFiltersText);
    }
    // Reached only through a break, so id holds the id of the lookup that failed. getResourceName
    // turns it into its full resource name for the message. The local String may reuse the label's
    // name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, which is the type a caller must catch to handle a layout
    // that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
