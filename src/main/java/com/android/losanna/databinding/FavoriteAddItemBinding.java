package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * A view binding is a class that contains direct references to all views in a layout that have
 * an ID. Using the binding class instead of {@link android.app.Activity#findViewById} avoids
 * runtime errors caused by incorrect casting and ensures that all views with IDs are assigned
 * properly. To use view binding, see the
 * <a href="https://developer.android.com/topic/libraries/view-binding">view binding guide</a>.
 */
public final class FavoriteAddItemBinding implements ViewBinding {
  /**
   * The root of this item layout is a CardView, unlike the ConstraintLayout roots above. bind
   * casts to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvStopTitle;

  private FavoriteAddItemBinding(@NonNull CardView rootView, @NonNull TextView tvStopTitle) {
    this.rootView = rootView;
    this.tvStopTitle = tvStopTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the card itself. A non-null parent still supplies its
    // layout params.
    View root = inflater.inflate(R.layout.favorite_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteAddItemBinding bind(@NonNull View rootView) {
    int id;
    // Only one child is required. When tv_stop_title is absent, the block exits and the error
    // names that ID.
    missingId: {
      id = R.id.tv_stop_title;
      TextView tvStopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView, even when
      // tv_stop_title was found.
      return new FavoriteAddItemBinding((CardView) rootView, tvStopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
