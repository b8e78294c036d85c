package com.zalririx.sdk.internal;

public interface Disposable {
    /**
     * Only reports disposal state. No dispose method is declared here.
     */
    boolean isDisposed();
}
