/*
 * Binds the search_view layout: a LinearLayout root wrapping one AppCompat SearchView with id
 * search_view_messages. inflate creates the tree and delegates to bind, which returns an instance
 * only if that child is found.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class SearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is androidx.appcompat.widget.SearchView, not android.widget.SearchView, so its listeners
   * and methods come from the AppCompat class.
   */
  @NonNull
  public final SearchView searchViewMessages;

  private SearchViewBinding(@NonNull LinearLayout rootView, @NonNull SearchView searchViewMessages) {
    this.rootView = rootView;
    this.searchViewMessages = searchViewMessages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when attachToParent is true; a null parent with that
    // flag fails at addView.
    View root = inflater.inflate(R.layout.search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_view_messages;
      SearchView searchViewMessages = ViewBindings.findChildViewById(rootView, id);
      if (searchViewMessages == null) {
        break missingId;
      }

      return new SearchViewBinding((LinearLayout) rootView, searchViewMessages);
    }
    // Reached only when search_view_messages is not found; the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
