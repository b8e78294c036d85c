/*
 * Builds the single navigation request from the card-selection sheet back to the
 * purchase-finalizing screen, carrying the chosen AliasItem under the key "card". The static
 * factory and setCard both reject null. When a NavController navigates with the request,
 * getArguments puts the card into a Bundle, using Parcelable or Serializable depending on the
 * AliasItem class, and getActionId selects the graph action.
 */
package com.android.losanna.ui.buy_ticket;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.android.losanna.R;
import com.android.losanna.model.login.AliasItem;

import java.io.Serializable;
import java.util.HashMap;

public class SelectCardBottomSheetFragmentDirections {
  private SelectCardBottomSheetFragmentDirections() {
  }

  @NonNull
  public static ActionSelectCardBottomSheetFragmentToFinalizeBuyTicketFragment actionSelectCardBottomSheetFragmentToFinalizeBuyTicketFragment(
      @NonNull AliasItem card) {
    return new ActionSelectCardBottomSheetFragmentToFinalizeBuyTicketFragment(card);
  }

  @SuppressWarnings("unchecked")
  public static class ActionSelectCardBottomSheetFragmentToFinalizeBuyTicketFragment implements NavDirections {
    /**
     * Holds only the "card" entry, which the constructor always sets, so getCard and getArguments
     * always find an AliasItem.
     */
    private final HashMap arguments = new HashMap();

    private ActionSelectCardBottomSheetFragmentToFinalizeBuyTicketFragment(
        @NonNull AliasItem card) {
      // Null is rejected at runtime, before the map is touched, so a bad call fails here with
      // IllegalArgumentException rather than later during navigation.
      if (card == null) {
        throw new IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("card", card);
    }

    @NonNull
    public ActionSelectCardBottomSheetFragmentToFinalizeBuyTicketFragment setCard(
        @NonNull AliasItem card) {
      if (card == null) {
        throw new IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("card", card);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("card")) {
        AliasItem card = (AliasItem) arguments.get("card");
        // The branch depends on the AliasItem class, not the instance: Parcelable wins if
        // implemented, otherwise Serializable is used, and a class that is neither makes this
        // method throw UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(AliasItem.class) || card == null) {
          __outBundle.putParcelable("card", Parcelable.class.cast(card));
        } else if (Serializable.class.isAssignableFrom(AliasItem.class)) {
          __outBundle.putSerializable("card", Serializable.class.cast(card));
        } else {
          throw new UnsupportedOperationException(AliasItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_selectCardBottomSheetFragment_to_finalizeBuyTicketFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AliasItem getCard() {
      return (AliasItem) arguments.get("card");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSelectCardBottomSheetFragmentToFinalizeBuyTicketFragment that = (ActionSelectCardBottomSheetFragmentToFinalizeBuyTicketFragment) object;
      // Two requests are equal only if both hold the card key, the cards are equal and the action
      // ids match.
      if (arguments.containsKey("card") != that.arguments.containsKey("card")) {
        return false;
      }
      if (getCard() != null ? !getCard().equals(that.getCard()) : that.getCard() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // For a card hash c and an action id a, the result is 31 * (31 + c) + a = 961 + 31c + a,
      // with int overflow wrapping.
      int result = 1;
      result = 31 * result + (getCard() != null ? getCard().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSelectCardBottomSheetFragmentToFinalizeBuyTicketFragment(actionId=" + getActionId() + "){"
          + "card=" + getCard()
          + "}";
    }
  }
}
