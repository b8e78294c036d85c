/*
 * Gives typed access to the twelve required views of the fragment_login layout, whose root is a
 * ScrollView rather than a ConstraintLayout. inflate builds the tree and passes its root to bind.
 * bind resolves each id in a fixed order and throws, naming the first id not found. A returned
 * object therefore always has every field set.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCreateAccount;

  @NonNull
  public final Button btnLogin;

  /**
   * The edit fields and the TextInputLayout fields are separate lookups by separate ids, and each
   * one must be present.
   */
  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etUsername;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilUsername;

  @NonNull
  public final TextView tvLoginSubtitle2;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvLoginTitle2;

  @NonNull
  public final TextView tvRecoverPassword;

  @NonNull
  public final TextView tvSupprimerAcc;

  /**
   * Private so objects are only created by bind, after all twelve lookups succeed.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnCreateAccount, @NonNull Button btnLogin,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etUsername,
      @NonNull TextInputLayout tilPassword, @NonNull TextInputLayout tilUsername,
      @NonNull TextView tvLoginSubtitle2, @NonNull TextView tvLoginTitle,
      @NonNull TextView tvLoginTitle2, @NonNull TextView tvRecoverPassword,
      @NonNull TextView tvSupprimerAcc) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCreateAccount = btnCreateAccount;
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.tilPassword = tilPassword;
    this.tilUsername = tilUsername;
    this.tvLoginSubtitle2 = tvLoginSubtitle2;
    this.tvLoginTitle = tvLoginTitle;
    this.tvLoginTitle2 = tvLoginTitle2;
    this.tvRecoverPassword = tvRecoverPassword;
    this.tvSupprimerAcc = tvSupprimerAcc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root, which bind needs. Attaching is then done
    // by addView, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before the lookup, so on a null result the break leaves that view's id. If
    // et_username is missing, the first four lookups succeeded and the message names et_username,
    // whatever else is absent.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches below rootView, so the root itself is never returned for these
      // ids.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_create_account;
      Button btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.til_username;
      TextInputLayout tilUsername = ViewBindings.findChildViewById(rootView, id);
      if (tilUsername == null) {
        break missingId;
      }

      id = R.id.tv_login_subtitle2;
      TextView tvLoginSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_title2;
      TextView tvLoginTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_recover_password;
      TextView tvRecoverPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoverPassword == null) {
        break missingId;
      }

      id = R.id.tv_supprimer_acc;
      TextView tvSupprimerAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvSupprimerAcc == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all twelve lookups passed.
      return new FragmentLoginBinding((ScrollView) rootView, btnBack, btnCreateAccount, btnLogin,
          etPassword, etUsername, tilPassword, tilUsername, tvLoginSubtitle2, tvLoginTitle,
          tvLoginTitle2, tvRecoverPassword, tvSupprimerAcc);
    }
    // getResourceName maps the stored integer id back to its resource name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
