/*
 * Implements DispatcherProvider by forwarding each of the three methods to
 * DispatcherProvider.DefaultImpls with this, which is how Java reaches the interface's Kotlin
 * default bodies.
 */
package com.zalririx.sdk.internal;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatchers implements DispatcherProvider {

    @Override
    public CoroutineDispatcher mainDispatcher() {
        return DispatcherProvider.DefaultImpls.mainDispatcher(this);
    }

    @Override
    public CoroutineDispatcher defaultDispatcher() {
        return DispatcherProvider.DefaultImpls.defaultDispatcher(this);
    }

    @Override
    public CoroutineDispatcher ioDispatcher() {
        return DispatcherProvider.DefaultImpls.ioDispatcher(this);
    }
}
