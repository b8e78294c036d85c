/*
 * Binds the views of the my-tickets layout to typed fields: two card stacks, a close button, an
 * empty-wallet panel, a button, two text views and a nested two-element selector layout. inflate
 * builds the tree from R.layout.fragment_my_tickets and hands it to bind. bind finds each view by
 * id in a fixed order and throws naming the first one that is absent. Otherwise the private
 * constructor stores the views, and getRoot returns the top ConstraintLayout.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.yuyakaido.android.cardstackview.CardStackView;

public final class FragmentMyTicketsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardStackView csvExpiredTickets;

  @NonNull
  public final CardStackView csvValidTickets;

  @NonNull
  public final ImageButton ibClose;

  /**
   * A ConstraintLayout like the root, but a separate child view found by layout_empty_wallet; it
   * is not the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutEmptyWallet;

  @NonNull
  public final Button mesAchats;

  @NonNull
  public final TextView noFoundTicket;

  /**
   * Binding for an included layout; its inner views are reached through this object's own fields.
   */
  @NonNull
  public final TwoElementSelectorBinding selector;

  @NonNull
  public final TextView title;

  private FragmentMyTicketsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardStackView csvExpiredTickets, @NonNull CardStackView csvValidTickets,
      @NonNull ImageButton ibClose, @NonNull ConstraintLayout layoutEmptyWallet,
      @NonNull Button mesAchats, @NonNull TextView noFoundTicket,
      @NonNull TwoElementSelectorBinding selector, @NonNull TextView title) {
    this.rootView = rootView;
    this.csvExpiredTickets = csvExpiredTickets;
    this.csvValidTickets = csvValidTickets;
    this.ibClose = ibClose;
    this.layoutEmptyWallet = layoutEmptyWallet;
    this.mesAchats = mesAchats;
    this.noFoundTicket = noFoundTicket;
    this.selector = selector;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView below does the attaching, so bind gets the
    // inflated root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTicketsBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps its resource id for the error below.
    int id;
    // On any break, control skips the constructor call, and id names the lookup that failed.
    missingId: {
      id = R.id.csv_expired_tickets;
      CardStackView csvExpiredTickets = ViewBindings.findChildViewById(rootView, id);
      if (csvExpiredTickets == null) {
        break missingId;
      }

      id = R.id.csv_valid_tickets;
      CardStackView csvValidTickets = ViewBindings.findChildViewById(rootView, id);
      if (csvValidTickets == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.layout_empty_wallet;
      ConstraintLayout layoutEmptyWallet = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyWallet == null) {
        break missingId;
      }

      id = R.id.mes_achats;
      Button mesAchats = ViewBindings.findChildViewById(rootView, id);
      if (mesAchats == null) {
        break missingId;
      }

      id = R.id.no_found_ticket;
      TextView noFoundTicket = ViewBindings.findChildViewById(rootView, id);
      if (noFoundTicket == null) {
        break missingId;
      }

      id = R.id.selector;
      // Kept as a plain View so the whole included subtree can be handed to
      // TwoElementSelectorBinding.bind.
      View selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }
      // Called only once selector is known to be non-null; an error inside it surfaces before
      // title is checked.
      TwoElementSelectorBinding binding_selector = TwoElementSelectorBinding.bind(selector);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the layout's top element to
      // be a ConstraintLayout.
      return new FragmentMyTicketsBinding((ConstraintLayout) rootView, csvExpiredTickets,
          csvValidTickets, ibClose, layoutEmptyWallet, mesAchats, noFoundTicket, binding_selector,
          title);
    }
    // Turns the failed numeric id into its resource name so the message identifies the view; for
    // example, a missing title gives a name ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
