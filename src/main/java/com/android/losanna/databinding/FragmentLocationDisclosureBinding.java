/*
 * Gives typed access to the five required views of the fragment_location_disclosure layout.
 * inflate builds the tree and passes its root to bind. bind looks up each id in turn and either
 * returns a complete object or throws, naming the first missing id.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentLocationDisclosureBinding implements ViewBinding {
  /**
   * Private root typed as ConstraintLayout, which bind relies on when it casts the view it
   * receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDisclosureAccept;

  @NonNull
  public final Button buttonDisclosureDeny;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final ScrollView svText;

  @NonNull
  public final TextView tvBody;

  private FragmentLocationDisclosureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDisclosureAccept, @NonNull Button buttonDisclosureDeny,
      @NonNull LinearLayout linearLayout10, @NonNull ScrollView svText, @NonNull TextView tvBody) {
    this.rootView = rootView;
    this.buttonDisclosureAccept = buttonDisclosureAccept;
    this.buttonDisclosureDeny = buttonDisclosureDeny;
    this.linearLayout10 = linearLayout10;
    this.svText = svText;
    this.tvBody = tvBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by inflate, which would otherwise return
    // the parent instead of the new root. With attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_location_disclosure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationDisclosureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up, so the break leaves the missing one. If sv_text is
    // absent, the two buttons and linearLayout10 were found and the message names sv_text.
    missingId: {
      id = R.id.button_disclosure_accept;
      // findChildViewById searches below rootView, so the root itself never matches one of these
      // ids.
      Button buttonDisclosureAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisclosureAccept == null) {
        break missingId;
      }

      id = R.id.button_disclosure_deny;
      Button buttonDisclosureDeny = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisclosureDeny == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.sv_text;
      ScrollView svText = ViewBindings.findChildViewById(rootView, id);
      if (svText == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast assumes the layout root is a ConstraintLayout.
      return new FragmentLocationDisclosureBinding((ConstraintLayout) rootView,
          buttonDisclosureAccept, buttonDisclosureDeny, linearLayout10, svText, tvBody);
    }
    // Reached only by a break; the stored integer id is turned into a readable resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
