/*
 * Holds typed references to the root and nineteen child views of zalririx_add_card: buttons,
 * cards, constraint containers, a divider view and text views. inflate builds the view tree and
 * hands its root to bind. bind looks each child up by id in declaration order, stops at the first
 * one absent and throws a NullPointerException that names it. The btn_add_date child is found as a
 * plain View first and passed to LayoutSelectDateBinding.bind before the remaining lookups run. A
 * binding is created only after all lookups succeed.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * Binding for zalririx_add_card with a ConstraintLayout root. btnAddDate is a nested
 * LayoutSelectDateBinding rather than a plain view, so its own children are reached through it.
 */
public final class ZalririxAddCardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; stored as ConstraintLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn1class;

  @NonNull
  public final Button btn2class;

  /**
   * Built inside bind from the btn_add_date view, so any failure in LayoutSelectDateBinding.bind
   * surfaces from this class's bind as well.
   */
  @NonNull
  public final LayoutSelectDateBinding btnAddDate;

  @NonNull
  public final ImageButton btnConfirm;

  @NonNull
  public final ImageButton btnEnregistrer;

  @NonNull
  public final Button btnSupprimer;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final CardView card1class;

  @NonNull
  public final CardView card2class;

  @NonNull
  public final CardView cardZones;

  @NonNull
  public final ConstraintLayout clEditCard;

  @NonNull
  public final ConstraintLayout clSelectZones;

  @NonNull
  public final ImageView iconArrow;

  /**
   * Typed as plain View, so bind accepts a view of any class under the id line.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvZalririxAddAbonnDes;

  @NonNull
  public final TextView tvZalririxAddAbonnDes2;

  @NonNull
  public final TextView tvZalririxAddAbonnTitle;

  @NonNull
  public final TextView tvZones;

  @NonNull
  public final TextView tvZonesNumber;

  /**
   * Private, so instances come only from bind, which passes the views in the order of this
   * parameter list.
   */
  private ZalririxAddCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn1class,
      @NonNull Button btn2class, @NonNull LayoutSelectDateBinding btnAddDate,
      @NonNull ImageButton btnConfirm, @NonNull ImageButton btnEnregistrer,
      @NonNull Button btnSupprimer, @NonNull ImageButton buttonBack, @NonNull CardView card1class,
      @NonNull CardView card2class, @NonNull CardView cardZones,
      @NonNull ConstraintLayout clEditCard, @NonNull ConstraintLayout clSelectZones,
      @NonNull ImageView iconArrow, @NonNull View line, @NonNull TextView tvZalririxAddAbonnDes,
      @NonNull TextView tvZalririxAddAbonnDes2, @NonNull TextView tvZalririxAddAbonnTitle,
      @NonNull TextView tvZones, @NonNull TextView tvZonesNumber) {
    this.rootView = rootView;
    this.btn1class = btn1class;
    this.btn2class = btn2class;
    this.btnAddDate = btnAddDate;
    this.btnConfirm = btnConfirm;
    this.btnEnregistrer = btnEnregistrer;
    this.btnSupprimer = btnSupprimer;
    this.buttonBack = buttonBack;
    this.card1class = card1class;
    this.card2class = card2class;
    this.cardZones = cardZones;
    this.clEditCard = clEditCard;
    this.clSelectZones = clSelectZones;
    this.iconArrow = iconArrow;
    this.line = line;
    this.tvZalririxAddAbonnDes = tvZalririxAddAbonnDes;
    this.tvZalririxAddAbonnDes2 = tvZalririxAddAbonnDes2;
    this.tvZalririxAddAbonnTitle = tvZalririxAddAbonnTitle;
    this.tvZones = tvZones;
    this.tvZonesNumber = tvZonesNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalririxAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalririxAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params of the
    // parent's kind while leaving it detached; addView below attaches it when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zalririx_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalririxAddCardBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can report which one is missing.
    int id;
    // Nineteen lookups run in this order, and only the first missing id is reported: when both
    // btn_confirm and tv_zones are absent, the exception names btn_confirm alone.
    missingId: {
      id = R.id.btn_1class;
      Button btn1class = ViewBindings.findChildViewById(rootView, id);
      if (btn1class == null) {
        break missingId;
      }

      id = R.id.btn_2class;
      Button btn2class = ViewBindings.findChildViewById(rootView, id);
      if (btn2class == null) {
        break missingId;
      }

      id = R.id.btn_add_date;
      // Fetched as a plain View because its only use is to seed the nested binding below; the null
      // check has to come first, since that bind takes a non-null view.
      View btnAddDate = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDate == null) {
        break missingId;
      }
      // Runs before btn_confirm is looked up, so an exception from the nested bind escapes
      // directly and is not turned into the missing-id message below.
      LayoutSelectDateBinding binding_btnAddDate = LayoutSelectDateBinding.bind(btnAddDate);

      id = R.id.btn_confirm;
      ImageButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_enregistrer;
      ImageButton btnEnregistrer = ViewBindings.findChildViewById(rootView, id);
      if (btnEnregistrer == null) {
        break missingId;
      }

      id = R.id.btn_supprimer;
      Button btnSupprimer = ViewBindings.findChildViewById(rootView, id);
      if (btnSupprimer == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.card_1class;
      CardView card1class = ViewBindings.findChildViewById(rootView, id);
      if (card1class == null) {
        break missingId;
      }

      id = R.id.card_2class;
      CardView card2class = ViewBindings.findChildViewById(rootView, id);
      if (card2class == null) {
        break missingId;
      }

      id = R.id.card_zones;
      CardView cardZones = ViewBindings.findChildViewById(rootView, id);
      if (cardZones == null) {
        break missingId;
      }

      id = R.id.cl_edit_card;
      ConstraintLayout clEditCard = ViewBindings.findChildViewById(rootView, id);
      if (clEditCard == null) {
        break missingId;
      }

      id = R.id.cl_select_zones;
      ConstraintLayout clSelectZones = ViewBindings.findChildViewById(rootView, id);
      if (clSelectZones == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_add_abonn_des;
      TextView tvZalririxAddAbonnDes = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxAddAbonnDes == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_add_abonn_des2;
      TextView tvZalririxAddAbonnDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxAddAbonnDes2 == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_add_abonn_title;
      TextView tvZalririxAddAbonnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxAddAbonnTitle == null) {
        break missingId;
      }

      id = R.id.tv_zones;
      TextView tvZones = ViewBindings.findChildViewById(rootView, id);
      if (tvZones == null) {
        break missingId;
      }

      id = R.id.tv_zones_number;
      TextView tvZonesNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvZonesNumber == null) {
        break missingId;
      }

      // Casts the root without a check: a root that is not a ConstraintLayout throws
      // ClassCastException, and only after every child lookup has already succeeded.
      return new ZalririxAddCardBinding((ConstraintLayout) rootView, btn1class, btn2class,
          binding_btnAddDate, btnConfirm, btnEnregistrer, btnSupprimer, buttonBack, card1class,
          card2class, cardZones, clEditCard, clSelectZones, iconArrow, line, tvZalririxAddAbonnDes,
          tvZalririxAddAbonnDes2, tvZalririxAddAbonnTitle, tvZones, tvZonesNumber);
    }
    // Reached only through a break, with id still holding the failing lookup; getResourceName
    // gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
