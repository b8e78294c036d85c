/*
 * Checked exception that only wraps a cause; its message is the cause's toString, or null when the
 * cause is null.
 */
package com.zalririx.sdk.internal;

public final class SdkException extends Exception {
    public SdkException(Throwable cause) {
        super(cause);
    }
}
