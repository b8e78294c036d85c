/*
 * Wraps a one-argument function as a LiveData Observer. Equality and hashing are delegated to the
 * wrapped function, so two adapters around the same function compare equal.
 */
package com.android.losanna.ui.buy_ticket

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {

    /**
     * Another Observer that is also a FunctionAdapter is compared by its delegate; anything else
     * is unequal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode() = functionDelegate.hashCode()
    override fun onChanged(value: Any?) = function.invoke(value)
}
