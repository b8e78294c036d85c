/*
 * Binds the views of the messages-list layout, including a nested search-view layout, to typed
 * fields. inflate builds the tree from R.layout.fragment_messages_list and passes its root to
 * bind. bind finds nine required views by id in a fixed order, wraps the included search view in
 * its own SearchViewBinding, and throws on the first view it cannot find. Otherwise the private
 * constructor stores the results, and getRoot returns the ConstraintLayout at the top of the tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentMessagesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBackMessages;

  @NonNull
  public final Button btnMarkAll;

  @NonNull
  public final ImageButton btnMessagesFilters;

  @NonNull
  public final ImageButton btnNotifications;

  @NonNull
  public final ImageView ivHeartDescr;

  /**
   * Holds a binding for an included layout rather than a view; its fields are filled by
   * SearchViewBinding.bind on the view found under layout_search_view.
   */
  @NonNull
  public final SearchViewBinding layoutSearchView;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final TextView tvMessagesTitle;

  @NonNull
  public final TextView tvNotificationsDescription;

  /**
   * Only bind calls this. The three ImageButton parameters and the two TextView parameters share
   * types, so the argument order in bind's call is what keeps each field on the right view.
   */
  private FragmentMessagesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBackMessages, @NonNull Button btnMarkAll,
      @NonNull ImageButton btnMessagesFilters, @NonNull ImageButton btnNotifications,
      @NonNull ImageView ivHeartDescr, @NonNull SearchViewBinding layoutSearchView,
      @NonNull RecyclerView rvMessages, @NonNull TextView tvMessagesTitle,
      @NonNull TextView tvNotificationsDescription) {
    this.rootView = rootView;
    this.btnBackMessages = btnBackMessages;
    this.btnMarkAll = btnMarkAll;
    this.btnMessagesFilters = btnMessagesFilters;
    this.btnNotifications = btnNotifications;
    this.ivHeartDescr = ivHeartDescr;
    this.layoutSearchView = layoutSearchView;
    this.rvMessages = rvMessages;
    this.tvMessagesTitle = tvMessagesTitle;
    this.tvNotificationsDescription = tvNotificationsDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params; the separate addView below keeps root,
    // not parent, as the view handed to bind. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_messages_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesListBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps its resource id for the error below.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the lookup that failed, and the
    // code after the block reports that one.
    missingId: {
      id = R.id.btn_back_messages;
      ImageButton btnBackMessages = ViewBindings.findChildViewById(rootView, id);
      if (btnBackMessages == null) {
        break missingId;
      }

      id = R.id.btn_mark_all;
      Button btnMarkAll = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkAll == null) {
        break missingId;
      }

      id = R.id.btn_messages_filters;
      ImageButton btnMessagesFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnMessagesFilters == null) {
        break missingId;
      }

      id = R.id.btn_notifications;
      ImageButton btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.iv_heart_descr;
      ImageView ivHeartDescr = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartDescr == null) {
        break missingId;
      }

      id = R.id.layout_search_view;
      // Looked up as a plain View because the included layout is handed whole to
      // SearchViewBinding.bind, which resolves its inner views.
      View layoutSearchView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchView == null) {
        break missingId;
      }
      // Runs only after the null check. Any failure inside the nested bind propagates from here,
      // before rv_messages and later ids are checked.
      SearchViewBinding binding_layoutSearchView = SearchViewBinding.bind(layoutSearchView);

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.tv_messages_title;
      TextView tvMessagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesTitle == null) {
        break missingId;
      }

      id = R.id.tv_notifications_description;
      TextView tvNotificationsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsDescription == null) {
        break missingId;
      }

      // Passes the nested binding object, not the raw included view, so callers reach the search
      // views through layoutSearchView.
      return new FragmentMessagesListBinding((ConstraintLayout) rootView, btnBackMessages,
          btnMarkAll, btnMessagesFilters, btnNotifications, ivHeartDescr,
          binding_layoutSearchView, rvMessages, tvMessagesTitle, tvNotificationsDescription);
    }
    // Resource name of the failed id; for example, when the list is absent the message ends in
    // id/rv_messages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
