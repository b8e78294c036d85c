/*
 * Empty marker interface with no methods; a type opts in by implementing it.
 */
package com.zalririx.sdk.internal;

public interface SdkMarker {
}
