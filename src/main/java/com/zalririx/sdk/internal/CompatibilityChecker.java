/*
 * Exposes the current CompatibilityRest, lets a callback register to receive CompatibilityRest
 * values, and offers a reset.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.adapters.json.CompatibilityRest;

/**
 * Compatibility state interface.
 */
public interface CompatibilityChecker {
    CompatibilityRest currentCompatibility();
    void register(CompatibilityCallback callback);
    void reset();

    interface CompatibilityCallback {
        void onCompatibility(CompatibilityRest compatibilityRest);
    }
}
