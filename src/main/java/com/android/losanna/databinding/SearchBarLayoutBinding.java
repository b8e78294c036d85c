/*
 * Binds the search_bar_layout layout, whose root LinearLayout doubles as the searchBar field and
 * contains a TextInputLayout with id txtSrc. inflate creates the tree and calls bind. bind casts
 * the root, then requires txtSrc to be found or throws NullPointerException naming it.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.google.android.material.textfield.TextInputLayout;

public final class SearchBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so getRoot() and searchBar can be used interchangeably.
   */
  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final TextInputLayout txtSrc;

  private SearchBarLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout searchBar,
      @NonNull TextInputLayout txtSrc) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.txtSrc = txtSrc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it below.
    View root = inflater.inflate(R.layout.search_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the search bar.
    LinearLayout searchBar = (LinearLayout) rootView;
    // The cast above runs before this, so a root that is not a LinearLayout fails with
    // ClassCastException even if txtSrc exists.
    int id;
    missingId: {
      id = R.id.txtSrc;
      TextInputLayout txtSrc = ViewBindings.findChildViewById(rootView, id);
      if (txtSrc == null) {
        break missingId;
      }

      return new SearchBarLayoutBinding((LinearLayout) rootView, searchBar, txtSrc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
