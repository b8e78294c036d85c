/*
 * Binds the departure row layout and exposes seven child views plus the root as typed fields.
 * inflate and bind work as in the other bindings: bind runs the id lookups in order, throws at the
 * first absent view, and otherwise builds the instance through the private constructor. One field,
 * transportationLayout, is not looked up; it is the root itself, so it and getRoot() always return
 * the same ConstraintLayout.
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

public final class TdTransportationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lineNumberLogo;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final ImageView modeLogo;

  @NonNull
  public final ImageView modeLogo3;

  @NonNull
  public final ConstraintLayout transportationLayout;

  @NonNull
  public final TextView tvCancelled;

  @NonNull
  public final TextView tvSearchDeparturesResult;

  @NonNull
  public final TextView tvTime;

  /**
   * rootView and transportationLayout arrive here as the same object, so either can be used to
   * style or click-handle the whole row.
   */
  private TdTransportationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lineNumberLogo, @NonNull LinearLayout llTime, @NonNull ImageView modeLogo,
      @NonNull ImageView modeLogo3, @NonNull ConstraintLayout transportationLayout,
      @NonNull TextView tvCancelled, @NonNull TextView tvSearchDeparturesResult,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.lineNumberLogo = lineNumberLogo;
    this.llTime = llTime;
    this.modeLogo = modeLogo;
    this.modeLogo3 = modeLogo3;
    this.transportationLayout = transportationLayout;
    this.tvCancelled = tvCancelled;
    this.tvSearchDeparturesResult = tvSearchDeparturesResult;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdTransportationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdTransportationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root and not the parent. When
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.td_transportation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdTransportationItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first missing view.
    // Example: if mode_logo3 is missing, the first three lookups succeed and the error names
    // mode_logo3.
    missingId: {
      id = R.id.line_number_logo;
      TextView lineNumberLogo = ViewBindings.findChildViewById(rootView, id);
      if (lineNumberLogo == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.mode_logo;
      ImageView modeLogo = ViewBindings.findChildViewById(rootView, id);
      if (modeLogo == null) {
        break missingId;
      }

      id = R.id.mode_logo3;
      ImageView modeLogo3 = ViewBindings.findChildViewById(rootView, id);
      if (modeLogo3 == null) {
        break missingId;
      }

      // No lookup here, because this id belongs to the root and a search among the root's children
      // would not match it. id is left unchanged, so a later failure still reports the right view.
      ConstraintLayout transportationLayout = (ConstraintLayout) rootView;

      id = R.id.tv_cancelled;
      TextView tvCancelled = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelled == null) {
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

      // Both casts of rootView require the layout's root to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new TdTransportationItemBinding((ConstraintLayout) rootView, lineNumberLogo, llTime,
          modeLogo, modeLogo3, transportationLayout, tvCancelled, tvSearchDeparturesResult, tvTime);
    }
    // getResourceName yields the full package:type/entry name for the message; the exception type
    // is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
