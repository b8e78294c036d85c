package com.zalririx.sdk.internal;

/**
 * Simple event used to inform that a mocked location has arrived.
 */
public final class MockedPositionReceived implements JourneyEvent {
  public static final MockedPositionReceived INSTANCE = new MockedPositionReceived();

  private MockedPositionReceived() {
  }

  @Override
  public boolean equals(Object other) {
    if (((this) == (other))) {
      return true;
    }
    if (!(other instanceof MockedPositionReceived)) {
      return false;
    }
    MockedPositionReceived event = (MockedPositionReceived) other;
    return true;
  }

  @Override
  public int hashCode() {
    // Every instance equals every other, so the hash must be a fixed value to stay consistent with
    // equals.
    return 538559840;
  }

  @Override
  public String toString() {
    return "MockedPositionReceived";
  }
}
