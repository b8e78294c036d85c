/*
 * Holds typed references to the lines and stops tab buttons of R.layout.tab_button_active_1 under
 * a ConstraintLayout root. Both inflate overloads inflate the layout and end in bind, which throws
 * NullPointerException naming the first of the two ids it cannot find.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class TabButtonActive1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button linesTabButton;

  @NonNull
  public final Button stopsTabButton;

  /**
   * Reachable only through bind, so both buttons are non-null.
   */
  private TabButtonActive1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button linesTabButton, @NonNull Button stopsTabButton) {
    this.rootView = rootView;
    this.linesTabButton = linesTabButton;
    this.stopsTabButton = stopsTabButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabButtonActive1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabButtonActive1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only shapes layout params; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.tab_button_active_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabButtonActive1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // lines_tab_button is checked before stops_tab_button, so a layout missing both reports
    // lines_tab_button.
    missingId: {
      id = R.id.lines_tab_button;
      Button linesTabButton = ViewBindings.findChildViewById(rootView, id);
      if (linesTabButton == null) {
        break missingId;
      }

      id = R.id.stops_tab_button;
      Button stopsTabButton = ViewBindings.findChildViewById(rootView, id);
      if (stopsTabButton == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException at this cast.
      return new TabButtonActive1Binding((ConstraintLayout) rootView, linesTabButton,
          stopsTabButton);
    }
    // Turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
