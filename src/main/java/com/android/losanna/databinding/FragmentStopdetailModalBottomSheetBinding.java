/*
 * Holds typed references to the views of the stop-detail bottom-sheet layout, so callers reach
 * them without looking each one up by id. Both inflate overloads build the layout and pass its
 * root to bind. bind finds each required child and returns an instance of final fields, or throws
 * naming the first id it could not find. The root LinearLayout is stored twice: as the private
 * root returned by getRoot, and as the public bottomSheet field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentStopdetailModalBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView chooseAPath;

  @NonNull
  public final TextView chooseText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button validateButton;

  private FragmentStopdetailModalBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull TextView chooseAPath,
      @NonNull TextView chooseText, @NonNull ImageView closeButton,
      @NonNull RecyclerView recyclerView, @NonNull Button validateButton) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.chooseAPath = chooseAPath;
    this.chooseText = chooseText;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStopdetailModalBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root is detached and has no parent layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStopdetailModalBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is the view bind must search. When attachToParent is true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.fragment_stopdetail_modal_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStopdetailModalBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself becomes bottomSheet. This cast runs before any lookup, so a root that is
      // not a LinearLayout throws ClassCastException rather than the missing-view message.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // id is set before each lookup so that after a break it still holds the id that failed.
      // Checks run in field order, so only the first absent view is reported.
      id = R.id.choose_a_path;
      TextView chooseAPath = ViewBindings.findChildViewById(rootView, id);
      if (chooseAPath == null) {
        break missingId;
      }

      id = R.id.choose_text;
      TextView chooseText = ViewBindings.findChildViewById(rootView, id);
      if (chooseText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.validate_button;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      return new FragmentStopdetailModalBottomSheetBinding((LinearLayout) rootView, bottomSheet,
          chooseAPath, chooseText, closeButton, recyclerView, validateButton);
    }
    // Example: choose_a_path and choose_text are present but close_button is absent, so id equals
    // R.id.close_button here. The message is the fixed prefix followed by that id's resource name
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
