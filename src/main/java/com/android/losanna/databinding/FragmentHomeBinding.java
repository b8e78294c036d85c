/*
 * Keeps typed references to the views of the fragment_home layout, so callers reach them through
 * fields rather than their own lookups. Both inflate methods inflate that layout and end in bind,
 * while callers holding an inflated root can call bind directly. bind resolves each required id in
 * a fixed order, throws a NullPointerException naming the first one it cannot find, and otherwise
 * builds one instance. Every field, including the nested LayoutZalririxActiveBinding, is final, so
 * the instance never changes after bind returns.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.android.losanna.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * The constructor is private, so callers get instances only from bind, after it has found every
 * view and built the nested binding.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Stays private and is exposed only through getRoot, typed as the ConstraintLayout that bind
   * casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnListFAvs;

  @NonNull
  public final Button btnLogged;

  @NonNull
  public final FrameLayout btnLogin;

  @NonNull
  public final ImageButton btnNotLogged;

  /**
   * Despite its name, this field is typed as a LinearLayout; the DotsIndicator widget is
   * tdDotsIndicator.
   */
  @NonNull
  public final LinearLayout favDotsIndicator;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final ImageView ivMsgArrow;

  @NonNull
  public final LinearLayout llBtnListFavs;

  @NonNull
  public final CardView lytAddTableauDeparts;

  /**
   * Holds the binding built from the included layout's root rather than that View itself, so the
   * included layout's children are reached through this object.
   */
  @NonNull
  public final LayoutZalririxActiveBinding lytZalririx;

  @NonNull
  public final ConstraintLayout lytFavorites;

  @NonNull
  public final ConstraintLayout lytMessageInformation;

  @NonNull
  public final ConstraintLayout lytMorning;

  /**
   * Typed as an ImageView even though the other lyt fields here are layouts; bind expects that
   * class for this id.
   */
  @NonNull
  public final ImageView lytNav;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final LinearLayout lytParentFavorites;

  @NonNull
  public final LinearLayout lytSeeMoreFavorites;

  @NonNull
  public final LinearLayout lytTableauDeparts;

  @NonNull
  public final LinearLayout lytWelcome;

  @NonNull
  public final ViewPager2 pagerProva;

  @NonNull
  public final RecyclerView rvFavorites;

  /**
   * Typed as a plain View, so the lookup accepts a view of any class for this id.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final NestedScrollView standardBottomSheet;

  @NonNull
  public final DotsIndicator tdDotsIndicator;

  @NonNull
  public final TextView tvSeeMoreFavorites;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView txtForYou;

  @NonNull
  public final TextView txtMessageInformation;

  @NonNull
  public final TextView txtSrc;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnListFAvs,
      @NonNull Button btnLogged, @NonNull FrameLayout btnLogin, @NonNull ImageButton btnNotLogged,
      @NonNull LinearLayout favDotsIndicator, @NonNull ImageView ivBell,
      @NonNull ImageView ivMsgArrow, @NonNull LinearLayout llBtnListFavs,
      @NonNull CardView lytAddTableauDeparts, @NonNull LayoutZalririxActiveBinding lytZalririx,
      @NonNull ConstraintLayout lytFavorites, @NonNull ConstraintLayout lytMessageInformation,
      @NonNull ConstraintLayout lytMorning, @NonNull ImageView lytNav,
      @NonNull LinearLayout lytParent, @NonNull LinearLayout lytParentFavorites,
      @NonNull LinearLayout lytSeeMoreFavorites, @NonNull LinearLayout lytTableauDeparts,
      @NonNull LinearLayout lytWelcome, @NonNull ViewPager2 pagerProva,
      @NonNull RecyclerView rvFavorites, @NonNull View shadow,
      @NonNull NestedScrollView standardBottomSheet, @NonNull DotsIndicator tdDotsIndicator,
      @NonNull TextView tvSeeMoreFavorites, @NonNull TextView tvUserName, @NonNull TextView txtForYou,
      @NonNull TextView txtMessageInformation, @NonNull TextView txtSrc) {
    this.rootView = rootView;
    this.btnListFAvs = btnListFAvs;
    this.btnLogged = btnLogged;
    this.btnLogin = btnLogin;
    this.btnNotLogged = btnNotLogged;
    this.favDotsIndicator = favDotsIndicator;
    this.ivBell = ivBell;
    this.ivMsgArrow = ivMsgArrow;
    this.llBtnListFavs = llBtnListFavs;
    this.lytAddTableauDeparts = lytAddTableauDeparts;
    this.lytZalririx = lytZalririx;
    this.lytFavorites = lytFavorites;
    this.lytMessageInformation = lytMessageInformation;
    this.lytMorning = lytMorning;
    this.lytNav = lytNav;
    this.lytParent = lytParent;
    this.lytParentFavorites = lytParentFavorites;
    this.lytSeeMoreFavorites = lytSeeMoreFavorites;
    this.lytTableauDeparts = lytTableauDeparts;
    this.lytWelcome = lytWelcome;
    this.pagerProva = pagerProva;
    this.rvFavorites = rvFavorites;
    this.shadow = shadow;
    this.standardBottomSheet = standardBottomSheet;
    this.tdDotsIndicator = tdDotsIndicator;
    this.tvSeeMoreFavorites = tvSeeMoreFavorites;
    this.tvUserName = tvUserName;
    this.txtForYou = txtForYou;
    this.txtMessageInformation = txtMessageInformation;
    this.txtSrc = txtSrc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root from its
    // layout attributes; attachToRoot stays false and the optional attach is done by hand below,
    // so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so when a required view is missing the root has already
    // been added to the parent at the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block with id still holding the id that failed,
    // and the only normal exit is the return at its end. If both btn_login and txtSrc are absent,
    // only btn_login is reported, because it is checked first.
    missingId: {
      id = R.id.btnListFAvs;
      // The lookup's generic result is cast to the declared type on assignment, so a view of
      // another class under this id raises a ClassCastException rather than the missing-view
      // error.
      ImageView btnListFAvs = ViewBindings.findChildViewById(rootView, id);
      if (btnListFAvs == null) {
        break missingId;
      }

      id = R.id.btn_logged;
      Button btnLogged = ViewBindings.findChildViewById(rootView, id);
      if (btnLogged == null) {
        break missingId;
      }

      id = R.id.btn_login;
      FrameLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_not_logged;
      ImageButton btnNotLogged = ViewBindings.findChildViewById(rootView, id);
      if (btnNotLogged == null) {
        break missingId;
      }

      id = R.id.fav_dots_indicator;
      LinearLayout favDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (favDotsIndicator == null) {
        break missingId;
      }

      id = R.id.iv_bell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.iv_msg_arrow;
      ImageView ivMsgArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgArrow == null) {
        break missingId;
      }

      id = R.id.ll_btn_list_favs;
      LinearLayout llBtnListFavs = ViewBindings.findChildViewById(rootView, id);
      if (llBtnListFavs == null) {
        break missingId;
      }

      id = R.id.lytAddTableauDeparts;
      CardView lytAddTableauDeparts = ViewBindings.findChildViewById(rootView, id);
      if (lytAddTableauDeparts == null) {
        break missingId;
      }

      id = R.id.lytZalririx;
      // Looked up as a plain View because it is the root of an included layout. It is then passed
      // to LayoutZalririxActiveBinding.bind before the remaining lookups run, so a failure there
      // stops this bind as well.
      View lytZalririx = ViewBindings.findChildViewById(rootView, id);
      if (lytZalririx == null) {
        break missingId;
      }
      LayoutZalririxActiveBinding binding_lytZalririx = LayoutZalririxActiveBinding.bind(lytZalririx);

      id = R.id.lytFavorites;
      ConstraintLayout lytFavorites = ViewBindings.findChildViewById(rootView, id);
      if (lytFavorites == null) {
        break missingId;
      }

      id = R.id.lytMessageInformation;
      ConstraintLayout lytMessageInformation = ViewBindings.findChildViewById(rootView, id);
      if (lytMessageInformation == null) {
        break missingId;
      }

      id = R.id.lytMorning;
      ConstraintLayout lytMorning = ViewBindings.findChildViewById(rootView, id);
      if (lytMorning == null) {
        break missingId;
      }

      id = R.id.lytNav;
      ImageView lytNav = ViewBindings.findChildViewById(rootView, id);
      if (lytNav == null) {
        break missingId;
      }

      id = R.id.lytParent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.lytParentFavorites;
      LinearLayout lytParentFavorites = ViewBindings.findChildViewById(rootView, id);
      if (lytParentFavorites == null) {
        break missingId;
      }

      id = R.id.lyt_see_more_favorites;
      LinearLayout lytSeeMoreFavorites = ViewBindings.findChildViewById(rootView, id);
      if (lytSeeMoreFavorites == null) {
        break missingId;
      }

      id = R.id.lytTableauDeparts;
      LinearLayout lytTableauDeparts = ViewBindings.findChildViewById(rootView, id);
      if (lytTableauDeparts == null) {
        break missingId;
      }

      id = R.id.lytWelcome;
      LinearLayout lytWelcome = ViewBindings.findChildViewById(rootView, id);
      if (lytWelcome == null) {
        break missingId;
      }

      id = R.id.pagerProva;
      ViewPager2 pagerProva = ViewBindings.findChildViewById(rootView, id);
      if (pagerProva == null) {
        break missingId;
      }

      id = R.id.rv_favorites;
      RecyclerView rvFavorites = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorites == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.standard_bottom_sheet;
      NestedScrollView standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      id = R.id.td_dots_indicator;
      // Requires the DotsIndicator class for this id, so a plain LinearLayout placed here would
      // not satisfy the lookup's cast.
      DotsIndicator tdDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tdDotsIndicator == null) {
        break missingId;
      }

      id = R.id.tv_see_more_favorites;
      TextView tvSeeMoreFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMoreFavorites == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.txtForYou;
      TextView txtForYou = ViewBindings.findChildViewById(rootView, id);
      if (txtForYou == null) {
        break missingId;
      }

      id = R.id.txtMessageInformation;
      TextView txtMessageInformation = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageInformation == null) {
        break missingId;
      }

      id = R.id.txtSrc;
      TextView txtSrc = ViewBindings.findChildViewById(rootView, id);
      if (txtSrc == null) {
        break missingId;
      }

      // The root is cast only after all lookups have passed, so a root that is not a
      // ConstraintLayout fails here, after the nested binding has already been built.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnListFAvs, btnLogged, btnLogin,
          btnNotLogged, favDotsIndicator, ivBell, ivMsgArrow, llBtnListFavs,
          lytAddTableauDeparts, binding_lytZalririx, lytFavorites, lytMessageInformation,
          lytMorning, lytNav, lytParent, lytParentFavorites, lytSeeMoreFavorites,
          lytTableauDeparts, lytWelcome, pagerProva, rvFavorites, shadow,
          standardBottomSheet, tdDotsIndicator, tvSeeMoreFavorites, tvUserName, txtForYou,
          txtMessageInformation, txtSrc);
    }
    // Reached only through a break, with id set to the lookup that failed; getResourceName turns
    // it into the package:type/entry form, such as a name ending in id/lytWelcome.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resolved
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
