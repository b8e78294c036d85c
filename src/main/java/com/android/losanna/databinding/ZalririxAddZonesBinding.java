/*
 * Holds typed references to the views of zalririx_add_zones: buttons, a filter text field with a
 * clear icon, a recycler list, containers and text views. inflate builds the view tree and calls
 * bind, which looks each child up by id in declaration order. bind throws a NullPointerException
 * naming the first id it does not find. The layout_error child is fetched as a plain View and
 * handed to LayoutErrorCardZonesListBinding.bind before the later lookups run. A binding is
 * created only after every lookup succeeds.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for zalririx_add_zones with a ConstraintLayout root. layoutError is a nested
 * LayoutErrorCardZonesListBinding, so the error card's children are reached through it.
 */
public final class ZalririxAddZonesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnConfirm;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageView clearEtFilterZones;

  /**
   * TextInputEditText comes from the Material library; if the view under et_filter_zones is some
   * other class, the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText etFilterZones;

  @NonNull
  public final LayoutErrorCardZonesListBinding layoutError;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llFilter;

  /**
   * bind requires the view with id ll_zones_selected to be a ConstraintLayout; any other class
   * fails the typed assignment there.
   */
  @NonNull
  public final ConstraintLayout llZonesSelected;

  @NonNull
  public final RecyclerView rvZones;

  @NonNull
  public final TextView tvZalririxZonesTitle;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvZonesSelected;

  /**
   * Private, so bind is the only way to construct an instance; the arguments follow field
   * declaration order.
   */
  private ZalririxAddZonesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnConfirm,
      @NonNull ImageButton buttonBack, @NonNull ImageView clearEtFilterZones,
      @NonNull TextInputEditText etFilterZones, @NonNull LayoutErrorCardZonesListBinding layoutError,
      @NonNull View line, @NonNull LinearLayout llFilter, @NonNull ConstraintLayout llZonesSelected,
      @NonNull RecyclerView rvZones, @NonNull TextView tvZalririxZonesTitle,
      @NonNull TextView tvSelectAll, @NonNull TextView tvZonesSelected) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.buttonBack = buttonBack;
    this.clearEtFilterZones = clearEtFilterZones;
    this.etFilterZones = etFilterZones;
    this.layoutError = layoutError;
    this.line = line;
    this.llFilter = llFilter;
    this.llZonesSelected = llZonesSelected;
    this.rvZones = rvZones;
    this.tvZalririxZonesTitle = tvZalririxZonesTitle;
    this.tvSelectAll = tvSelectAll;
    this.tvZonesSelected = tvZonesSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalririxAddZonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalririxAddZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root layout params without
    // attaching it; the addView call then attaches it only on request and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.zalririx_add_zones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalririxAddZonesBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can report which one is missing.
    int id;
    // Twelve lookups run top to bottom and the first absent id stops the rest: with button_back
    // and rv_zones both absent, only button_back is named.
    missingId: {
      id = R.id.btn_confirm;
      ImageButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.clear_et_filter_zones;
      ImageView clearEtFilterZones = ViewBindings.findChildViewById(rootView, id);
      if (clearEtFilterZones == null) {
        break missingId;
      }

      id = R.id.et_filter_zones;
      TextInputEditText etFilterZones = ViewBindings.findChildViewById(rootView, id);
      if (etFilterZones == null) {
        break missingId;
      }

      id = R.id.layout_error;
      // Checked for null before the nested bind, so a missing layout_error view is reported by
      // this method under its own id rather than failing inside the nested binding.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // An exception thrown by the nested bind passes straight out, since the labeled block
      // handles only the break path.
      LayoutErrorCardZonesListBinding binding_layoutError = LayoutErrorCardZonesListBinding.bind(layoutError);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_zones_selected;
      ConstraintLayout llZonesSelected = ViewBindings.findChildViewById(rootView, id);
      if (llZonesSelected == null) {
        break missingId;
      }

      id = R.id.rv_zones;
      RecyclerView rvZones = ViewBindings.findChildViewById(rootView, id);
      if (rvZones == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_zones_title;
      TextView tvZalririxZonesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxZonesTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_zones_selected;
      TextView tvZonesSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvZonesSelected == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, throwing ClassCastException for any
      // other root type.
      return new ZalririxAddZonesBinding((ConstraintLayout) rootView, btnConfirm, buttonBack,
          clearEtFilterZones, etFilterZones, binding_layoutError, line, llFilter, llZonesSelected,
          rvZones, tvZalririxZonesTitle, tvSelectAll, tvZonesSelected);
    }
    // id still holds the lookup that failed; getResourceName maps it to a package:type/entry
    // string, for example one ending in id/rv_zones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
