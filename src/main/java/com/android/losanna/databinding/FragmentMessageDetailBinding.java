/*
 * Gives typed access to thirteen views of the message detail layout, held in final fields next to
 * the ConstraintLayout root. Callers inflate the layout through inflate, which forwards the new
 * root to bind, or they call bind on a root they already have. bind requires all thirteen ids: it
 * looks them up in a fixed order and, at the first null, throws a NullPointerException naming the
 * missing id's resource. One looked-up child, lytMessageInformation, is itself a ConstraintLayout,
 * separate from the root that getRoot returns.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentMessageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBackMessage;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final ImageView ivMessagePriority;

  @NonNull
  public final ImageView ivMsgArrow;

  @NonNull
  public final ImageView ivTransportation;

  @NonNull
  public final LinearLayout llMessageIcons;

  /**
   * A child ConstraintLayout found by id and distinct from rootView; getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout lytMessageInformation;

  @NonNull
  public final TextView tvBusNumber;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView txtMessageInformation;

  @NonNull
  public final TextView txtMessageInformation2;

  /**
   * Reached only from bind once all thirteen lookups succeed, so each field is non-null from
   * construction on.
   */
  private FragmentMessageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBackMessage, @NonNull ImageView ivBell,
      @NonNull ImageView ivMessagePriority, @NonNull ImageView ivMsgArrow,
      @NonNull ImageView ivTransportation, @NonNull LinearLayout llMessageIcons,
      @NonNull ConstraintLayout lytMessageInformation, @NonNull TextView tvBusNumber,
      @NonNull TextView tvMessageContent, @NonNull TextView tvMessageTime,
      @NonNull TextView tvMessageTitle, @NonNull TextView txtMessageInformation,
      @NonNull TextView txtMessageInformation2) {
    this.rootView = rootView;
    this.btnBackMessage = btnBackMessage;
    this.ivBell = ivBell;
    this.ivMessagePriority = ivMessagePriority;
    this.ivMsgArrow = ivMsgArrow;
    this.ivTransportation = ivTransportation;
    this.llMessageIcons = llMessageIcons;
    this.lytMessageInformation = lytMessageInformation;
    this.tvBusNumber = tvBusNumber;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageTime = tvMessageTime;
    this.tvMessageTitle = tvMessageTitle;
    this.txtMessageInformation = txtMessageInformation;
    this.txtMessageInformation2 = txtMessageInformation2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, typed as ConstraintLayout because bind cast it to that type.
    return rootView;
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's XML layout params are discarded, and the caller supplies
    // params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params, because attachToRoot is false; addView does the
    // attaching, so attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back_message;
      // The lookup result is unchecked until assignment, so a btn_back_message view of another
      // class throws ClassCastException instead of taking the null path.
      ImageButton btnBackMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnBackMessage == null) {
        break missingId;
      }

      id = R.id.iv_bell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.iv_message_priority;
      ImageView ivMessagePriority = ViewBindings.findChildViewById(rootView, id);
      if (ivMessagePriority == null) {
        break missingId;
      }

      id = R.id.iv_msg_arrow;
      ImageView ivMsgArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgArrow == null) {
        break missingId;
      }

      id = R.id.iv_transportation;
      ImageView ivTransportation = ViewBindings.findChildViewById(rootView, id);
      if (ivTransportation == null) {
        break missingId;
      }

      id = R.id.ll_message_icons;
      LinearLayout llMessageIcons = ViewBindings.findChildViewById(rootView, id);
      if (llMessageIcons == null) {
        break missingId;
      }

      // Containers are found the same way as leaf views; any view with this id under the root
      // qualifies, provided it is a ConstraintLayout.
      id = R.id.lytMessageInformation;
      ConstraintLayout lytMessageInformation = ViewBindings.findChildViewById(rootView, id);
      if (lytMessageInformation == null) {
        break missingId;
      }

      id = R.id.tv_bus_number;
      TextView tvBusNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBusNumber == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.txtMessageInformation;
      TextView txtMessageInformation = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageInformation == null) {
        break missingId;
      }

      id = R.id.txtMessageInformation2;
      TextView txtMessageInformation2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageInformation2 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, because several adjacent
      // parameters share the TextView type and a swap would still compile.
      return new FragmentMessageDetailBinding((ConstraintLayout) rootView, btnBackMessage, ivBell,
          ivMessagePriority, ivMsgArrow, ivTransportation, llMessageIcons, lytMessageInformation,
          tvBusNumber, tvMessageContent, tvMessageTime, tvMessageTitle, txtMessageInformation,
          txtMessageInformation2);
    }
    // With iv_bell and txtMessageInformation2 both missing, the break happens at iv_bell and only
    // that resource name is reported; getResourceName returns it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
