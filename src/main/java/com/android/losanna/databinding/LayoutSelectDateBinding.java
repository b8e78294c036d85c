/*
 * Binds the layout_select_date layout, a CardView root with one text view. bind reuses the root as
 * cardDate and finds tvShowDate by id among its children. If that view is absent, bind throws with
 * the id's resource name.
 */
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

public final class LayoutSelectDateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView.
   */
  @NonNull
  public final CardView cardDate;

  @NonNull
  public final TextView tvShowDate;

  private LayoutSelectDateBinding(@NonNull CardView rootView, @NonNull CardView cardDate,
      @NonNull TextView tvShowDate) {
    this.rootView = rootView;
    this.cardDate = cardDate;
    this.tvShowDate = tvShowDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent, while
    // inflate still returns that root for bind.
    View root = inflater.inflate(R.layout.layout_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This step sets no id, so the only break out of the block is a missing tvShowDate, and id
      // is always assigned when the message is built.
      CardView cardDate = (CardView) rootView;

      id = R.id.tv_show_date;
      TextView tvShowDate = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDate == null) {
        break missingId;
      }

      return new LayoutSelectDateBinding((CardView) rootView, cardDate, tvShowDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
