/*
 * Holds typed references to the path text, radio button and radio group of
 * R.layout.stopdetails_menu_item, whose root is a LinearLayout. bind finds the three children or
 * throws NullPointerException naming the first missing id, then exposes the root twice, through
 * getRoot and as llStopdetailsMenuItem.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class StopdetailsMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: it is the root carrying its own id, not a separate child.
   */
  @NonNull
  public final LinearLayout llStopdetailsMenuItem;

  @NonNull
  public final TextView pathText;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioGroup radioGroup;

  private StopdetailsMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStopdetailsMenuItem, @NonNull TextView pathText,
      @NonNull RadioButton radioButton, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.llStopdetailsMenuItem = llStopdetailsMenuItem;
    this.pathText = pathText;
    this.radioButton = radioButton;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopdetailsMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopdetailsMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added below, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.stopdetails_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopdetailsMenuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is path_text, radioButton, radioGroup; the first absent one is the id reported.
    missingId: {
      id = R.id.path_text;
      TextView pathText = ViewBindings.findChildViewById(rootView, id);
      if (pathText == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById skips the view it starts from, so an id set on the root
      // cannot be found by lookup; the root is cast and reused instead, which also means the root
      // must be a LinearLayout.
      LinearLayout llStopdetailsMenuItem = (LinearLayout) rootView;

      return new StopdetailsMenuItemBinding((LinearLayout) rootView, llStopdetailsMenuItem,
          pathText, radioButton, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
