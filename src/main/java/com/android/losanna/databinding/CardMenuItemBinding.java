/*
 * Binds the card_menu_item layout: a LinearLayout root holding two ConstraintLayouts, a radio
 * button and two text views for a card's name and number. inflate builds the tree and hands it to
 * bind. bind checks five ids in a fixed order and throws on the first missing one before the
 * private constructor runs, so all fields of a returned binding are non-null. getRoot returns the
 * LinearLayout, not one of the ConstraintLayout children.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class CardMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCardInfo;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNumber;

  private CardMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCardInfo, @NonNull RadioButton radioButton,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvCardName,
      @NonNull TextView tvCardNumber) {
    this.rootView = rootView;
    this.clCardInfo = clCardInfo;
    this.radioButton = radioButton;
    this.topLayout = topLayout;
    this.tvCardName = tvCardName;
    this.tvCardNumber = tvCardNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The root stays detached until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params during inflation. Attaching happens
    // separately below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMenuItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cl_card_info;
      // The lookup searches under the root by id. Both cl_card_info and top_layout must be
      // ConstraintLayouts, or their assignments throw ClassCastException.
      ConstraintLayout clCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (clCardInfo == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that a later break reports the view actually
      // missing, not an earlier one.
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, matching getRoot's return type; a layout with
      // another root class fails at this cast.
      return new CardMenuItemBinding((LinearLayout) rootView, clCardInfo, radioButton, topLayout,
          tvCardName, tvCardNumber);
    }
    // Example: if tv_card_name is absent, the first three lookups succeed, the break leaves id at
    // tv_card_name, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
