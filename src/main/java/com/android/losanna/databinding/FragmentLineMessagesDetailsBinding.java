/*
 * Gives typed access to the three required views of the fragment_line_messages_details layout.
 * inflate builds the tree and passes its root to bind. bind finds each child by id in order and
 * throws, naming the first absent id, instead of returning a partial object.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentLineMessagesDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCloseButton;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final TextView tvTripMsgs;

  private FragmentLineMessagesDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCloseButton, @NonNull RecyclerView rvMessages,
      @NonNull TextView tvTripMsgs) {
    this.rootView = rootView;
    this.btnCloseButton = btnCloseButton;
    this.rvMessages = rvMessages;
    this.tvTripMsgs = tvTripMsgs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineMessagesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineMessagesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below because inflating with attach on would return
    // the parent, while bind needs the new root. A true flag with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.fragment_line_messages_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineMessagesDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves the id of the missing view. If rv_messages
    // is absent, btn_close_button has already matched and the exception names rv_messages.
    missingId: {
      id = R.id.btn_close_button;
      ImageView btnCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseButton == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.tv_trip_msgs;
      TextView tvTripMsgs = ViewBindings.findChildViewById(rootView, id);
      if (tvTripMsgs == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentLineMessagesDetailsBinding((ConstraintLayout) rootView, btnCloseButton,
          rvMessages, tvTripMsgs);
    }
    // getResourceName maps the integer id left by the break to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
