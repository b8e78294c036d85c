/*
 * Binds R.layout.zalririx_fragment to a small object that holds four typed views found under its
 * root. inflate builds the tree and delegates to bind, which looks the ids up in order and throws
 * NullPointerException naming the first one missing, so a returned binding has every view in
 * place.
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

/**
 * Typed references to the id'd views of R.layout.zalririx_fragment. Instances come only from bind,
 * so all four public fields are non-null.
 */
public final class ZalririxFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final RecyclerView rvZalririxMenu;

  @NonNull
  public final TextView tvZalririxMenuTitle;

  /**
   * Stores what bind found; it performs no checks of its own.
   */
  private ZalririxFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull ImageView imageView11,
      @NonNull RecyclerView rvZalririxMenu, @NonNull TextView tvZalririxMenuTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.imageView11 = imageView11;
    this.rvZalririxMenu = rvZalririxMenu;
    this.tvZalririxMenuTitle = tvZalririxMenuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalririxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are ignored and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalririxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; with true the inflater would
    // return parent, and bind would be handed the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.zalririx_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalririxFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // The order of lookups decides which id is reported: with imageView11 and rv_zalririx_menu
    // both absent, the error names imageView11.
    missingId: {
      id = R.id.buttonBack;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.rv_zalririx_menu;
      RecyclerView rvZalririxMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvZalririxMenu == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_menu_title;
      TextView tvZalririxMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxMenuTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ZalririxFragmentBinding((ConstraintLayout) rootView, buttonBack, imageView11,
          rvZalririxMenu, tvZalririxMenuTitle);
    }
    // Runs only after a break; the int id is converted to its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
