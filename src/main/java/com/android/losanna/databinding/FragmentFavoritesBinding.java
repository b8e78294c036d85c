/*
 * Holds typed references to the views of the fragment_favorites layout, a title, a subtitle, two
 * image buttons, a RecyclerView and a LinearLayout. The inflate methods and bind work together:
 * inflation produces a root view, bind resolves each child by ID, and the private constructor
 * stores the results. The root ConstraintLayout also appears as a public field.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBackFavorites;

  @NonNull
  public final ImageButton btnTermineEdit;

  /**
   * Refers to the same object as rootView, because bind fills it from the root itself instead of
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout clAll;

  @NonNull
  public final LinearLayout llAddFavorites;

  @NonNull
  public final RecyclerView rvAllFavorites;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBackFavorites, @NonNull ImageButton btnTermineEdit,
      @NonNull ConstraintLayout clAll, @NonNull LinearLayout llAddFavorites,
      @NonNull RecyclerView rvAllFavorites, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBackFavorites = btnBackFavorites;
    this.btnTermineEdit = btnTermineEdit;
    this.clAll = clAll;
    this.llAddFavorites = llAddFavorites;
    this.rvAllFavorites = rvAllFavorites;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always receives the layout root; attaching to the
    // parent is done explicitly when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the ID being searched, so after a break it names the missing view.
    missingId: {
      id = R.id.btn_back_favorites;
      ImageButton btnBackFavorites = ViewBindings.findChildViewById(rootView, id);
      if (btnBackFavorites == null) {
        break missingId;
      }

      id = R.id.btn_termine_edit;
      ImageButton btnTermineEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnTermineEdit == null) {
        break missingId;
      }

      // cl_all is the ID of the layout's root, so the view is taken by casting rootView rather
      // than searching the children, and no null check is needed because rootView is non-null.
      ConstraintLayout clAll = (ConstraintLayout) rootView;

      id = R.id.ll_add_favorites;
      LinearLayout llAddFavorites = ViewBindings.findChildViewById(rootView, id);
      if (llAddFavorites == null) {
        break missingId;
      }

      id = R.id.rv_all_favorites;
      RecyclerView rvAllFavorites = ViewBindings.findChildViewById(rootView, id);
      if (rvAllFavorites == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and clAll are passed as the same object, so getRoot() and the clAll field return
      // identical references.
      return new FragmentFavoritesBinding((ConstraintLayout) rootView, btnBackFavorites,
          btnTermineEdit, clAll, llAddFavorites, rvAllFavorites, tvSubtitle, tvTitle);
    }
    // Reached only when a lookup breaks out of the block; the resource name of the missing ID goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
