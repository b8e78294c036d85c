/*
 * Holds typed references to the 37 child views of the fragment_buy_ticket_choose_ticket layout,
 * plus its ConstraintLayout root. Either inflate overload builds the view tree and forwards its
 * root to bind. bind resolves every child by ID in field-declaration order and, only once all are
 * found, calls the private constructor that stores them in public final fields. A caller therefore
 * gets either a fully populated binding or an exception naming the first absent ID, never a
 * binding with a null field. The binding keeps no other state, and getRoot returns the root the
 * caller must place on screen.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class FragmentBuyTicketChooseTicketBinding implements ViewBinding {
  /**
   * The root stays private and is exposed through getRoot, which satisfies ViewBinding with the
   * concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are ordered alphabetically by name, and bind searches in this same order. So which ID
   * an error reports depends on this ordering, not on where views sit in the layout.
   */
  @NonNull
  public final TextView errorTariff;

  @NonNull
  public final Button fabPayTicket;

  @NonNull
  public final ProgressBar fabProgress;

  @NonNull
  public final Button fabSetupTraveler;

  @NonNull
  public final ImageButton ibBuyChooseTicketBack;

  @NonNull
  public final ImageView ivEllipse;

  @NonNull
  public final ImageView ivEllipseBottom;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final ImageView ivVertical;

  @NonNull
  public final ImageView ivVoucher;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView; it is located by ID just
   * like the leaf views.
   */
  @NonNull
  public final ConstraintLayout lytVoyagers;

  /**
   * All three MaterialCardView fields, from Material Components, must exist in the layout for bind
   * to succeed.
   */
  @NonNull
  public final MaterialCardView mcvTicket;

  @NonNull
  public final MaterialCardView mcvTravelRecap;

  @NonNull
  public final MaterialCardView mcvUser;

  /**
   * The two RadioButtons are looked up individually rather than reached through
   * rgFirstSecondClass, so each can be used directly without going through the group.
   */
  @NonNull
  public final RadioButton radioButtonFirstClassRadio;

  @NonNull
  public final RadioButton radioButtonSecondClassRadio;

  @NonNull
  public final RadioGroup rgFirstSecondClass;

  /**
   * Guidelines only position other views, yet both are required here: removing either from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final Guideline rightGuideUser;

  /**
   * The ShimmerFrameLayout comes from the Facebook Shimmer library; this class only stores the
   * reference and never starts or stops its effect.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerTariff;

  @NonNull
  public final ConstraintLayout tariffLayout;

  @NonNull
  public final TextView textViewDepartureItemStartHour;

  @NonNull
  public final TextView textViewItemArrivalLocationName;

  @NonNull
  public final TextView textViewItemEndHour;

  @NonNull
  public final TextView textViewItemStartLocationName;

  @NonNull
  public final TextView tvChooseTicket;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEntrance;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvModifier;

  @NonNull
  public final TextView tvModifierUser;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTicketTitle;

  @NonNull
  public final TextView tvTicketUser;

  @NonNull
  public final TextView tvZones;

  /**
   * Takes the root and the 37 children positionally. Seventeen of them are TextViews, so swapping
   * two TextView arguments in bind would still compile and would wire the wrong views to fields.
   */
  private FragmentBuyTicketChooseTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorTariff, @NonNull Button fabPayTicket,
      @NonNull ProgressBar fabProgress, @NonNull Button fabSetupTraveler,
      @NonNull ImageButton ibBuyChooseTicketBack, @NonNull ImageView ivEllipse,
      @NonNull ImageView ivEllipseBottom, @NonNull ImageView ivUser, @NonNull ImageView ivVertical,
      @NonNull ImageView ivVoucher, @NonNull ConstraintLayout lytVoyagers,
      @NonNull MaterialCardView mcvTicket, @NonNull MaterialCardView mcvTravelRecap,
      @NonNull MaterialCardView mcvUser, @NonNull RadioButton radioButtonFirstClassRadio,
      @NonNull RadioButton radioButtonSecondClassRadio, @NonNull RadioGroup rgFirstSecondClass,
      @NonNull Guideline rightGuide, @NonNull Guideline rightGuideUser,
      @NonNull ShimmerFrameLayout shimmerTariff, @NonNull ConstraintLayout tariffLayout,
      @NonNull TextView textViewDepartureItemStartHour,
      @NonNull TextView textViewItemArrivalLocationName, @NonNull TextView textViewItemEndHour,
      @NonNull TextView textViewItemStartLocationName, @NonNull TextView tvChooseTicket,
      @NonNull TextView tvDate, @NonNull TextView tvDuration, @NonNull TextView tvEntrance,
      @NonNull TextView tvExit, @NonNull TextView tvModifier, @NonNull TextView tvModifierUser,
      @NonNull TextView tvPath, @NonNull TextView tvPrice, @NonNull TextView tvTicketTitle,
      @NonNull TextView tvTicketUser, @NonNull TextView tvZones) {
    this.rootView = rootView;
    this.errorTariff = errorTariff;
    this.fabPayTicket = fabPayTicket;
    this.fabProgress = fabProgress;
    this.fabSetupTraveler = fabSetupTraveler;
    this.ibBuyChooseTicketBack = ibBuyChooseTicketBack;
    this.ivEllipse = ivEllipse;
    this.ivEllipseBottom = ivEllipseBottom;
    this.ivUser = ivUser;
    this.ivVertical = ivVertical;
    this.ivVoucher = ivVoucher;
    this.lytVoyagers = lytVoyagers;
    this.mcvTicket = mcvTicket;
    this.mcvTravelRecap = mcvTravelRecap;
    this.mcvUser = mcvUser;
    this.radioButtonFirstClassRadio = radioButtonFirstClassRadio;
    this.radioButtonSecondClassRadio = radioButtonSecondClassRadio;
    this.rgFirstSecondClass = rgFirstSecondClass;
    this.rightGuide = rightGuide;
    this.rightGuideUser = rightGuideUser;
    this.shimmerTariff = shimmerTariff;
    this.tariffLayout = tariffLayout;
    this.textViewDepartureItemStartHour = textViewDepartureItemStartHour;
    this.textViewItemArrivalLocationName = textViewItemArrivalLocationName;
    this.textViewItemEndHour = textViewItemEndHour;
    this.textViewItemStartLocationName = textViewItemStartLocationName;
    this.tvChooseTicket = tvChooseTicket;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvEntrance = tvEntrance;
    this.tvExit = tvExit;
    this.tvModifier = tvModifier;
    this.tvModifierUser = tvModifierUser;
    this.tvPath = tvPath;
    this.tvPrice = tvPrice;
    this.tvTicketTitle = tvTicketTitle;
    this.tvTicketUser = tvTicketUser;
    this.tvZones = tvZones;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyTicketChooseTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are not turned into layout params, and
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyTicketChooseTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's own root, which bind casts
    // and searches. The parent only provides layout params; attaching happens through addView
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_buy_ticket_choose_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyTicketChooseTicketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.error_tariff;
      // The declared type of each variable is not checked against the layout when compiling; if
      // the element with this ID is of another view type, the assignment throws ClassCastException
      // instead of reaching the null check.
      TextView errorTariff = ViewBindings.findChildViewById(rootView, id);
      if (errorTariff == null) {
        break missingId;
      }

      id = R.id.fab_pay_ticket;
      Button fabPayTicket = ViewBindings.findChildViewById(rootView, id);
      if (fabPayTicket == null) {
        break missingId;
      }

      // This ID is camelCase while most around it are snake_case; field names are camelCase either
      // way, so renaming the ID in the layout requires editing this R.id reference to match.
      id = R.id.fabProgress;
      ProgressBar fabProgress = ViewBindings.findChildViewById(rootView, id);
      if (fabProgress == null) {
        break missingId;
      }

      id = R.id.fab_setup_traveler;
      Button fabSetupTraveler = ViewBindings.findChildViewById(rootView, id);
      if (fabSetupTraveler == null) {
        break missingId;
      }

      id = R.id.ib_buy_choose_ticket_back;
      ImageButton ibBuyChooseTicketBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBuyChooseTicketBack == null) {
        break missingId;
      }

      id = R.id.iv_ellipse;
      ImageView ivEllipse = ViewBindings.findChildViewById(rootView, id);
      if (ivEllipse == null) {
        break missingId;
      }

      id = R.id.iv_ellipse_bottom;
      ImageView ivEllipseBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivEllipseBottom == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.iv_vertical;
      ImageView ivVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivVertical == null) {
        break missingId;
      }

      id = R.id.iv_voucher;
      ImageView ivVoucher = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucher == null) {
        break missingId;
      }

      id = R.id.lyt_voyagers;
      // Finding this nested ConstraintLayout does not limit later searches; every following lookup
      // still starts from rootView.
      ConstraintLayout lytVoyagers = ViewBindings.findChildViewById(rootView, id);
      if (lytVoyagers == null) {
        break missingId;
      }

      id = R.id.mcv_ticket;
      MaterialCardView mcvTicket = ViewBindings.findChildViewById(rootView, id);
      if (mcvTicket == null) {
        break missingId;
      }

      id = R.id.mcv_travel_recap;
      MaterialCardView mcvTravelRecap = ViewBindings.findChildViewById(rootView, id);
      if (mcvTravelRecap == null) {
        break missingId;
      }

      id = R.id.mcv_user;
      MaterialCardView mcvUser = ViewBindings.findChildViewById(rootView, id);
      if (mcvUser == null) {
        break missingId;
      }

      id = R.id.radio_button_first_class_radio;
      RadioButton radioButtonFirstClassRadio = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFirstClassRadio == null) {
        break missingId;
      }

      id = R.id.radio_button_second_class_radio;
      RadioButton radioButtonSecondClassRadio = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSecondClassRadio == null) {
        break missingId;
      }

      id = R.id.rg_first_second_class;
      // The group is searched after its buttons only because field names sort radioButton before
      // rg; the lookups do not depend on each other.
      RadioGroup rgFirstSecondClass = ViewBindings.findChildViewById(rootView, id);
      if (rgFirstSecondClass == null) {
        break missingId;
      }

      id = R.id.right_guide;
      // Guidelines are required in exactly the same way as visible views.
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.right_guide_user;
      Guideline rightGuideUser = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideUser == null) {
        break missingId;
      }

      id = R.id.shimmer_tariff;
      ShimmerFrameLayout shimmerTariff = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTariff == null) {
        break missingId;
      }

      id = R.id.tariff_layout;
      ConstraintLayout tariffLayout = ViewBindings.findChildViewById(rootView, id);
      if (tariffLayout == null) {
        break missingId;
      }

      // These four IDs match their field names exactly, unlike the snake_case IDs around them.
      id = R.id.textViewDepartureItemStartHour;
      TextView textViewDepartureItemStartHour = ViewBindings.findChildViewById(rootView, id);
      if (textViewDepartureItemStartHour == null) {
        break missingId;
      }

      id = R.id.textViewItemArrivalLocationName;
      TextView textViewItemArrivalLocationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemArrivalLocationName == null) {
        break missingId;
      }

      id = R.id.textViewItemEndHour;
      TextView textViewItemEndHour = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemEndHour == null) {
        break missingId;
      }

      id = R.id.textViewItemStartLocationName;
      TextView textViewItemStartLocationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemStartLocationName == null) {
        break missingId;
      }

      id = R.id.tv_choose_ticket;
      TextView tvChooseTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTicket == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_entrance;
      TextView tvEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrance == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_modifier;
      TextView tvModifier = ViewBindings.findChildViewById(rootView, id);
      if (tvModifier == null) {
        break missingId;
      }

      id = R.id.tv_modifier_user;
      TextView tvModifierUser = ViewBindings.findChildViewById(rootView, id);
      if (tvModifierUser == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_ticket_title;
      TextView tvTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTitle == null) {
        break missingId;
      }

      id = R.id.tv_ticket_user;
      TextView tvTicketUser = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketUser == null) {
        break missingId;
      }

      id = R.id.tv_zones;
      // This is the last lookup; passing its check means all 37 children were found, so the
      // constructor below receives no null argument.
      TextView tvZones = ViewBindings.findChildViewById(rootView, id);
      if (tvZones == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout. A different root type
      // throws ClassCastException even though every child was already found.
      return new FragmentBuyTicketChooseTicketBinding((ConstraintLayout) rootView, errorTariff,
          fabPayTicket, fabProgress, fabSetupTraveler, ibBuyChooseTicketBack, ivEllipse,
          ivEllipseBottom, ivUser, ivVertical, ivVoucher, lytVoyagers, mcvTicket, mcvTravelRecap,
          mcvUser, radioButtonFirstClassRadio, radioButtonSecondClassRadio, rgFirstSecondClass,
          rightGuide, rightGuideUser, shimmerTariff, tariffLayout, textViewDepartureItemStartHour,
          textViewItemArrivalLocationName, textViewItemEndHour, textViewItemStartLocationName,
          tvChooseTicket, tvDate, tvDuration, tvEntrance, tvExit, tvModifier, tvModifierUser,
          tvPath, tvPrice, tvTicketTitle, tvTicketUser, tvZones);
    }
    // Each block assigns id before searching, so after a break it names the failed lookup. For
    // example, a layout missing tv_price but containing every earlier view gives a message ending
    // in tv_price's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout edit that drops any required view fail the
    // first time bind runs, rather than leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
