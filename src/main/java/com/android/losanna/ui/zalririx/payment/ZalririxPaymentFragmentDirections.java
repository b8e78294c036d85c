/*
 * Exposes one navigation action, from the payment screen to the payment types screen, returned as
 * an ActionOnlyNavDirections that carries its action id and no arguments.
 */
package com.android.losanna.ui.zalririx.payment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class ZalririxPaymentFragmentDirections {
  private ZalririxPaymentFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionZalririxPaymentFragmentToZalririxPaymentTypesFragment() {
    return new ActionOnlyNavDirections(R.id.action_zalririxPaymentFragment_to_zalririxPaymentTypesFragment);
  }
}
