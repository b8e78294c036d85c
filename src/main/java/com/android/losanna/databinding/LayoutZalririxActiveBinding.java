/*
 * Gives typed access to layout_zalririx_active under a ConstraintLayout root. Both inflate
 * overloads build the tree and call bind, which resolves the plain views and the included
 * sub-layouts in one fixed sequence and stops at the first missing id. Each sub-layout is first
 * located as a plain View and then wrapped by its own binding's bind, which checks its inner
 * children. A failure can therefore name either an id in this layout or one inside a sub-layout.
 * The constructor only stores what bind found.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.android.losanna.swipeablebutton.SwipeableButton;

/**
 * Binding for layout_zalririx_active with sixteen view fields. Three of them are nested bindings
 * for the no-geo, no-payment and start sub-layouts.
 */
public final class LayoutZalririxActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnZalririxMenu;

  @NonNull
  public final ImageButton buttonShowStations;

  @NonNull
  public final LinearLayout buttonTicketZalririx;

  /**
   * A ConstraintLayout child separate from rootView, found by id container_zalririx_timer.
   */
  @NonNull
  public final ConstraintLayout containerZalririxTimer;

  /**
   * A SwipeableButton from the app's swipeablebutton package; its lookup relies on the same
   * inferred cast, so another view type under this id throws ClassCastException.
   */
  @NonNull
  public final SwipeableButton zalririxBillingButton;

  @NonNull
  public final CardView zalririxEnableCard;

  /**
   * Nested binding whose getRoot is the view with id zalririx_geo_permission_layout; its children
   * are reached through this field rather than as fields of this class.
   */
  @NonNull
  public final LayoutZalririxNogeoBinding zalririxGeoPermissionLayout;

  /**
   * Nested binding rooted at the zalririx_no_payment_layout view.
   */
  @NonNull
  public final LayoutZalririxNoPaymentBinding zalririxNoPaymentLayout;

  /**
   * Nested binding rooted at the zalririx_start_layout view.
   */
  @NonNull
  public final ZalririxStartLayoutBinding zalririxStartLayout;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textViewClass;

  @NonNull
  public final TextView tvZalririxCardDepature;

  /**
   * Parameters follow the order bind resolves them, with the three nested bindings between
   * zalririxEnableCard and imageView13; bind is the only caller.
   */
  private LayoutZalririxActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnZalririxMenu, @NonNull ImageButton buttonShowStations,
      @NonNull LinearLayout buttonTicketZalririx, @NonNull ConstraintLayout containerZalririxTimer,
      @NonNull SwipeableButton zalririxBillingButton, @NonNull CardView zalririxEnableCard,
      @NonNull LayoutZalririxNogeoBinding zalririxGeoPermissionLayout,
      @NonNull LayoutZalririxNoPaymentBinding zalririxNoPaymentLayout,
      @NonNull ZalririxStartLayoutBinding zalririxStartLayout, @NonNull ImageView imageView13,
      @NonNull LinearLayout linearLayout5, @NonNull TextView textView11,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textViewClass,
      @NonNull TextView tvZalririxCardDepature) {
    this.rootView = rootView;
    this.btnZalririxMenu = btnZalririxMenu;
    this.buttonShowStations = buttonShowStations;
    this.buttonTicketZalririx = buttonTicketZalririx;
    this.containerZalririxTimer = containerZalririxTimer;
    this.zalririxBillingButton = zalririxBillingButton;
    this.zalririxEnableCard = zalririxEnableCard;
    this.zalririxGeoPermissionLayout = zalririxGeoPermissionLayout;
    this.zalririxNoPaymentLayout = zalririxNoPaymentLayout;
    this.zalririxStartLayout = zalririxStartLayout;
    this.imageView13 = imageView13;
    this.linearLayout5 = linearLayout5;
    this.textView11 = textView11;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textViewClass = textViewClass;
    this.tvZalririxCardDepature = tvZalririxCardDepature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZalririxActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZalririxActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the new root, not the parent, comes back and can be bound; the addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_zalririx_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZalririxActiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Six plain lookups come first. With zalririx_enable_card absent, id is
      // R.id.zalririx_enable_card at the break and none of the nested bindings are built.
      id = R.id.btn_zalririx_menu;
      ImageButton btnZalririxMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnZalririxMenu == null) {
        break missingId;
      }

      id = R.id.buttonShowStations;
      ImageButton buttonShowStations = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowStations == null) {
        break missingId;
      }

      id = R.id.buttonTicketZalririx;
      LinearLayout buttonTicketZalririx = ViewBindings.findChildViewById(rootView, id);
      if (buttonTicketZalririx == null) {
        break missingId;
      }

      id = R.id.container_zalririx_timer;
      ConstraintLayout containerZalririxTimer = ViewBindings.findChildViewById(rootView, id);
      if (containerZalririxTimer == null) {
        break missingId;
      }

      id = R.id.zalririx_billing_button;
      SwipeableButton zalririxBillingButton = ViewBindings.findChildViewById(rootView, id);
      if (zalririxBillingButton == null) {
        break missingId;
      }

      id = R.id.zalririx_enable_card;
      CardView zalririxEnableCard = ViewBindings.findChildViewById(rootView, id);
      if (zalririxEnableCard == null) {
        break missingId;
      }

      // Both the outer id and the sub-layout's contents must be present: the null check below
      // covers the include itself, and the nested bind covers what is inside it.
      id = R.id.zalririx_geo_permission_layout;
      // Looked up as a plain View because LayoutZalririxNogeoBinding.bind resolves its typed
      // children.
      View zalririxGeoPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (zalririxGeoPermissionLayout == null) {
        break missingId;
      }
      // If a child inside the no-geo sub-layout is missing, this call throws with that inner id,
      // so zalririx_no_payment_layout and every later lookup are skipped.
      LayoutZalririxNogeoBinding zalririxGeoPermissionLayoutBinding = LayoutZalririxNogeoBinding.bind(zalririxGeoPermissionLayout);

      id = R.id.zalririx_no_payment_layout;
      // Same two-step pattern as the geo sub-layout: a null check on the outer id, then the nested
      // bind.
      View zalririxNoPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (zalririxNoPaymentLayout == null) {
        break missingId;
      }
      LayoutZalririxNoPaymentBinding zalririxNoPaymentLayoutBinding = LayoutZalririxNoPaymentBinding.bind(zalririxNoPaymentLayout);

      id = R.id.zalririx_start_layout;
      View zalririxStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (zalririxStartLayout == null) {
        break missingId;
      }
      // The start sub-layout is the last nested bind. Its failures also surface as the inner id,
      // not zalririx_start_layout.
      ZalririxStartLayoutBinding zalririxStartLayoutBinding = ZalririxStartLayoutBinding.bind(zalririxStartLayout);

      // The remaining lookups run only after all three nested bindings succeeded. If textView6 is
      // missing, id is R.id.textView6 and the error names it although every earlier view was
      // found.
      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textViewClass;
      TextView textViewClass = ViewBindings.findChildViewById(rootView, id);
      if (textViewClass == null) {
        break missingId;
      }

      // Last lookup; a missing view here is reported as tv_zalririx_card_depature only after all
      // fifteen other fields were resolved.
      id = R.id.tv_zalririx_card_depature;
      TextView tvZalririxCardDepature = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxCardDepature == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; the three nested bindings are passed, not their raw
      // views.
      return new LayoutZalririxActiveBinding((ConstraintLayout) rootView, btnZalririxMenu,
          buttonShowStations, buttonTicketZalririx, containerZalririxTimer, zalririxBillingButton,
          zalririxEnableCard, zalririxGeoPermissionLayoutBinding, zalririxNoPaymentLayoutBinding,
          zalririxStartLayoutBinding, imageView13, linearLayout5, textView11, textView6, textView7,
          textViewClass, tvZalririxCardDepature);
    }
    // Reached only for ids of this layout; failures inside a sub-layout were thrown by its nested
    // bind and never get here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
