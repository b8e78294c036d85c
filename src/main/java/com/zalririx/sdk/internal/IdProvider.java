/*
 * Single-method source of a String identifier, returned by provideId.
 */
package com.zalririx.sdk.internal;

public interface IdProvider {
    String provideId();
}
