/*
 * Wraps the line_detail_dash_start_item layout: a CardView root with nine public final children,
 * namely three ImageViews, a constraintlayout Group, four TextViews and a SeekBar. Both inflate
 * overloads route through bind, which resolves the children in a fixed order and throws on the
 * first one that is absent, so every field of a returned binding is set. Unlike the end and center
 * items, it includes a Group.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LineDetailDashStartItemBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot; bind sets it by casting the view it receives.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView dashTop;

  /**
   * Bound like any other child, so the layout must have a view with id group of type Group.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView linedetailTopStartbackground;

  @NonNull
  public final ImageView linedetailTopelipse;

  @NonNull
  public final TextView linedetailTophour;

  @NonNull
  public final TextView linedetailToplate;

  @NonNull
  public final SeekBar linedetailTopseekBar;

  @NonNull
  public final TextView linedetailToptext;

  @NonNull
  public final TextView linedetailToptextBinary;

  private LineDetailDashStartItemBinding(@NonNull CardView rootView, @NonNull ImageView dashTop,
      @NonNull Group group, @NonNull ImageView linedetailTopStartbackground,
      @NonNull ImageView linedetailTopelipse, @NonNull TextView linedetailTophour,
      @NonNull TextView linedetailToplate, @NonNull SeekBar linedetailTopseekBar,
      @NonNull TextView linedetailToptext, @NonNull TextView linedetailToptextBinary) {
    this.rootView = rootView;
    this.dashTop = dashTop;
    this.group = group;
    this.linedetailTopStartbackground = linedetailTopStartbackground;
    this.linedetailTopelipse = linedetailTopelipse;
    this.linedetailTophour = linedetailTophour;
    this.linedetailToplate = linedetailToplate;
    this.linedetailTopseekBar = linedetailTopseekBar;
    this.linedetailToptext = linedetailToptext;
    this.linedetailToptextBinary = linedetailToptextBinary;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineDetailDashStartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the card comes back unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineDetailDashStartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only provides layout params, and a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.line_detail_dash_start_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineDetailDashStartItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so a break leaves it naming the first missing child, and
    // nothing after it is searched.
    missingId: {
      id = R.id.dash_top;
      ImageView dashTop = ViewBindings.findChildViewById(rootView, id);
      if (dashTop == null) {
        break missingId;
      }

      // Example: if group is missing, only dash_top has been found; id stays at R.id.group and the
      // remaining seven ids are skipped.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.linedetail_top_startbackground;
      ImageView linedetailTopStartbackground = ViewBindings.findChildViewById(rootView, id);
      if (linedetailTopStartbackground == null) {
        break missingId;
      }

      id = R.id.linedetail_topelipse;
      ImageView linedetailTopelipse = ViewBindings.findChildViewById(rootView, id);
      if (linedetailTopelipse == null) {
        break missingId;
      }

      id = R.id.linedetail_tophour;
      TextView linedetailTophour = ViewBindings.findChildViewById(rootView, id);
      if (linedetailTophour == null) {
        break missingId;
      }

      id = R.id.linedetail_toplate;
      TextView linedetailToplate = ViewBindings.findChildViewById(rootView, id);
      if (linedetailToplate == null) {
        break missingId;
      }

      id = R.id.linedetail_topseekBar;
      // The type is checked only at this assignment; a non-SeekBar view with this id throws
      // ClassCastException instead of reaching the missing-view path.
      SeekBar linedetailTopseekBar = ViewBindings.findChildViewById(rootView, id);
      if (linedetailTopseekBar == null) {
        break missingId;
      }

      id = R.id.linedetail_toptext;
      TextView linedetailToptext = ViewBindings.findChildViewById(rootView, id);
      if (linedetailToptext == null) {
        break missingId;
      }

      id = R.id.linedetail_toptext_binary;
      TextView linedetailToptextBinary = ViewBindings.findChildViewById(rootView, id);
      if (linedetailToptextBinary == null) {
        break missingId;
      }

      // Requires the layout root to be a CardView, otherwise ClassCastException.
      return new LineDetailDashStartItemBinding((CardView) rootView, dashTop, group,
          linedetailTopStartbackground, linedetailTopelipse, linedetailTophour, linedetailToplate,
          linedetailTopseekBar, linedetailToptext, linedetailToptextBinary);
    }
    // The qualified name of the missing id, such as package:id/group, forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
