package com.zalririx.sdk.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.WorkManager

/**
 * The platform's pieces the SDK's graph is built on: coroutine dispatchers, the main-thread
 * handler and WorkManager (ProvidesDispatcherProviderFactory, ProvidesHandlerFactory,
 * ProvidesWorkManagerFactory).
 */
internal class PlatformModule {

    fun createDispatcherProvider(): DispatcherProvider = CoroutineDispatchers()

    fun createHandler(context: Context): Handler = Handler(context.mainLooper ?: Looper.getMainLooper())

    fun createWorkManager(context: Context): WorkManager = WorkManager.getInstance(context)
}
