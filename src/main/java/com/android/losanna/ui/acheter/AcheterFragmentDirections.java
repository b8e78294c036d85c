/*
 * Supplies navigation requests that leave the purchase screen and carry no values, with one static
 * factory per graph action. Each factory returns an ActionOnlyNavDirections holding only its R.id
 * action id. Its getArguments therefore yields an empty Bundle, and the destination receives
 * nothing from this screen.
 */
package com.android.losanna.ui.acheter;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class AcheterFragmentDirections {
  /**
   * The constructor is private so the class is only used through its static factories, each of
   * which builds a new request per call.
   */
  private AcheterFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAcheterFragmentToZalririxTutorialFragment() {
    return new ActionOnlyNavDirections(R.id.action_acheterFragment_to_zalririxTutorialFragment);
  }

  @NonNull
  public static NavDirections actionAcheterFragmentToZalririxMenuFragment() {
    return new ActionOnlyNavDirections(R.id.action_acheterFragment_to_zalririxMenuFragment);
  }

  @NonNull
  public static NavDirections actionAcheterFragmentToZalririxTicketFragment() {
    return new ActionOnlyNavDirections(R.id.action_acheterFragment_to_zalririxTicketFragment);
  }

  @NonNull
  public static NavDirections actionAcheterFragmentToZalririxSuccessPageFragment() {
    return new ActionOnlyNavDirections(R.id.action_acheterFragment_to_zalririxSuccessPageFragment);
  }

  @NonNull
  public static NavDirections actionAcheterFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_acheterFragment_to_loginFragment);
  }

  @NonNull
  public static NavDirections actionAcheterFragmentToZalririxNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_acheterFragment_to_zalririxNavGraph);
  }
}
