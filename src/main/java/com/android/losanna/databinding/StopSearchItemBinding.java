/*
 * Holds typed references to four views of R.layout.stop_search_item: the inner ConstraintLayout
 * cl_stop, the iv_recent image and two result text views. bind looks them up beneath a
 * ConstraintLayout root in declaration order and throws NullPointerException naming the first
 * absent id; the inflate overloads inflate the layout before binding.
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

public final class StopSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found by id, distinct from rootView, which is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clStop;

  @NonNull
  public final ImageView ivRecent;

  @NonNull
  public final TextView tvSearchStopResult;

  @NonNull
  public final TextView tvStopResult;

  private StopSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStop, @NonNull ImageView ivRecent,
      @NonNull TextView tvSearchStopResult, @NonNull TextView tvStopResult) {
    this.rootView = rootView;
    this.clStop = clStop;
    this.ivRecent = ivRecent;
    this.tvSearchStopResult = tvSearchStopResult;
    this.tvStopResult = tvStopResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attachment happens below and requires
    // parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.stop_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopSearchItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if cl_stop and iv_recent exist but tv_search_stop_result does not, the block breaks
    // at the third check and the message names tv_search_stop_result; tv_stop_result is never
    // looked up.
    missingId: {
      id = R.id.cl_stop;
      ConstraintLayout clStop = ViewBindings.findChildViewById(rootView, id);
      if (clStop == null) {
        break missingId;
      }

      id = R.id.iv_recent;
      ImageView ivRecent = ViewBindings.findChildViewById(rootView, id);
      if (ivRecent == null) {
        break missingId;
      }

      id = R.id.tv_search_stop_result;
      TextView tvSearchStopResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchStopResult == null) {
        break missingId;
      }

      id = R.id.tv_stop_result;
      TextView tvStopResult = ViewBindings.findChildViewById(rootView, id);
      if (tvStopResult == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, separate from cl_stop, which is searched for
      // only among its descendants.
      return new StopSearchItemBinding((ConstraintLayout) rootView, clStop, ivRecent,
          tvSearchStopResult, tvStopResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
