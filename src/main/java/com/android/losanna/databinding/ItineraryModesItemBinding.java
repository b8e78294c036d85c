/*
 * Binds the itinerary_modes_item layout: a ConstraintLayout root, a TextView and two ImageViews.
 * The constraintLayout field is not looked up; bind reuses the root itself for it, so it and
 * getRoot return the same object. The inflate overloads create the view and pass it to bind. bind
 * finds the three children by ID or throws NullPointerException naming the first missing one.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class ItineraryModesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same instance as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView lineNumberLogo;

  @NonNull
  public final ImageView modeLogo;

  @NonNull
  public final ImageView modeWalk;

  private ItineraryModesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView lineNumberLogo,
      @NonNull ImageView modeLogo, @NonNull ImageView modeWalk) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.lineNumberLogo = lineNumberLogo;
    this.modeLogo = modeLogo;
    this.modeWalk = modeWalk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItineraryModesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams during inflation. Attaching happens through addView and only
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ItineraryModesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itinerary_modes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItineraryModesItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once, even if children are also missing. No lookup is done for this
      // field, because the root's own ID is not searched among its children.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // Lookup order is line_number_logo, mode_logo, mode_walk. If mode_logo is absent, id holds
      // R.id.mode_logo at the break, and mode_walk is never checked.
      id = R.id.line_number_logo;
      TextView lineNumberLogo = ViewBindings.findChildViewById(rootView, id);
      if (lineNumberLogo == null) {
        break missingId;
      }

      id = R.id.mode_logo;
      ImageView modeLogo = ViewBindings.findChildViewById(rootView, id);
      if (modeLogo == null) {
        break missingId;
      }

      id = R.id.mode_walk;
      ImageView modeWalk = ViewBindings.findChildViewById(rootView, id);
      if (modeWalk == null) {
        break missingId;
      }

      // The second cast of the same rootView cannot fail here, since the cast at the top of the
      // block already succeeded.
      return new ItineraryModesItemBinding((ConstraintLayout) rootView, constraintLayout,
          lineNumberLogo, modeLogo, modeWalk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
