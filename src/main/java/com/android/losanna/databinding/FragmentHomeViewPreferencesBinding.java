/*
 * Keeps typed references to the views of the fragment_home_view_preferences layout. The inflate
 * methods inflate that layout and pass its root to bind, which looks up each required id in order
 * and either builds an instance or throws on the first one missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and it has already found
 * every field's view.
 */
public final class FragmentHomeViewPreferencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btApp;

  /**
   * A Guideline is a view that ConstraintLayout uses only to position other views, yet bind still
   * requires one under this id, as it does for startGuide.
   */
  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final RecyclerView rvHomePref;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvTitle;

  private FragmentHomeViewPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btApp, @NonNull Guideline endGuide, @NonNull ImageButton ibBack,
      @NonNull ImageView ivLine1, @NonNull RecyclerView rvHomePref, @NonNull Guideline startGuide,
      @NonNull TextView tvPage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btApp = btApp;
    this.endGuide = endGuide;
    this.ibBack = ibBack;
    this.ivLine1 = ivLine1;
    this.rvHomePref = rvHomePref;
    this.startGuide = startGuide;
    this.tvPage = tvPage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeViewPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeViewPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand if requested, so bind always sees the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_home_view_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeViewPreferencesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out with id left at that lookup's value; for example, if bt_app and
    // tv_title are both absent, bt_app is named because it is checked first.
    missingId: {
      id = R.id.bt_app;
      Button btApp = ViewBindings.findChildViewById(rootView, id);
      if (btApp == null) {
        break missingId;
      }

      id = R.id.endGuide;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_line1;
      ImageView ivLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine1 == null) {
        break missingId;
      }

      id = R.id.rv_home_pref;
      RecyclerView rvHomePref = ViewBindings.findChildViewById(rootView, id);
      if (rvHomePref == null) {
        break missingId;
      }

      id = R.id.startGuide;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, and a root of another class raises
      // a ClassCastException.
      return new FragmentHomeViewPreferencesBinding((ConstraintLayout) rootView, btApp, endGuide,
          ibBack, ivLine1, rvHomePref, startGuide, tvPage, tvTitle);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
