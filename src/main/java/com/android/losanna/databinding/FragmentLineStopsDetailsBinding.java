/*
 * Gives typed access to the root and the thirteen required child views of the
 * fragment_line_stops_details layout. inflate creates the tree and hands the root to bind, and
 * bind can also be called on an existing tree. bind checks ids strictly one after another and
 * stops at the first absent one, so an object exists only when every field can be filled.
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

public final class FragmentLineStopsDetailsBinding implements ViewBinding {
  /**
   * Private root typed as ConstraintLayout. getRoot returns it, and bind casts the incoming view
   * to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button AllerLabel;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView linedetailBusnumber;

  @NonNull
  public final TextView linedetailLineText;

  @NonNull
  public final ImageView linedetailTransportVector;

  @NonNull
  public final ImageButton linedetailsBackButton;

  @NonNull
  public final TextView linedetailsNumberStops;

  @NonNull
  public final TextView linedetailsNumberStops2;

  @NonNull
  public final TextView linedetailsNumberStops3;

  @NonNull
  public final RecyclerView linedetailsRv;

  @NonNull
  public final Button stopsLabel;

  /**
   * Found among the descendants of the root, so it is never rootView itself even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout tabLayout;

  /**
   * Only bind calls this constructor, after every lookup returned a view, which is what makes the
   * NonNull marks on the fields hold.
   */
  private FragmentLineStopsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button AllerLabel, @NonNull View divider, @NonNull ImageView imageView8,
      @NonNull TextView linedetailBusnumber, @NonNull TextView linedetailLineText,
      @NonNull ImageView linedetailTransportVector, @NonNull ImageButton linedetailsBackButton,
      @NonNull TextView linedetailsNumberStops, @NonNull TextView linedetailsNumberStops2,
      @NonNull TextView linedetailsNumberStops3, @NonNull RecyclerView linedetailsRv,
      @NonNull Button stopsLabel, @NonNull ConstraintLayout tabLayout) {
    this.rootView = rootView;
    this.AllerLabel = AllerLabel;
    this.divider = divider;
    this.imageView8 = imageView8;
    this.linedetailBusnumber = linedetailBusnumber;
    this.linedetailLineText = linedetailLineText;
    this.linedetailTransportVector = linedetailTransportVector;
    this.linedetailsBackButton = linedetailsBackButton;
    this.linedetailsNumberStops = linedetailsNumberStops;
    this.linedetailsNumberStops2 = linedetailsNumberStops2;
    this.linedetailsNumberStops3 = linedetailsNumberStops3;
    this.linedetailsRv = linedetailsRv;
    this.stopsLabel = stopsLabel;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineStopsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineStopsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off here because inflating with attach on returns the parent instead of
    // the new root. The flag is honored by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_line_stops_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineStopsDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id first and then looks it up, so a null result breaks out with id
    // still naming that view. If linedetails_numberStops2 is missing, the preceding eight lookups
    // succeeded. The message then names linedetails_numberStops2 even if numberStops3 or later
    // views are also absent.
    missingId: {
      id = R.id.Aller_label;
      // findChildViewById searches the children of rootView and their descendants, so a view
      // nested at any depth below the root is found.
      Button AllerLabel = ViewBindings.findChildViewById(rootView, id);
      if (AllerLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.linedetail_busnumber;
      TextView linedetailBusnumber = ViewBindings.findChildViewById(rootView, id);
      if (linedetailBusnumber == null) {
        break missingId;
      }

      id = R.id.linedetail_line_text;
      TextView linedetailLineText = ViewBindings.findChildViewById(rootView, id);
      if (linedetailLineText == null) {
        break missingId;
      }

      id = R.id.linedetail_transport_vector;
      ImageView linedetailTransportVector = ViewBindings.findChildViewById(rootView, id);
      if (linedetailTransportVector == null) {
        break missingId;
      }

      id = R.id.linedetails_back_button;
      ImageButton linedetailsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (linedetailsBackButton == null) {
        break missingId;
      }

      id = R.id.linedetails_numberStops;
      TextView linedetailsNumberStops = ViewBindings.findChildViewById(rootView, id);
      if (linedetailsNumberStops == null) {
        break missingId;
      }

      id = R.id.linedetails_numberStops2;
      TextView linedetailsNumberStops2 = ViewBindings.findChildViewById(rootView, id);
      if (linedetailsNumberStops2 == null) {
        break missingId;
      }

      id = R.id.linedetails_numberStops3;
      TextView linedetailsNumberStops3 = ViewBindings.findChildViewById(rootView, id);
      if (linedetailsNumberStops3 == null) {
        break missingId;
      }

      id = R.id.linedetails_rv;
      RecyclerView linedetailsRv = ViewBindings.findChildViewById(rootView, id);
      if (linedetailsRv == null) {
        break missingId;
      }

      id = R.id.stops_label;
      Button stopsLabel = ViewBindings.findChildViewById(rootView, id);
      if (stopsLabel == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups passed; a root of another class fails here with
      // ClassCastException.
      return new FragmentLineStopsDetailsBinding((ConstraintLayout) rootView, AllerLabel, divider,
          imageView8, linedetailBusnumber, linedetailLineText, linedetailTransportVector,
          linedetailsBackButton, linedetailsNumberStops, linedetailsNumberStops2,
          linedetailsNumberStops3, linedetailsRv, stopsLabel, tabLayout);
    }
    // getResourceName converts the integer id left by the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, never by returning
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
