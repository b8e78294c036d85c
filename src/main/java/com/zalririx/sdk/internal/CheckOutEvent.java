package com.zalririx.sdk.internal;

/**
 * Event representing passenger checking out.
 */
public final class CheckOutEvent implements JourneyEvent {
  private final boolean fromWarning;

  public CheckOutEvent(boolean fromWarning) {
    this.fromWarning = fromWarning;
  }

  @Override
  public boolean equals(Object other) {
    if (((this) == (other))) {
      return true;
    }
    if (!(other instanceof CheckOutEvent)) {
      return false;
    }
    CheckOutEvent event = (CheckOutEvent) other;
    // Two check-outs are equal only when fromWarning matches. hashCode uses the same field so the
    // two stay consistent.
    return ((this.fromWarning) == (event.fromWarning));
  }

  @Override
  public int hashCode() {
    return Boolean.hashCode(this.fromWarning);
  }

  @Override
  public String toString() {
    return "CheckOut(fromWarning=" + this.fromWarning + ")";
  }
}
