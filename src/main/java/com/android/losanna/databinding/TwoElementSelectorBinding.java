/*
 * Binds the two-element selector layout, whose two tabs are included sub-layouts. bind finds each
 * tab view by id and passes it straight to the matching tab binding's own bind, so each field
 * holds a nested binding rather than a raw view. The root ConstraintLayout is exposed twice, as
 * getRoot and as tabLayout. inflate builds the tree from the layout resource and always finishes
 * through bind.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class TwoElementSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabButtonActive1Binding firstTabActive;

  @NonNull
  public final TabButtonActive2Binding secondTabActive;

  @NonNull
  public final ConstraintLayout tabLayout;

  private TwoElementSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabButtonActive1Binding firstTabActive,
      @NonNull TabButtonActive2Binding secondTabActive, @NonNull ConstraintLayout tabLayout) {
    this.rootView = rootView;
    this.firstTabActive = firstTabActive;
    this.secondTabActive = secondTabActive;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoElementSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoElementSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.two_element_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoElementSelectorBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.first_tab_active;
      View firstTabActive = ViewBindings.findChildViewById(rootView, id);
      if (firstTabActive == null) {
        break missingId;
      }
      // The first tab is wrapped before the second tab is searched, so its nested bind runs even
      // when second_tab_active later turns out to be missing.
      TabButtonActive1Binding binding_firstTabActive = TabButtonActive1Binding.bind(firstTabActive);

      id = R.id.second_tab_active;
      View secondTabActive = ViewBindings.findChildViewById(rootView, id);
      if (secondTabActive == null) {
        break missingId;
      }
      TabButtonActive2Binding binding_secondTabActive = TabButtonActive2Binding.bind(secondTabActive);

      // tabLayout is not a child lookup but the root itself, so it cannot be missing and needs no
      // id check. It and rootView refer to the same object.
      ConstraintLayout tabLayout = (ConstraintLayout) rootView;

      return new TwoElementSelectorBinding((ConstraintLayout) rootView, binding_firstTabActive,
          binding_secondTabActive, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
