/*
 * Binds the cell_departure_time layout: a LinearLayoutCompat root holding a CardView, a
 * ConstraintLayout and two AppCompatTextViews for a time and a warning. Both inflate overloads
 * lead to bind. bind checks the four ids in order and throws on the first missing one. The private
 * constructor runs only after every lookup succeeds, so all fields are non-null once a binding is
 * returned.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class CellDepartureTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cardTimeDeparture;

  @NonNull
  public final ConstraintLayout containerTimeDeparture;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvWarning;

  private CellDepartureTimeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView cardTimeDeparture, @NonNull ConstraintLayout containerTimeDeparture,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvWarning) {
    this.rootView = rootView;
    this.cardTimeDeparture = cardTimeDeparture;
    this.containerTimeDeparture = containerTimeDeparture;
    this.tvTime = tvTime;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDepartureTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching. The caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDepartureTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, since attach is false; the explicit add
    // below means a true flag with a null parent fails.
    View root = inflater.inflate(R.layout.cell_departure_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDepartureTimeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.card_time_departure;
      CardView cardTimeDeparture = ViewBindings.findChildViewById(rootView, id);
      if (cardTimeDeparture == null) {
        break missingId;
      }

      id = R.id.container_time_departure;
      ConstraintLayout containerTimeDeparture = ViewBindings.findChildViewById(rootView, id);
      if (containerTimeDeparture == null) {
        break missingId;
      }

      id = R.id.tv_time;
      // The declared type is AppCompatTextView, so the inflated views for tv_time and tv_warning
      // must be AppCompatTextView or a subclass. A plain TextView would make this assignment throw
      // ClassCastException.
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Checked last, so a layout missing both tv_time and tv_warning reports only tv_time.
      id = R.id.tv_warning;
      AppCompatTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, matching getRoot's return type; a different root
      // class fails at this cast.
      return new CellDepartureTimeBinding((LinearLayoutCompat) rootView, cardTimeDeparture,
          containerTimeDeparture, tvTime, tvWarning);
    }
    // id holds the first missing child's id, for example container_time_departure when only the
    // card was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
