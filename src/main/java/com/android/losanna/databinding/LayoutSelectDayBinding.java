/*
 * Binds the layout_select_day layout: inflate builds the tree from its resource, and bind looks up
 * six views in a fixed order. They are a button, two images, a linear layout and two text views.
 * All six must exist under the root for a binding to be built; the first that does not stops the
 * lookups and is named by its resource in a NullPointerException. The result keeps the root and
 * the six views as final fields for the caller to read.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LayoutSelectDayBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button chooseDay;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvSelectedDay;

  private LayoutSelectDayBinding(@NonNull ConstraintLayout rootView, @NonNull Button chooseDay,
      @NonNull ImageView imageView10, @NonNull ImageView imageView9,
      @NonNull LinearLayout linearLayout4, @NonNull TextView textView5,
      @NonNull TextView tvSelectedDay) {
    this.rootView = rootView;
    this.chooseDay = chooseDay;
    this.imageView10 = imageView10;
    this.imageView9 = imageView9;
    this.linearLayout4 = linearLayout4;
    this.textView5 = textView5;
    this.tvSelectedDay = tvSelectedDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, which leaves the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only for layout params here. Attaching happens through addView below, so that
    // inflate returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.layout_select_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectDayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in the order of the fields. If choose_day and imageView10 are both absent, id
      // still holds choose_day's id at the break and only that view is reported.
      id = R.id.choose_day;
      Button chooseDay = ViewBindings.findChildViewById(rootView, id);
      if (chooseDay == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_selected_day;
      TextView tvSelectedDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDay == null) {
        break missingId;
      }

      return new LayoutSelectDayBinding((ConstraintLayout) rootView, chooseDay, imageView10,
          imageView9, linearLayout4, textView5, tvSelectedDay);
    }
    // Reached only by a break; getResourceName gives a readable name for the id kept from the
    // failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
