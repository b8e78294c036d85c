package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
public final class ZalririxWebViewFragmentBinding implements ViewBinding {
  /**
   * Root view. It must be a ConstraintLayout, or the cast in bind throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private ZalririxWebViewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalririxWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalririxWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the result, which bind needs. A given parent only
    // supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.zalririx_web_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalririxWebViewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // progressBar is checked before webView, so if both IDs are absent the error names
    // progressBar.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ZalririxWebViewFragmentBinding((ConstraintLayout) rootView, progressBar, webView);
    }
    // For example, a layout without the webView ID yields "Missing required view with ID:
    // package:id/webView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
