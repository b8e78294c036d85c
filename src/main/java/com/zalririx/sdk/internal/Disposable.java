package com.zalririx.sdk.internal;

public interface Disposable {
    /**
     * Only reports whether the app is in the foreground. No dispose method is declared here.
     */
    boolean isInForeground();
}
