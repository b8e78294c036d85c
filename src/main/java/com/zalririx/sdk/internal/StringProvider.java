package com.zalririx.sdk.internal;

/**
 * Interface for string producers.
 *
 */
public interface StringProvider {
    /**
     * Returns the produced string. This interface declares no null contract.
     */
    String string();
}
