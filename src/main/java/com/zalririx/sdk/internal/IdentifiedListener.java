/*
 * Exposes a String id through getId and receives one through onIdentified.
 */
package com.zalririx.sdk.internal;

public interface IdentifiedListener {
    String getId();

    void onIdentified(String id);
}
