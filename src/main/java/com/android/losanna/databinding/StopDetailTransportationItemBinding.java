/*
 * Binds the stop_detail_transportation_item layout to ten typed view fields plus its
 * ConstraintLayout root. The inflate overloads create the tree and delegate to bind. bind looks up
 * nine children beneath the root in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. The remaining field, transportationLayout, is not looked up
 * at all but is the root itself, so it and getRoot return the same object.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class StopDetailTransportationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lineNumberLogo;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final ImageView modeLogo;

  @NonNull
  public final ImageView modeLogo2;

  /**
   * Same object as rootView; bind assigns it from the root rather than searching, so changes
   * through either reference affect the same view.
   */
  @NonNull
  public final ConstraintLayout transportationLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvQuai;

  @NonNull
  public final TextView tvSearchDeparturesResult;

  @NonNull
  public final TextView tvTime;

  private StopDetailTransportationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lineNumberLogo, @NonNull LinearLayout llIcon, @NonNull ImageView modeLogo,
      @NonNull ImageView modeLogo2, @NonNull ConstraintLayout transportationLayout,
      @NonNull TextView tvDate, @NonNull TextView tvDelay, @NonNull TextView tvQuai,
      @NonNull TextView tvSearchDeparturesResult, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.lineNumberLogo = lineNumberLogo;
    this.llIcon = llIcon;
    this.modeLogo = modeLogo;
    this.modeLogo2 = modeLogo2;
    this.transportationLayout = transportationLayout;
    this.tvDate = tvDate;
    this.tvDelay = tvDelay;
    this.tvQuai = tvQuai;
    this.tvSearchDeparturesResult = tvSearchDeparturesResult;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopDetailTransportationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the root is left detached and without
    // parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopDetailTransportationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply LayoutParams while the flag below
    // decides attachment; a true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.stop_detail_transportation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopDetailTransportationItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.line_number_logo;
      TextView lineNumberLogo = ViewBindings.findChildViewById(rootView, id);
      if (lineNumberLogo == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.mode_logo;
      ImageView modeLogo = ViewBindings.findChildViewById(rootView, id);
      if (modeLogo == null) {
        break missingId;
      }

      // mode_logo_2 is checked separately from mode_logo; both must exist, and the earlier one is
      // reported if both are missing.
      id = R.id.mode_logo_2;
      ImageView modeLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (modeLogo2 == null) {
        break missingId;
      }

      // No lookup guards this field: it is simply the root cast to ConstraintLayout, so it can
      // never be reported missing, and the cast throws ClassCastException if the root has another
      // type.
      ConstraintLayout transportationLayout = (ConstraintLayout) rootView;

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

      id = R.id.tv_search_departures_result;
      TextView tvSearchDeparturesResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDeparturesResult == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new StopDetailTransportationItemBinding((ConstraintLayout) rootView, lineNumberLogo,
          llIcon, modeLogo, modeLogo2, transportationLayout, tvDate, tvDelay, tvQuai,
          tvSearchDeparturesResult, tvTime);
    }
    // id still holds the failed lookup, e.g. R.id.tv_quai if tv_date and tv_delay were found but
    // tv_quai was not, and getResourceName turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
