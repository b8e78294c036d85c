/*
 * Gives typed access to the imageButton4, image_zalririx_menu and tv_zalririx_menu children of the
 * cell_zalririx_menu layout under a ConstraintLayout root. The inflate overloads build the view
 * tree and delegate to bind, which locates the children in a fixed order and constructs the
 * binding. getRoot hands back the tree root.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * Binding for cell_zalririx_menu. An instance exists only after bind has found all three children,
 * so no field is ever null.
 */
public final class CellZalririxMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButton4;

  @NonNull
  public final ImageView imageZalririxMenu;

  @NonNull
  public final TextView tvZalririxMenu;

  private CellZalririxMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButton4, @NonNull ImageView imageZalririxMenu,
      @NonNull TextView tvZalririxMenu) {
    this.rootView = rootView;
    this.imageButton4 = imageButton4;
    this.imageZalririxMenu = imageZalririxMenu;
    this.tvZalririxMenu = tvZalririxMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellZalririxMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellZalririxMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the view is added to parent at most once, by the
    // addView below.
    View root = inflater.inflate(R.layout.cell_zalririx_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellZalririxMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the block so its last value survives a break and names the missing
    // child. If imageButton4 is found and image_zalririx_menu is not, tv_zalririx_menu is never
    // searched and the message reports image_zalririx_menu.
    missingId: {
      id = R.id.imageButton4;
      ImageButton imageButton4 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton4 == null) {
        break missingId;
      }

      id = R.id.image_zalririx_menu;
      ImageView imageZalririxMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageZalririxMenu == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_menu;
      TextView tvZalririxMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxMenu == null) {
        break missingId;
      }

      // The unchecked cast fails with ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new CellZalririxMenuBinding((ConstraintLayout) rootView, imageButton4, imageZalririxMenu,
          tvZalririxMenu);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
