/*
 * Binds the layout_type_carte_abonn layout, a ConstraintLayout root holding one text view. bind
 * reuses the root as clItemTypeCard and finds nameTypeAbonn by id among its children. The binding
 * thus exposes the root both through getRoot and through that field.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LayoutTypeCarteAbonnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout clItemTypeCard;

  @NonNull
  public final TextView nameTypeAbonn;

  private LayoutTypeCarteAbonnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemTypeCard, @NonNull TextView nameTypeAbonn) {
    this.rootView = rootView;
    this.clItemTypeCard = clItemTypeCard;
    this.nameTypeAbonn = nameTypeAbonn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTypeCarteAbonnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTypeCarteAbonnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attaching is left to addView below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_type_carte_abonn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTypeCarteAbonnBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // No id is assigned for the root, so the one possible break reports name_type_abonn. The
      // cast throws ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout clItemTypeCard = (ConstraintLayout) rootView;

      id = R.id.name_type_abonn;
      TextView nameTypeAbonn = ViewBindings.findChildViewById(rootView, id);
      if (nameTypeAbonn == null) {
        break missingId;
      }

      return new LayoutTypeCarteAbonnBinding((ConstraintLayout) rootView, clItemTypeCard,
          nameTypeAbonn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
