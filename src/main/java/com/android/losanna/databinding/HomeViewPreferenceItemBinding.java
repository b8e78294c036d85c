/*
 * Binds the home_view_preference_item layout, exposing its RelativeLayout root, three ImageViews
 * and a TextView. The inflate overloads create and optionally attach the view, and both finish in
 * bind. bind looks up the four children in a fixed order and stops at the first one missing. The
 * binding is immutable after construction, and its fields point into the view tree that getRoot
 * returns.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class HomeViewPreferenceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEyePreference;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivThreeLines;

  @NonNull
  public final TextView tvPreference;

  /**
   * Only bind calls this, after all four lookups returned non-null views.
   */
  private HomeViewPreferenceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEyePreference, @NonNull ImageView ivLine,
      @NonNull ImageView ivThreeLines, @NonNull TextView tvPreference) {
    this.rootView = rootView;
    this.ivEyePreference = ivEyePreference;
    this.ivLine = ivLine;
    this.ivThreeLines = ivThreeLines;
    this.tvPreference = tvPreference;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_ attributes are not applied, and the view gets
   * LayoutParams only when some container adds it. When a container is available, callers use the
   * three-argument overload.
   */
  @NonNull
  public static HomeViewPreferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call. Adding to parent is a separate step, so the
   * view is already in the parent when bind runs and a missing child then throws with the view
   * still attached.
   */
  @NonNull
  public static HomeViewPreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_view_preference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewPreferenceItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order here is iv_eyePreference, iv_line, iv_threeLines, tv_preference. Example: if iv_line
      // and tv_preference are both absent, only iv_line is reported, because the break at the
      // second lookup skips the rest.
      id = R.id.iv_eyePreference;
      ImageView ivEyePreference = ViewBindings.findChildViewById(rootView, id);
      if (ivEyePreference == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_threeLines;
      ImageView ivThreeLines = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeLines == null) {
        break missingId;
      }

      id = R.id.tv_preference;
      TextView tvPreference = ViewBindings.findChildViewById(rootView, id);
      if (tvPreference == null) {
        break missingId;
      }

      // The cast to RelativeLayout is unchecked and throws ClassCastException for any other root
      // type.
      return new HomeViewPreferenceItemBinding((RelativeLayout) rootView, ivEyePreference, ivLine,
          ivThreeLines, tvPreference);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
