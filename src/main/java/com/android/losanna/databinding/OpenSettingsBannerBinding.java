/*
 * Binds the views of the open_settings_banner layout to typed fields, so callers reach its close
 * image, settings button, text and image button without their own lookups. inflate builds the
 * layout, optionally adds it to a parent, and passes the root to bind. bind builds the holder only
 * when all four children are found, and otherwise throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class OpenSettingsBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonGeoClose;

  @NonNull
  public final Button buttonGeoSettings;

  @NonNull
  public final TextView geoTextDes;

  @NonNull
  public final ImageButton imageView;

  private OpenSettingsBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonGeoClose, @NonNull Button buttonGeoSettings,
      @NonNull TextView geoTextDes, @NonNull ImageButton imageView) {
    this.rootView = rootView;
    this.buttonGeoClose = buttonGeoClose;
    this.buttonGeoSettings = buttonGeoSettings;
    this.geoTextDes = geoTextDes;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenSettingsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's own layout_ attributes get no parent to resolve against,
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenSettingsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so layout params are built for it, while attaching stays a
    // separate, explicit step; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.open_settings_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenSettingsBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    // Any break jumps past the return to the error path, so reaching the constructor means all
    // four lookups succeeded.
    missingId: {
      id = R.id.button_geo_close;
      ImageView buttonGeoClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonGeoClose == null) {
        break missingId;
      }

      id = R.id.button_geo_settings;
      Button buttonGeoSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonGeoSettings == null) {
        break missingId;
      }

      id = R.id.geo_text_des;
      TextView geoTextDes = ViewBindings.findChildViewById(rootView, id);
      if (geoTextDes == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageButton imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails.
      return new OpenSettingsBannerBinding((ConstraintLayout) rootView, buttonGeoClose,
          buttonGeoSettings, geoTextDes, imageView);
    }
    // The numeric id is turned back into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
