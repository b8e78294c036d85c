/*
 * Gives typed access to the twenty required views of the fragment_buy_ticket_finalize layout,
 * among them check boxes, text input layouts, a card view, an inner ConstraintLayout and a
 * WebView. Callers get an instance through inflate, which builds the layout from resources, or
 * through bind when they already hold the inflated root. Both paths end in bind, which looks up
 * each id in a fixed sequence. It then either passes all twenty views to the private constructor
 * or throws for the first one that is absent, and getRoot returns the ConstraintLayout the caller
 * should display.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances are immutable: every field is final and assigned once, so a binding keeps pointing at
 * the views of the layout it was bound to.
 */
public final class FragmentBuyTicketFinalizeBinding implements ViewBinding {
  /**
   * The very view handed to bind, narrowed to ConstraintLayout by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final MaterialCheckBox checkboxCc;

  @NonNull
  public final ConstraintLayout clSelectCard;

  @NonNull
  public final Button fabPayTicket;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final MaterialCardView mcvSelectCard;

  @NonNull
  public final TextInputLayout tilDate;

  @NonNull
  public final TextInputLayout tilMail;

  @NonNull
  public final TextInputLayout tilNom;

  @NonNull
  public final TextInputLayout tilPrenom;

  @NonNull
  public final TextView tvAcheter;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCc;

  @NonNull
  public final TextView tvCheckboxConditions;

  @NonNull
  public final TextView tvChooseTicket;

  @NonNull
  public final TextView tvSelectCard;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, after confirming that none of its twenty views is null; the parameter
   * order matches the lookup order in bind.
   */
  private FragmentBuyTicketFinalizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkbox, @NonNull MaterialCheckBox checkboxCc,
      @NonNull ConstraintLayout clSelectCard, @NonNull Button fabPayTicket,
      @NonNull Guideline guideline, @NonNull ImageButton ibBack, @NonNull ImageView ivCard,
      @NonNull MaterialCardView mcvSelectCard, @NonNull TextInputLayout tilDate,
      @NonNull TextInputLayout tilMail, @NonNull TextInputLayout tilNom,
      @NonNull TextInputLayout tilPrenom, @NonNull TextView tvAcheter, @NonNull TextView tvCardName,
      @NonNull TextView tvCardNumber, @NonNull TextView tvCc,
      @NonNull TextView tvCheckboxConditions, @NonNull TextView tvChooseTicket,
      @NonNull TextView tvSelectCard, @NonNull WebView webView) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxCc = checkboxCc;
    this.clSelectCard = clSelectCard;
    this.fabPayTicket = fabPayTicket;
    this.guideline = guideline;
    this.ibBack = ibBack;
    this.ivCard = ivCard;
    this.mcvSelectCard = mcvSelectCard;
    this.tilDate = tilDate;
    this.tilMail = tilMail;
    this.tilNom = tilNom;
    this.tilPrenom = tilPrenom;
    this.tvAcheter = tvAcheter;
    this.tvCardName = tvCardName;
    this.tvCardNumber = tvCardNumber;
    this.tvCc = tvCc;
    this.tvCheckboxConditions = tvCheckboxConditions;
    this.tvChooseTicket = tvChooseTicket;
    this.tvSelectCard = tvSelectCard;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyTicketFinalizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root receives no layout params derived from a container and is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyTicketFinalizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root instead of parent, while parent,
    // when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_buy_ticket_finalize, parent, false);
    // The root is attached by hand for that reason; attachToParent true with a null parent makes
    // addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyTicketFinalizeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight past the return. Because id is
    // updated before each search, it then holds the first id that was missing, and later ids are
    // never checked. Example: if til_mail and webView are both absent, the jump happens at
    // til_mail and only that name is reported.
    missingId: {
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_cc;
      MaterialCheckBox checkboxCc = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCc == null) {
        break missingId;
      }

      id = R.id.cl_select_card;
      // The result type comes from the variable, since findChildViewById returns a generic view. A
      // view at cl_select_card that is not a ConstraintLayout therefore makes this assignment
      // throw ClassCastException instead of breaking to the error path.
      ConstraintLayout clSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (clSelectCard == null) {
        break missingId;
      }

      id = R.id.fab_pay_ticket;
      Button fabPayTicket = ViewBindings.findChildViewById(rootView, id);
      if (fabPayTicket == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Guideline is a layout helper rather than visible content, yet it is required like any
      // other view: without it, bind fails here.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.mcv_select_card;
      MaterialCardView mcvSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (mcvSelectCard == null) {
        break missingId;
      }

      id = R.id.til_date;
      TextInputLayout tilDate = ViewBindings.findChildViewById(rootView, id);
      if (tilDate == null) {
        break missingId;
      }

      id = R.id.til_mail;
      TextInputLayout tilMail = ViewBindings.findChildViewById(rootView, id);
      if (tilMail == null) {
        break missingId;
      }

      id = R.id.til_nom;
      TextInputLayout tilNom = ViewBindings.findChildViewById(rootView, id);
      if (tilNom == null) {
        break missingId;
      }

      id = R.id.til_prenom;
      TextInputLayout tilPrenom = ViewBindings.findChildViewById(rootView, id);
      if (tilPrenom == null) {
        break missingId;
      }

      id = R.id.tv_acheter;
      TextView tvAcheter = ViewBindings.findChildViewById(rootView, id);
      if (tvAcheter == null) {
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

      id = R.id.tv_cc;
      TextView tvCc = ViewBindings.findChildViewById(rootView, id);
      if (tvCc == null) {
        break missingId;
      }

      id = R.id.tv_checkbox_conditions;
      TextView tvCheckboxConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckboxConditions == null) {
        break missingId;
      }

      id = R.id.tv_choose_ticket;
      TextView tvChooseTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTicket == null) {
        break missingId;
      }

      id = R.id.tv_select_card;
      TextView tvSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCard == null) {
        break missingId;
      }

      id = R.id.webView;
      // Last of the twenty checks; reaching the return below means each one found its view.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound root is not a ConstraintLayout, for instance if
      // bind is handed a view from another layout.
      return new FragmentBuyTicketFinalizeBinding((ConstraintLayout) rootView, checkbox, checkboxCc,
          clSelectCard, fabPayTicket, guideline, ibBack, ivCard, mcvSelectCard, tilDate, tilMail,
          tilNom, tilPrenom, tvAcheter, tvCardName, tvCardNumber, tvCc, tvCheckboxConditions,
          tvChooseTicket, tvSelectCard, webView);
    }
    // getResourceName renders the id as package:type/entry, so a missing til_mail yields a message
    // ending in id/til_mail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
