/*
 * Gives typed, non-null references to the views of the zalririx_swisspass_fragment layout, whose
 * root is a ConstraintLayout. Callers get an instance either from inflate, which builds the view
 * tree and passes its root to bind, or by calling bind directly on an existing tree. bind looks up
 * every required ID under that root and calls the private constructor only after all are found.
 * The first missing ID stops binding with a NullPointerException that names it.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * A view binding is a class that contains direct references to all views in a layout that have
 * an ID. Using the binding class instead of {@link android.app.Activity#findViewById} avoids
 * runtime errors caused by incorrect casting and ensures that all views with IDs are assigned
 * properly. To use view binding, see the
 * <a href="https://developer.android.com/topic/libraries/view-binding">view binding guide</a>.
 */
public final class ZalririxSwisspassFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this same object on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final CardView cardNumSwiss;

  /**
   * Declared as plain View, so a view of any class with the ID R.id.line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llSwissCard;

  @NonNull
  public final RecyclerView rvCardsSwiss;

  @NonNull
  public final TextView tvCardsSwiss;

  @NonNull
  public final TextView tvZalririxTitle;

  @NonNull
  public final TextView tvListSwiss;

  @NonNull
  public final TextView tvNumSwiss;

  @NonNull
  public final TextView tvNumSwissText;

  /**
   * Only bind calls this constructor. Because every field is final, the references stored here
   * never change for the life of the binding.
   */
  private ZalririxSwisspassFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull CardView cardNumSwiss, @NonNull View line,
      @NonNull LinearLayout llSwissCard, @NonNull RecyclerView rvCardsSwiss,
      @NonNull TextView tvCardsSwiss, @NonNull TextView tvZalririxTitle,
      @NonNull TextView tvListSwiss, @NonNull TextView tvNumSwiss,
      @NonNull TextView tvNumSwissText) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.cardNumSwiss = cardNumSwiss;
    this.line = line;
    this.llSwissCard = llSwissCard;
    this.rvCardsSwiss = rvCardsSwiss;
    this.tvCardsSwiss = tvCardsSwiss;
    this.tvZalririxTitle = tvZalririxTitle;
    this.tvListSwiss = tvListSwiss;
    this.tvNumSwiss = tvNumSwiss;
    this.tvNumSwissText = tvNumSwissText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalririxSwisspassFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalririxSwisspassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can still build layout
    // parameters from it while the root stays detached. Attaching is decided separately just
    // below.
    View root = inflater.inflate(R.layout.zalririx_swisspass_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalririxSwisspassFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block leaves id holding the ID that was not found, and the code
    // after the block turns it into the error.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this order is reported. A view that has the right ID but the wrong class fails with a
      // ClassCastException at the assignment instead.
      id = R.id.buttonBack;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.card_num_swiss;
      CardView cardNumSwiss = ViewBindings.findChildViewById(rootView, id);
      if (cardNumSwiss == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_swiss_card;
      LinearLayout llSwissCard = ViewBindings.findChildViewById(rootView, id);
      if (llSwissCard == null) {
        break missingId;
      }

      id = R.id.rv_cards_swiss;
      RecyclerView rvCardsSwiss = ViewBindings.findChildViewById(rootView, id);
      if (rvCardsSwiss == null) {
        break missingId;
      }

      id = R.id.tv_cards_swiss;
      TextView tvCardsSwiss = ViewBindings.findChildViewById(rootView, id);
      if (tvCardsSwiss == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_title;
      TextView tvZalririxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxTitle == null) {
        break missingId;
      }

      id = R.id.tv_list_swiss;
      TextView tvListSwiss = ViewBindings.findChildViewById(rootView, id);
      if (tvListSwiss == null) {
        break missingId;
      }

      id = R.id.tv_num_swiss;
      TextView tvNumSwiss = ViewBindings.findChildViewById(rootView, id);
      if (tvNumSwiss == null) {
        break missingId;
      }

      id = R.id.tv_num_swiss_text;
      TextView tvNumSwissText = ViewBindings.findChildViewById(rootView, id);
      if (tvNumSwissText == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root view passed to bind throws
      // a ClassCastException here.
      return new ZalririxSwisspassFragmentBinding((ConstraintLayout) rootView, buttonBack,
          cardNumSwiss, line, llSwissCard, rvCardsSwiss, tvCardsSwiss, tvZalririxTitle, tvListSwiss,
          tvNumSwiss, tvNumSwissText);
    }
    // Example: if every view except card_num_swiss exists, the second check breaks with id still
    // equal to R.id.card_num_swiss, so the message ends with a name of the form
    // package:id/card_num_swiss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
