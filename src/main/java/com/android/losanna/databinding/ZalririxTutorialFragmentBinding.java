/*
 * Gives typed references to the four identified views of the zalririx_tutorial_fragment layout: a
 * back button, a button, a page indicator and a ViewPager2. inflate creates the tree and passes
 * its root to bind. bind resolves the four IDs in order and builds the binding only when all
 * exist, and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.android.losanna.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * A view binding is a class that contains direct references to all views in a layout that have
 * an ID. Using the binding class instead of {@link android.app.Activity#findViewById} avoids
 * runtime errors caused by incorrect casting and ensures that all views with IDs are assigned
 * properly. To use view binding, see the
 * <a href="https://developer.android.com/topic/libraries/view-binding">view binding guide</a>.
 */
public final class ZalririxTutorialFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final Button buttonViewPager;

  /**
   * A view class from an external page-indicator library. The lookup casts to it like any platform
   * view and throws a ClassCastException if the view with this ID is of another class.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  /**
   * The binding only holds the pager; setting its adapter and linking it to dotsIndicator happen
   * outside this class.
   */
  @NonNull
  public final ViewPager2 pager;

  private ZalririxTutorialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull Button buttonViewPager,
      @NonNull DotsIndicator dotsIndicator, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonViewPager = buttonViewPager;
    this.dotsIndicator = dotsIndicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalririxTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalririxTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only; attachment is handled by the check below.
    View root = inflater.inflate(R.layout.zalririx_tutorial_fragment, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalririxTutorialFragmentBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control leaves this block with id set to the missing view's ID.
    missingId: {
      id = R.id.buttonBack;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_view_pager;
      Button buttonViewPager = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewPager == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      // Last of the four lookups. If both dots_indicator and pager are missing, dots_indicator is
      // reported because it is checked first.
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all four views were found. It also requires the root to be a
      // ConstraintLayout, or the cast throws.
      return new ZalririxTutorialFragmentBinding((ConstraintLayout) rootView, buttonBack,
          buttonViewPager, dotsIndicator, pager);
    }
    // Example: a layout without button_view_pager breaks at the second check, so the message names
    // button_view_pager rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
