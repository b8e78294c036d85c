/*
 * Binds the fragment_acheter layout, a ScrollView root, to three TextViews and to a nested binding
 * built from the view with id lytZalririx. bind finds that view first and hands it to
 * LayoutZalririxActiveBinding.bind, then looks up the three text views. The object is built only
 * after all of these succeed. Either inflate overload ends in bind on the freshly inflated root.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * Typed handles to the views of the fragment_acheter layout. lytZalririx is a nested binding rather
 * than a single view.
 */
public final class FragmentAcheterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LayoutZalririxActiveBinding lytZalririx;

  @NonNull
  public final TextView tvAcheterDes;

  @NonNull
  public final TextView tvAcheterText;

  @NonNull
  public final TextView tvAcheterTitle;

  private FragmentAcheterBinding(@NonNull ScrollView rootView,
      @NonNull LayoutZalririxActiveBinding lytZalririx, @NonNull TextView tvAcheterDes,
      @NonNull TextView tvAcheterText, @NonNull TextView tvAcheterTitle) {
    this.rootView = rootView;
    this.lytZalririx = lytZalririx;
    this.tvAcheterDes = tvAcheterDes;
    this.tvAcheterText = tvAcheterText;
    this.tvAcheterTitle = tvAcheterTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcheterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcheterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is what reaches bind; parent only
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_acheter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcheterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.lytZalririx;
      // Looked up as a plain View and typed only through the nested bind call below.
      View lytZalririx = ViewBindings.findChildViewById(rootView, id);
      if (lytZalririx == null) {
        break missingId;
      }
      // A view missing inside the included layout throws from the nested bind. That message names
      // the inner view's id, not lytZalririx.
      LayoutZalririxActiveBinding binding_lytZalririx = LayoutZalririxActiveBinding.bind(lytZalririx);

      // The nested bind has already run, so a failure inside the included layout is reported even
      // when an outer text view is also missing.
      id = R.id.tv_acheter_des;
      TextView tvAcheterDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAcheterDes == null) {
        break missingId;
      }

      id = R.id.tv_acheter_text;
      TextView tvAcheterText = ViewBindings.findChildViewById(rootView, id);
      if (tvAcheterText == null) {
        break missingId;
      }

      id = R.id.tv_acheter_title;
      TextView tvAcheterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAcheterTitle == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other root type throws ClassCastException rather
      // than the missing-view exception.
      return new FragmentAcheterBinding((ScrollView) rootView, binding_lytZalririx, tvAcheterDes,
          tvAcheterText, tvAcheterTitle);
    }
    // Only a missing outer view reaches this point; id then holds the first lookup that returned
    // null, given as a full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
