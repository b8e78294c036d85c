/*
 * Exposes only a static method that hands SdkModule's OkHttp Dispatcher to Dagger, throwing
 * NullPointerException if the module returns null.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Dispatcher;

public abstract class DispatcherFactory implements Factory<Dispatcher> {
    public static Dispatcher provideDispatcher(SdkModule module) {
        return Preconditions.checkNotNullFromProvides(module.getDispatcher());
    }
}
