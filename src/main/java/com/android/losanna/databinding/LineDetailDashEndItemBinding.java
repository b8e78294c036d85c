/*
 * Wraps the line_detail_dash_end_item layout: a CardView root with eight children, namely three
 * ImageViews, four TextViews and a SeekBar, exposed as public final fields. Both inflate overloads
 * feed bind, which finds the children in a fixed order and throws on the first one that is absent.
 * It binds dash_top but not dash_bot, unlike the center item.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LineDetailDashEndItemBinding implements ViewBinding {
  /**
   * Private, returned by getRoot; bind sets it through a cast of its argument.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView dashTop;

  @NonNull
  public final ImageView linedetailBottomEndbackground;

  @NonNull
  public final ImageView linedetailBottomelipse;

  @NonNull
  public final TextView linedetailBottomhour;

  @NonNull
  public final TextView linedetailBottomlate;

  @NonNull
  public final SeekBar linedetailBottomseekBar;

  @NonNull
  public final TextView linedetailBottomtext;

  @NonNull
  public final TextView linedetailBottomtextBinary;

  private LineDetailDashEndItemBinding(@NonNull CardView rootView, @NonNull ImageView dashTop,
      @NonNull ImageView linedetailBottomEndbackground, @NonNull ImageView linedetailBottomelipse,
      @NonNull TextView linedetailBottomhour, @NonNull TextView linedetailBottomlate,
      @NonNull SeekBar linedetailBottomseekBar, @NonNull TextView linedetailBottomtext,
      @NonNull TextView linedetailBottomtextBinary) {
    this.rootView = rootView;
    this.dashTop = dashTop;
    this.linedetailBottomEndbackground = linedetailBottomEndbackground;
    this.linedetailBottomelipse = linedetailBottomelipse;
    this.linedetailBottomhour = linedetailBottomhour;
    this.linedetailBottomlate = linedetailBottomlate;
    this.linedetailBottomseekBar = linedetailBottomseekBar;
    this.linedetailBottomtext = linedetailBottomtext;
    this.linedetailBottomtextBinary = linedetailBottomtextBinary;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineDetailDashEndItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the card is left detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineDetailDashEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params, and a true
    // attachToParent means parent must not be null for the addView below.
    View root = inflater.inflate(R.layout.line_detail_dash_end_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineDetailDashEndItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so on a break it names the first child not found and the
    // later searches are skipped.
    missingId: {
      id = R.id.dash_top;
      ImageView dashTop = ViewBindings.findChildViewById(rootView, id);
      if (dashTop == null) {
        break missingId;
      }

      id = R.id.linedetail_bottom_endbackground;
      ImageView linedetailBottomEndbackground = ViewBindings.findChildViewById(rootView, id);
      if (linedetailBottomEndbackground == null) {
        break missingId;
      }

      id = R.id.linedetail_bottomelipse;
      ImageView linedetailBottomelipse = ViewBindings.findChildViewById(rootView, id);
      if (linedetailBottomelipse == null) {
        break missingId;
      }

      // Example: if linedetail_bottomhour is missing, dash_top, the end background and the ellipse
      // image are already found, id stays here, and late, seekBar, text and text_binary are never
      // looked up.
      id = R.id.linedetail_bottomhour;
      TextView linedetailBottomhour = ViewBindings.findChildViewById(rootView, id);
      if (linedetailBottomhour == null) {
        break missingId;
      }

      id = R.id.linedetail_bottomlate;
      TextView linedetailBottomlate = ViewBindings.findChildViewById(rootView, id);
      if (linedetailBottomlate == null) {
        break missingId;
      }

      id = R.id.linedetail_bottomseekBar;
      // Type is checked only at this assignment: a view with this id that is not a SeekBar throws
      // ClassCastException, not the missing-view exception.
      SeekBar linedetailBottomseekBar = ViewBindings.findChildViewById(rootView, id);
      if (linedetailBottomseekBar == null) {
        break missingId;
      }

      id = R.id.linedetail_bottomtext;
      TextView linedetailBottomtext = ViewBindings.findChildViewById(rootView, id);
      if (linedetailBottomtext == null) {
        break missingId;
      }

      id = R.id.linedetail_bottomtext_binary;
      TextView linedetailBottomtextBinary = ViewBindings.findChildViewById(rootView, id);
      if (linedetailBottomtextBinary == null) {
        break missingId;
      }

      // The layout root must be a CardView for this cast to succeed.
      return new LineDetailDashEndItemBinding((CardView) rootView, dashTop,
          linedetailBottomEndbackground, linedetailBottomelipse, linedetailBottomhour,
          linedetailBottomlate, linedetailBottomseekBar, linedetailBottomtext,
          linedetailBottomtextBinary);
    }
    // The qualified name, such as package:id/linedetail_bottomhour, is what appears in the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
