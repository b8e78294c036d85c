/*
 * Binds the bottom-sheet dialog layout for choosing a path, exposing its title, close icon, list
 * and validate button. The inflate methods create the view tree from the layout resource and pass
 * it to bind, which checks four children in a fixed order and only then builds the instance. The
 * outer LinearLayout serves both as getRoot and as the bottomSheet field.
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

public final class VoyagerChoiceModalbottomsheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView chooseAPath;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button validateButton;

  private VoyagerChoiceModalbottomsheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull TextView chooseAPath,
      @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView,
      @NonNull Button validateButton) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.chooseAPath = chooseAPath;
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
  public static VoyagerChoiceModalbottomsheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerChoiceModalbottomsheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voyager_choice_modalbottomsheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerChoiceModalbottomsheetDialogBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      // This cast comes before any id is assigned, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view message. bottomSheet and rootView are
      // the same object.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.choose_a_path;
      TextView chooseAPath = ViewBindings.findChildViewById(rootView, id);
      if (chooseAPath == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // This id is spelled recyclerView while the others use underscores, so code that refers to
      // this view must use R.id.recyclerView exactly.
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

      return new VoyagerChoiceModalbottomsheetDialogBinding((LinearLayout) rootView, bottomSheet,
          chooseAPath, closeButton, recyclerView, validateButton);
    }
    // id holds the last id tried. With the first three children present and no validate_button,
    // the message names that id's resource, for example "Missing required view with ID:
    // com.android.losanna:id/validate_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
