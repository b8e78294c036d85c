package com.zalririx.sdk.internal

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield

class SharedDeferredHolder {
    private val deferredRef = AtomicReference<Deferred<Any?>?>(null)

    /**
     * Runs [block], sharing a single in-flight computation between concurrent callers.
     * If a computation is already in flight, awaits its result instead.
     */
    suspend fun computeOnce(block: suspend () -> Any?): Any? {
        // Fast path: join a computation that is already in flight without creating a new one.
        val existing = deferredRef.get()
        if (existing != null) {
            return existing.await()
        }

        return coroutineScope {
            // Create a LAZY Deferred so it does NOT start running block yet.
            val newDeferred: Deferred<Any?> = async(start = CoroutineStart.LAZY) {
                block()
            }.also { deferred ->
                // Remove the reference automatically once done
                deferred.invokeOnCompletion {
                    // Clears the slot only if it still holds this Deferred, so a newer computation
                    // stored meanwhile is not erased.
                    deferredRef.compareAndSet(deferred, null)
                }
            }

            while (true) {
                // Try to atomically set newDeferred only if null
                val updated = deferredRef.compareAndSet(null, newDeferred)
                if (updated) {
                    // We won the CAS, so run this deferred (LAZY -> forcing .await() will start it)
                    return@coroutineScope newDeferred.await()
                } else {
                    // Another caller beat us; read whichever Deferred is currently stored
                    val current = deferredRef.get()
                    if (current != null) {
                        // The unstarted LAZY child must be cancelled, or coroutineScope would wait
                        // for it forever.
                        newDeferred.cancel() // Not needed anymore
                        return@coroutineScope current.await()
                    }
                    // If current suddenly became null again, just retry
                    yield()
                    continue
                }
            }
        }
    }

    /**
     * If a computation is in flight, wait for its completion.
     * Otherwise, return immediately.
     * If cancelled, catch the exception and do nothing.
     */
    suspend fun awaitInFlight() {
        // Only cancellation is swallowed, including cancellation of the caller; any other failure
        // of the computation propagates.
        try {
            deferredRef.get()?.await()
        } catch (e: CancellationException) {
            // Do nothing
        }
    }
}
