/*
 * Wraps the line_detail_dash_center_item layout as one CardView root plus eleven public final
 * child views: six ImageViews, four TextViews and a SeekBar. Both inflate overloads route through
 * bind, which resolves the children in a fixed order and throws on the first one that is absent,
 * so a caller never gets a partly filled binding. Unlike the start and end item bindings here, it
 * holds both dash_top and dash_bot.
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

public final class LineDetailDashCenterItemBinding implements ViewBinding {
  /**
   * Private and reachable only via getRoot; set by casting the view handed to bind.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Only this center item binds dash_bot; the start and end items bind dash_top alone.
   */
  @NonNull
  public final ImageView dashBot;

  @NonNull
  public final ImageView dashTop;

  @NonNull
  public final ImageView linedetailCenterCenterbackground;

  @NonNull
  public final ImageView linedetailCenterEndbackground;

  @NonNull
  public final ImageView linedetailCenterStartbackground;

  @NonNull
  public final ImageView linedetailCenterelipse;

  @NonNull
  public final TextView linedetailCenterhour;

  @NonNull
  public final TextView linedetailCenterlate;

  @NonNull
  public final SeekBar linedetailCenterseekBar;

  @NonNull
  public final TextView linedetailCentertext;

  @NonNull
  public final TextView linedetailCentertextBinary;

  private LineDetailDashCenterItemBinding(@NonNull CardView rootView, @NonNull ImageView dashBot,
      @NonNull ImageView dashTop, @NonNull ImageView linedetailCenterCenterbackground,
      @NonNull ImageView linedetailCenterEndbackground,
      @NonNull ImageView linedetailCenterStartbackground, @NonNull ImageView linedetailCenterelipse,
      @NonNull TextView linedetailCenterhour, @NonNull TextView linedetailCenterlate,
      @NonNull SeekBar linedetailCenterseekBar, @NonNull TextView linedetailCentertext,
      @NonNull TextView linedetailCentertextBinary) {
    this.rootView = rootView;
    this.dashBot = dashBot;
    this.dashTop = dashTop;
    this.linedetailCenterCenterbackground = linedetailCenterCenterbackground;
    this.linedetailCenterEndbackground = linedetailCenterEndbackground;
    this.linedetailCenterStartbackground = linedetailCenterStartbackground;
    this.linedetailCenterelipse = linedetailCenterelipse;
    this.linedetailCenterhour = linedetailCenterhour;
    this.linedetailCenterlate = linedetailCenterlate;
    this.linedetailCenterseekBar = linedetailCenterseekBar;
    this.linedetailCentertext = linedetailCentertext;
    this.linedetailCentertextBinary = linedetailCentertextBinary;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineDetailDashCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params are applied and the card is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineDetailDashCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false for the inflater while parent still shapes layout params; a true
    // attachToParent adds the view below and needs a non-null parent.
    View root = inflater.inflate(R.layout.line_detail_dash_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineDetailDashCenterItemBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so a break leaves it naming the first missing view, and
    // the lookups after it never run.
    missingId: {
      id = R.id.dash_bot;
      ImageView dashBot = ViewBindings.findChildViewById(rootView, id);
      if (dashBot == null) {
        break missingId;
      }

      id = R.id.dash_top;
      ImageView dashTop = ViewBindings.findChildViewById(rootView, id);
      if (dashTop == null) {
        break missingId;
      }

      id = R.id.linedetail_center_centerbackground;
      ImageView linedetailCenterCenterbackground = ViewBindings.findChildViewById(rootView, id);
      if (linedetailCenterCenterbackground == null) {
        break missingId;
      }

      // Example: if linedetail_center_endbackground is missing, dash_bot, dash_top and the center
      // background are already found, id stays at this id, and the seven remaining ids are never
      // searched.
      id = R.id.linedetail_center_endbackground;
      ImageView linedetailCenterEndbackground = ViewBindings.findChildViewById(rootView, id);
      if (linedetailCenterEndbackground == null) {
        break missingId;
      }

      id = R.id.linedetail_center_startbackground;
      ImageView linedetailCenterStartbackground = ViewBindings.findChildViewById(rootView, id);
      if (linedetailCenterStartbackground == null) {
        break missingId;
      }

      id = R.id.linedetail_centerelipse;
      ImageView linedetailCenterelipse = ViewBindings.findChildViewById(rootView, id);
      if (linedetailCenterelipse == null) {
        break missingId;
      }

      id = R.id.linedetail_centerhour;
      TextView linedetailCenterhour = ViewBindings.findChildViewById(rootView, id);
      if (linedetailCenterhour == null) {
        break missingId;
      }

      id = R.id.linedetail_centerlate;
      TextView linedetailCenterlate = ViewBindings.findChildViewById(rootView, id);
      if (linedetailCenterlate == null) {
        break missingId;
      }

      id = R.id.linedetail_centerseekBar;
      // The lookup is generic, so the type is checked only on this assignment; a view with this id
      // that is not a SeekBar throws ClassCastException instead of breaking out.
      SeekBar linedetailCenterseekBar = ViewBindings.findChildViewById(rootView, id);
      if (linedetailCenterseekBar == null) {
        break missingId;
      }

      id = R.id.linedetail_centertext;
      TextView linedetailCentertext = ViewBindings.findChildViewById(rootView, id);
      if (linedetailCentertext == null) {
        break missingId;
      }

      id = R.id.linedetail_centertext_binary;
      TextView linedetailCentertextBinary = ViewBindings.findChildViewById(rootView, id);
      if (linedetailCentertextBinary == null) {
        break missingId;
      }

      // Needs the layout root to be a CardView, otherwise ClassCastException.
      return new LineDetailDashCenterItemBinding((CardView) rootView, dashBot, dashTop,
          linedetailCenterCenterbackground, linedetailCenterEndbackground,
          linedetailCenterStartbackground, linedetailCenterelipse, linedetailCenterhour,
          linedetailCenterlate, linedetailCenterseekBar, linedetailCentertext,
          linedetailCentertextBinary);
    }
    // Turns the stored id into its qualified name, such as package:id/dash_bot, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
