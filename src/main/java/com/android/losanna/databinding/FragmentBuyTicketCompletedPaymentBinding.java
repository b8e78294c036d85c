/*
 * Binds the views of the fragment_buy_ticket_completed_payment layout to typed fields, so callers
 * can reach them without doing their own id lookups. inflate builds the layout from resources and
 * passes its root to bind. bind looks up seven child ids in order, then either builds the binding
 * through the private constructor or throws naming the first id it could not find.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.android.losanna.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentBuyTicketCompletedPaymentBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, narrowed by bind's cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton btnHomepage;

  @NonNull
  public final Button btnMesBillets;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final TextView tvBoughtTicket;

  @NonNull
  public final TextView tvGoodTravel;

  @NonNull
  public final ViewPager2 vpTicket;

  private FragmentBuyTicketCompletedPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton btnHomepage, @NonNull Button btnMesBillets,
      @NonNull DotsIndicator dotsIndicator, @NonNull ImageView ivFeedback,
      @NonNull TextView tvBoughtTicket, @NonNull TextView tvGoodTravel,
      @NonNull ViewPager2 vpTicket) {
    this.rootView = rootView;
    this.btnHomepage = btnHomepage;
    this.btnMesBillets = btnMesBillets;
    this.dotsIndicator = dotsIndicator;
    this.ivFeedback = ivFeedback;
    this.tvBoughtTicket = tvBoughtTicket;
    this.tvGoodTravel = tvGoodTravel;
    this.vpTicket = vpTicket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyTicketCompletedPaymentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root stays detached and gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyTicketCompletedPaymentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's result the layout's own root, which bind must cast; parent,
    // when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_buy_ticket_completed_payment, parent, false);
    // The root is attached by hand so that the result above is kept; parent must be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyTicketCompletedPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the first missing view. Example:
    // btn_homepage is found but btn_mes_billets is absent, so the block exits at the second check
    // with id = R.id.btn_mes_billets and the later five ids are never looked up.
    missingId: {
      id = R.id.btn_homepage;
      ExtendedFloatingActionButton btnHomepage = ViewBindings.findChildViewById(rootView, id);
      if (btnHomepage == null) {
        break missingId;
      }

      id = R.id.btn_mes_billets;
      Button btnMesBillets = ViewBindings.findChildViewById(rootView, id);
      if (btnMesBillets == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.tv_bought_ticket;
      TextView tvBoughtTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvBoughtTicket == null) {
        break missingId;
      }

      id = R.id.tv_good_travel;
      TextView tvGoodTravel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodTravel == null) {
        break missingId;
      }

      id = R.id.vp_ticket;
      ViewPager2 vpTicket = ViewBindings.findChildViewById(rootView, id);
      if (vpTicket == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; throws ClassCastException if rootView is not
      // a ConstraintLayout.
      return new FragmentBuyTicketCompletedPaymentBinding((ConstraintLayout) rootView, btnHomepage,
          btnMesBillets, dotsIndicator, ivFeedback, tvBoughtTicket, tvGoodTravel, vpTicket);
    }
    // getResourceName gives the package:type/entry form, so in the example above the message ends
    // in id/btn_mes_billets.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
