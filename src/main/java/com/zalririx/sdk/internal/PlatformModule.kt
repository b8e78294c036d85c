package com.zalririx.sdk.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The platform's pieces the SDK's graph is built on: coroutine dispatchers, the main-thread
 * handler and WorkManager (ProvidesDispatcherProviderFactory, ProvidesHandlerFactory,
 * ProvidesWorkManagerFactory).
 */
internal class PlatformModule {

    fun createDispatcherProvider(): DispatcherProvider = object : DispatcherProvider {
        override fun mainDispatcher(): CoroutineDispatcher =
            DispatcherProvider.DispatcherDefaults.mainDispatcher(this)

        override fun ioDispatcher(): CoroutineDispatcher =
            DispatcherProvider.DispatcherDefaults.ioDispatcher(this)

        override fun defaultDispatcher(): CoroutineDispatcher =
            DispatcherProvider.DispatcherDefaults.defaultDispatcher(this)
    }

    fun createHandler(context: Context): Handler = Handler(context.mainLooper ?: Looper.getMainLooper())

    fun createWorkManager(context: Context): WorkManager = WorkManager.getInstance(context)
}
