/*
 * Gives typed, non-null references to the nineteen identified views of the
 * zalririx_ticket_fragment layout, under a ConstraintLayout root. inflate builds the tree from the
 * layout resource and forwards its root to bind. bind resolves each ID in a fixed order and
 * creates the binding only when all are present. Instances are immutable holders, and all later
 * access to the views goes through the public final fields and getRoot.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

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
public final class ZalririxTicketFragmentBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot. The root is also the view that bind
   * searched beneath.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once from the value bind found for the matching ID. None
   * can be null, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ImageButton btnZalririxTicketClose;

  /**
   * The three numbered image fields are looked up like every other field, so the layout must keep
   * all three IDs or binding fails.
   */
  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imageViewTicketZalririx;

  @NonNull
  public final TextView tvZalririxFqCode;

  @NonNull
  public final TextView tvZalririxTicketArrival;

  @NonNull
  public final TextView tvZalririxTicketClass;

  @NonNull
  public final TextView tvZalririxTicketDeparture;

  @NonNull
  public final TextView tvZalririxTicketDesStop;

  @NonNull
  public final TextView tvZalririxTicketDesValidate;

  @NonNull
  public final TextView tvZalririxTicketId;

  @NonNull
  public final TextView tvZalririxTicketIdLabel;

  @NonNull
  public final TextView tvZalririxTicketName;

  @NonNull
  public final TextView tvZalririxTicketStop;

  @NonNull
  public final TextView tvZalririxTicketTile;

  @NonNull
  public final TextView tvZalririxTicketTime;

  @NonNull
  public final TextView tvZalririxTicketTimeDes;

  @NonNull
  public final TextView tvZalririxTicketValidate;

  /**
   * The parameter order must match the argument order in the call at the end of bind. Since every
   * parameter has a view type, the compiler does not catch two swapped arguments.
   */
  private ZalririxTicketFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnZalririxTicketClose, @NonNull ImageView imageView18,
      @NonNull ImageView imageView19, @NonNull ImageView imageView20,
      @NonNull ImageView imageViewTicketZalririx, @NonNull TextView tvZalririxFqCode,
      @NonNull TextView tvZalririxTicketArrival, @NonNull TextView tvZalririxTicketClass,
      @NonNull TextView tvZalririxTicketDeparture, @NonNull TextView tvZalririxTicketDesStop,
      @NonNull TextView tvZalririxTicketDesValidate, @NonNull TextView tvZalririxTicketId,
      @NonNull TextView tvZalririxTicketIdLabel, @NonNull TextView tvZalririxTicketName,
      @NonNull TextView tvZalririxTicketStop, @NonNull TextView tvZalririxTicketTile,
      @NonNull TextView tvZalririxTicketTime, @NonNull TextView tvZalririxTicketTimeDes,
      @NonNull TextView tvZalririxTicketValidate) {
    // Plain assignments with no checks; the guarantee that nothing is null comes entirely from
    // bind.
    this.rootView = rootView;
    this.btnZalririxTicketClose = btnZalririxTicketClose;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.imageView20 = imageView20;
    this.imageViewTicketZalririx = imageViewTicketZalririx;
    this.tvZalririxFqCode = tvZalririxFqCode;
    this.tvZalririxTicketArrival = tvZalririxTicketArrival;
    this.tvZalririxTicketClass = tvZalririxTicketClass;
    this.tvZalririxTicketDeparture = tvZalririxTicketDeparture;
    this.tvZalririxTicketDesStop = tvZalririxTicketDesStop;
    this.tvZalririxTicketDesValidate = tvZalririxTicketDesValidate;
    this.tvZalririxTicketId = tvZalririxTicketId;
    this.tvZalririxTicketIdLabel = tvZalririxTicketIdLabel;
    this.tvZalririxTicketName = tvZalririxTicketName;
    this.tvZalririxTicketStop = tvZalririxTicketStop;
    this.tvZalririxTicketTile = tvZalririxTicketTile;
    this.tvZalririxTicketTime = tvZalririxTicketTime;
    this.tvZalririxTicketTimeDes = tvZalririxTicketTimeDes;
    this.tvZalririxTicketValidate = tvZalririxTicketValidate;
  }

  /**
   * Returns the stored ConstraintLayout, so a caller can use it directly without casting it back
   * from View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalririxTicketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout parameters for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalririxTicketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach set to false lets the root receive layout parameters
    // suited to that parent without being added to it yet.
    View root = inflater.inflate(R.layout.zalririx_ticket_fragment, parent, false);
    // Attaching here rather than through the inflater keeps root pointing at the layout's own root
    // view, which is what bind needs. A true flag with a null parent fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalririxTicketFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error code below, with
    // id left at the failing value.
    missingId: {
      // id is updated before each lookup, so at the moment of a break it always names the view
      // that just came back null.
      id = R.id.btn_zalririx_ticket_close;
      ImageButton btnZalririxTicketClose = ViewBindings.findChildViewById(rootView, id);
      if (btnZalririxTicketClose == null) {
        break missingId;
      }

      // Lookups search the views beneath rootView, not rootView itself. Each result is checked for
      // null before the next lookup, which stops the search at the first gap.
      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.imageViewTicketZalririx;
      ImageView imageViewTicketZalririx = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTicketZalririx == null) {
        break missingId;
      }

      // The search order follows this sequence, not the order of the views in the layout. If
      // tv_zalririx_fq_code and tv_zalririx_ticket_id are both absent, only tv_zalririx_fq_code is
      // reported.
      id = R.id.tv_zalririx_fq_code;
      TextView tvZalririxFqCode = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxFqCode == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_ticket_arrival;
      TextView tvZalririxTicketArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxTicketArrival == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_ticket_class;
      TextView tvZalririxTicketClass = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxTicketClass == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_ticket_departure;
      TextView tvZalririxTicketDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxTicketDeparture == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_ticket_des_stop;
      TextView tvZalririxTicketDesStop = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxTicketDesStop == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_ticket_des_validate;
      TextView tvZalririxTicketDesValidate = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxTicketDesValidate == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_ticket_id;
      TextView tvZalririxTicketId = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxTicketId == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_ticket_id_label;
      TextView tvZalririxTicketIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxTicketIdLabel == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_ticket_name;
      TextView tvZalririxTicketName = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxTicketName == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_ticket_stop;
      TextView tvZalririxTicketStop = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxTicketStop == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_ticket_tile;
      TextView tvZalririxTicketTile = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxTicketTile == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_ticket_time;
      TextView tvZalririxTicketTime = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxTicketTime == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_ticket_time_des;
      TextView tvZalririxTicketTimeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxTicketTimeDes == null) {
        break missingId;
      }

      // This is the last required view. Reaching the return below means all nineteen lookups
      // succeeded.
      id = R.id.tv_zalririx_ticket_validate;
      TextView tvZalririxTicketValidate = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxTicketValidate == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws a ClassCastException if bind is given a root of
      // another class, even when every child view was found.
      return new ZalririxTicketFragmentBinding((ConstraintLayout) rootView, btnZalririxTicketClose,
          imageView18, imageView19, imageView20, imageViewTicketZalririx, tvZalririxFqCode,
          tvZalririxTicketArrival, tvZalririxTicketClass, tvZalririxTicketDeparture,
          tvZalririxTicketDesStop, tvZalririxTicketDesValidate, tvZalririxTicketId,
          tvZalririxTicketIdLabel, tvZalririxTicketName, tvZalririxTicketStop, tvZalririxTicketTile,
          tvZalririxTicketTime, tvZalririxTicketTimeDes, tvZalririxTicketValidate);
    }
    // Produces a readable name such as package:id/tv_zalririx_ticket_id for the message, in place
    // of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for a missing layout view, so callers that catch it around bind
    // also catch this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
