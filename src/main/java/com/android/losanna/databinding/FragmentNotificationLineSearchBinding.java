/*
 * Binds the views of the notification line-search layout to typed fields: a back button, a save
 * button, a header panel, a text field with its input layout, a progress bar, a list and a label.
 * inflate builds the tree from R.layout.fragment_notification_line_search and passes the root to
 * bind. bind finds all eight views by id in a fixed order and throws naming the first one missing;
 * otherwise the private constructor stores them. getRoot returns the top ConstraintLayout.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentNotificationLineSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBackNotifications;

  @NonNull
  public final Button btnSaveLine;

  /**
   * A nested ConstraintLayout found by id, distinct from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clSearchHeader;

  /**
   * etSearchLine and tilSearch are bound separately, so code can reach the EditText directly
   * without going through the TextInputLayout.
   */
  @NonNull
  public final EditText etSearchLine;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvLines;

  @NonNull
  public final TextInputLayout tilSearch;

  @NonNull
  public final TextView tvRecent;

  /**
   * Only bind calls this, after every lookup has succeeded, so each stored field is non-null.
   */
  private FragmentNotificationLineSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBackNotifications, @NonNull Button btnSaveLine,
      @NonNull ConstraintLayout clSearchHeader, @NonNull EditText etSearchLine,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvLines,
      @NonNull TextInputLayout tilSearch, @NonNull TextView tvRecent) {
    this.rootView = rootView;
    this.btnBackNotifications = btnBackNotifications;
    this.btnSaveLine = btnSaveLine;
    this.clSearchHeader = clSearchHeader;
    this.etSearchLine = etSearchLine;
    this.progressBar = progressBar;
    this.rvLines = rvLines;
    this.tilSearch = tilSearch;
    this.tvRecent = tvRecent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationLineSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationLineSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching. addView below attaches when
    // asked, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_notification_line_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationLineSearchBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps its resource id for the error below.
    int id;
    // Each lookup first stores its id in id, so a break leaves the failing one there for the error
    // message.
    missingId: {
      id = R.id.btn_back_notifications;
      ImageButton btnBackNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnBackNotifications == null) {
        break missingId;
      }

      id = R.id.btn_save_line;
      Button btnSaveLine = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveLine == null) {
        break missingId;
      }

      id = R.id.cl_search_header;
      ConstraintLayout clSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (clSearchHeader == null) {
        break missingId;
      }

      id = R.id.et_search_line;
      EditText etSearchLine = ViewBindings.findChildViewById(rootView, id);
      if (etSearchLine == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_lines;
      RecyclerView rvLines = ViewBindings.findChildViewById(rootView, id);
      if (rvLines == null) {
        break missingId;
      }

      id = R.id.til_search;
      // A view of a different class under til_search fails with ClassCastException at this
      // assignment rather than with the missing-view error.
      TextInputLayout tilSearch = ViewBindings.findChildViewById(rootView, id);
      if (tilSearch == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      TextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout.
      return new FragmentNotificationLineSearchBinding((ConstraintLayout) rootView,
          btnBackNotifications, btnSaveLine, clSearchHeader, etSearchLine, progressBar, rvLines,
          tilSearch, tvRecent);
    }
    // For example, a layout lacking rv_lines yields a name ending in id/rv_lines in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
