/*
 * Binds the fragment_search_favorites layout to typed public fields, including a search header, an
 * address input, a progress bar and a list. Either inflate overload produces the view tree and
 * forwards it to bind. bind checks the nine views in declaration order and builds the instance
 * only when none is missing; otherwise it throws with the missing view's resource name. Callers
 * then reach the views through the final fields and the root through getRoot.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentSearchFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final ConstraintLayout clSearchHeader;

  @NonNull
  public final EditText etSearchAddress;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvLocations;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field without casting.
   */
  @NonNull
  public final View spCont;

  @NonNull
  public final TextView tvRecAddress;

  @NonNull
  public final TextView tvRecent;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private FragmentSearchFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCancel, @NonNull ConstraintLayout clSearchHeader,
      @NonNull EditText etSearchAddress, @NonNull ImageButton ibBack,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvLocations, @NonNull View spCont,
      @NonNull TextView tvRecAddress, @NonNull TextView tvRecent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.clSearchHeader = clSearchHeader;
    this.etSearchAddress = etSearchAddress;
    this.ibBack = ibBack;
    this.progressBar = progressBar;
    this.rvLocations = rvLocations;
    this.spCont = spCont;
    this.tvRecAddress = tvRecAddress;
    this.tvRecent = tvRecent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attachment happens only through the addView below.
    // That call requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFavoritesBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // Leaving this block early skips construction. id then still names the view that was not
    // found, because each ID is stored before its lookup.
    missingId: {
      id = R.id.btn_cancel;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cl_search_header;
      ConstraintLayout clSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (clSearchHeader == null) {
        break missingId;
      }

      id = R.id.etSearchAddress;
      EditText etSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (etSearchAddress == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_locations;
      RecyclerView rvLocations = ViewBindings.findChildViewById(rootView, id);
      if (rvLocations == null) {
        break missingId;
      }

      id = R.id.sp_cont;
      View spCont = ViewBindings.findChildViewById(rootView, id);
      if (spCont == null) {
        break missingId;
      }

      id = R.id.tv_rec_address;
      TextView tvRecAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRecAddress == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      TextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentSearchFavoritesBinding((ConstraintLayout) rootView, btnCancel,
          clSearchHeader, etSearchAddress, ibBack, progressBar, rvLocations, spCont, tvRecAddress,
          tvRecent);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name. For example, if
    // only the last lookup failed, the name ends in id/tv_recent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
