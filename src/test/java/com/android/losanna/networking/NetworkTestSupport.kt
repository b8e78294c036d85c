package com.android.losanna.networking

import android.os.Looper
import com.android.losanna.networking.error.TplError
import java.util.concurrent.atomic.AtomicReference
import org.robolectric.Shadows.shadowOf

/** What a NetworkManager call handed its caller: the success value or the error. */
sealed class Outcome<out T> {
    data class Ok<T>(val value: T) : Outcome<T>()
    data class Err(val error: TplError) : Outcome<Nothing>()

    fun value(): T = (this as? Ok)?.value ?: throw AssertionError("expected a success, got $this")
}

private object Unset

/**
 * Starts a NetworkManager call with a success and an error callback and waits (running the main
 * looper, where the results are handed over) until one of them has run.
 */
@Suppress("UNCHECKED_CAST")
fun <T> awaitCall(start: (onSuccess: (T) -> Unit, onError: (TplError) -> Unit) -> Unit): Outcome<T> {
    val result = AtomicReference<Any?>(Unset)
    start({ result.compareAndSet(Unset, Outcome.Ok(it)) }, { result.compareAndSet(Unset, Outcome.Err(it)) })
    val deadline = System.currentTimeMillis() + 20_000
    while (result.get() === Unset) {
        shadowOf(Looper.getMainLooper()).idle()
        if (System.currentTimeMillis() > deadline) throw AssertionError("no callback within 20 s")
        Thread.sleep(5)
    }
    return result.get() as Outcome<T>
}
