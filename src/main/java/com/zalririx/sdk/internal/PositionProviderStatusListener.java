/*
 * Declares one callback that receives each new PositionProviderStatus.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.PositionProviderStatus;

public interface PositionProviderStatusListener {
      void onStatusChanged(PositionProviderStatus status);
}
