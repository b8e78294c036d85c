/*
 * Binds the fragment_voyagers layout: its LinearLayout root plus a back ImageButton and a
 * RecyclerView, both found by ID in bind. Either inflate overload inflates the layout, optionally
 * adds it to a parent, then hands it to bind. bind returns a fully populated instance or throws
 * NullPointerException naming the first absent ID.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentVoyagersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RecyclerView rvComps;

  /**
   * Reached only from bind, after ib_back and rv_comps have both been found non-null.
   */
  private FragmentVoyagersBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBack,
      @NonNull RecyclerView rvComps) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.rvComps = rvComps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoyagersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view manually if asked. A true attachToParent
   * with a null parent fails at addView.
   */
  @NonNull
  public static FragmentVoyagersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_voyagers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoyagersBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // ib_back is checked before rv_comps. If both are absent, the message names only ib_back,
      // because the first break ends the search.
      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.rv_comps;
      RecyclerView rvComps = ViewBindings.findChildViewById(rootView, id);
      if (rvComps == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root has another type,
      // and this happens only after both lookups passed.
      return new FragmentVoyagersBinding((LinearLayout) rootView, ibBack, rvComps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
