/*
 * Binds edit_favourite_divider, a RelativeLayout root with one text view for a section title.
 * inflate builds the view tree and calls bind, which looks up that single child by id and either
 * returns the binding or throws a NullPointerException naming the id.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class EditFavouriteDividerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitleSection;

  private EditFavouriteDividerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTitleSection) {
    this.rootView = rootView;
    this.tvTitleSection = tvTitleSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFavouriteDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFavouriteDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while attachToRoot stays false; the explicit
    // addView below then attaches the root when asked to, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_favourite_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFavouriteDividerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can report which one is missing.
    int id;
    missingId: {
      id = R.id.tv_title_section;
      TextView tvTitleSection = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSection == null) {
        break missingId;
      }

      // The root is cast without a check, so a view that is not a RelativeLayout causes a
      // ClassCastException here.
      return new EditFavouriteDividerBinding((RelativeLayout) rootView, tvTitleSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
