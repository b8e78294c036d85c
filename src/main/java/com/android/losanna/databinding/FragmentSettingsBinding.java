/*
 * Binds the fragment_settings layout's back button, two SwitchCompat toggles and a text view to
 * typed final fields. The inflate overloads inflate the layout and pass it to bind, which looks up
 * the four ids in order and throws with the first absent one. Unlike the other bindings, its root
 * is a LinearLayout, which getRoot returns.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * This class holds references (bindings) to all views with IDs in the
 * layout file.
 *
 * Use FragmentSettingsBinding.inflate to create a new instance.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The root is typed LinearLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final SwitchCompat scGeo;

  @NonNull
  public final SwitchCompat scPush;

  @NonNull
  public final TextView tvSpan;

  /**
   * Private, so instances come only from bind after all four views were found non-null.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBack,
      @NonNull SwitchCompat scGeo, @NonNull SwitchCompat scPush, @NonNull TextView tvSpan) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.scGeo = scGeo;
    this.scPush = scPush;
    this.tvSpan = tvSpan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only shapes the root's layout params, and addView
    // below attaches when asked. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Checks stop at the first null: if sc_geo and tv_span were both absent, the block exits at
    // sc_geo and only that id is named.
    missingId: {
      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.sc_geo;
      SwitchCompat scGeo = ViewBindings.findChildViewById(rootView, id);
      if (scGeo == null) {
        break missingId;
      }

      id = R.id.sc_push;
      SwitchCompat scPush = ViewBindings.findChildViewById(rootView, id);
      if (scPush == null) {
        break missingId;
      }

      id = R.id.tv_span;
      TextView tvSpan = ViewBindings.findChildViewById(rootView, id);
      if (tvSpan == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; another type throws
      // ClassCastException.
      return new FragmentSettingsBinding((LinearLayout) rootView, ibBack, scGeo, scPush, tvSpan);
    }
    // Reached only via break, so id is the first absent view's id, turned into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
