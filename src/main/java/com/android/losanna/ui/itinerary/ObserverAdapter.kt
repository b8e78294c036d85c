/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each change to it.
 */
package com.android.losanna.ui.itinerary

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(
    private val function: (T?) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(p0: T) {
        function(p0)
    }

    /**
     * Equality and hashing go by the wrapped function, so two adapters around the same function
     * count as equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun hashCode(): Int =
        functionDelegate.hashCode()
}
