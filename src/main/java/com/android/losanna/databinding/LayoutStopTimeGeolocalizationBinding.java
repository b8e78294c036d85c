/*
 * Binds the layout_stop_time_geolocalization layout: three copies of a card layout plus a warning
 * area, an image, a linear layout and two text views. bind looks up each view by id in a fixed
 * order. Each card is found as a plain View and wrapped by CardStopTimeItemBinding.bind, so
 * callers reach a card's parts through card1, card2 and card3. Any view that cannot be found stops
 * the lookups and is reported by its resource name in a NullPointerException.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LayoutStopTimeGeolocalizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the view with id card_1, built by CardStopTimeItemBinding.bind during this class's
   * bind. card2 and card3 follow the same pattern for card_2 and card_3.
   */
  @NonNull
  public final CardStopTimeItemBinding card1;

  @NonNull
  public final CardStopTimeItemBinding card2;

  @NonNull
  public final CardStopTimeItemBinding card3;

  @NonNull
  public final ConstraintLayout containerWarningMessage;

  @NonNull
  public final ImageView imageDanger;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvTitleDeparts;

  private LayoutStopTimeGeolocalizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardStopTimeItemBinding card1, @NonNull CardStopTimeItemBinding card2,
      @NonNull CardStopTimeItemBinding card3,
      @NonNull ConstraintLayout containerWarningMessage, @NonNull ImageView imageDanger,
      @NonNull LinearLayout linearLayout2, @NonNull TextView textView4,
      @NonNull TextView tvTitleDeparts) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.containerWarningMessage = containerWarningMessage;
    this.imageDanger = imageDanger;
    this.linearLayout2 = linearLayout2;
    this.textView4 = textView4;
    this.tvTitleDeparts = tvTitleDeparts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStopTimeGeolocalizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStopTimeGeolocalizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root because attaching is deferred. A true attachToParent then adds it
    // to parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_stop_time_geolocalization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStopTimeGeolocalizationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so a break leaves it on the failing view. For the cards the
    // null check runs before the nested bind, so a nested binding is made only from a view that
    // was found.
    missingId: {
      id = R.id.card_1;
      View card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }
      // Wraps the included card view in its own binding before any later view of this layout is
      // looked up.
      CardStopTimeItemBinding binding_card1 = CardStopTimeItemBinding.bind(card1);

      id = R.id.card_2;
      View card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }
      CardStopTimeItemBinding binding_card2 = CardStopTimeItemBinding.bind(card2);

      id = R.id.card_3;
      View card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }
      CardStopTimeItemBinding binding_card3 = CardStopTimeItemBinding.bind(card3);

      id = R.id.container_warning_message;
      ConstraintLayout containerWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (containerWarningMessage == null) {
        break missingId;
      }

      id = R.id.imageDanger;
      ImageView imageDanger = ViewBindings.findChildViewById(rootView, id);
      if (imageDanger == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_title_departs;
      TextView tvTitleDeparts = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeparts == null) {
        break missingId;
      }

      // The three card bindings are passed in place of their raw views. rootView is cast to
      // ConstraintLayout, which throws ClassCastException if bind was given a view of another
      // type.
      return new LayoutStopTimeGeolocalizationBinding((ConstraintLayout) rootView, binding_card1,
          binding_card2, binding_card3, containerWarningMessage, imageDanger, linearLayout2,
          textView4, tvTitleDeparts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
