/*
 * Holds typed references to the seven named child views of the fragment_bottom_sheet_buy_ticket
 * layout and to its ConstraintLayout root. Both inflate overloads lead to bind, which can also be
 * called on a view inflated elsewhere. bind resolves the children one after another and passes
 * them to the private constructor. If any child is absent, it throws and no binding is created, so
 * the fields are never null.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentBottomSheetBuyTicketBinding implements ViewBinding {
  /**
   * The root is private and is reached through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCloseBuyBottomSheet;

  @NonNull
  public final Button buttonBuyHost;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout llBuyHost;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final TextView tvLoginRequired;

  @NonNull
  public final TextView tvLoginRequiredTitle;

  private FragmentBottomSheetBuyTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCloseBuyBottomSheet, @NonNull Button buttonBuyHost,
      @NonNull ImageView ivProfile, @NonNull LinearLayout llBuyHost,
      @NonNull LinearLayout llLogin, @NonNull TextView tvLoginRequired,
      @NonNull TextView tvLoginRequiredTitle) {
    this.rootView = rootView;
    this.btnCloseBuyBottomSheet = btnCloseBuyBottomSheet;
    this.buttonBuyHost = buttonBuyHost;
    this.ivProfile = ivProfile;
    this.llBuyHost = llBuyHost;
    this.llLogin = llLogin;
    this.tvLoginRequired = tvLoginRequired;
    this.tvLoginRequiredTitle = tvLoginRequiredTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is left detached and gets no layout params from
   * any container.
   */
  @NonNull
  public static FragmentBottomSheetBuyTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetBuyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_buy_ticket, parent, false);
    // The view is added to parent before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetBuyTicketBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // The lookups run in field order, and the break leaves id at the failing one. If iv_profile
    // and ll_login were both absent, the lookup would stop at iv_profile, and only iv_profile
    // would be reported.
    missingId: {
      id = R.id.btn_close_buy_bottom_sheet;
      ImageButton btnCloseBuyBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseBuyBottomSheet == null) {
        break missingId;
      }

      id = R.id.button_buy_host;
      Button buttonBuyHost = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyHost == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ll_buy_host;
      LinearLayout llBuyHost = ViewBindings.findChildViewById(rootView, id);
      if (llBuyHost == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_required;
      TextView tvLoginRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginRequired == null) {
        break missingId;
      }

      id = R.id.tv_login_required_title;
      TextView tvLoginRequiredTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginRequiredTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a ConstraintLayout.
      return new FragmentBottomSheetBuyTicketBinding((ConstraintLayout) rootView,
          btnCloseBuyBottomSheet, buttonBuyHost, ivProfile, llBuyHost, llLogin, tvLoginRequired,
          tvLoginRequiredTitle);
    }
    // Converts the numeric id into its readable resource name so the exception message shows which
    // child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
