/*
 * Gives typed access to the button, the page-dots indicator and the ViewPager2 of the
 * fragment_on_boarding layout. The inflate overloads build the view tree and pass it to bind. bind
 * finds the three views in order and either constructs the instance or throws a
 * NullPointerException that names the first absent ID.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.android.losanna.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnViewPager;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Only bind calls this, after all three lookups have returned non-null.
   */
  private FragmentOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnViewPager, @NonNull DotsIndicator dotsIndicator,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.btnViewPager = btnViewPager;
    this.dotsIndicator = dotsIndicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent by hand, not through inflate, so the method returns the
    // layout's root and never the parent. Because of that, parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out here with id unchanged. For example, a missing pager arrives at
    // the throw with id set to R.id.pager after both earlier views were found.
    missingId: {
      id = R.id.btn_view_pager;
      Button btnViewPager = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPager == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // This cast succeeds only if the layout's root view is a ConstraintLayout.
      return new FragmentOnBoardingBinding((ConstraintLayout) rootView, btnViewPager, dotsIndicator,
          pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
