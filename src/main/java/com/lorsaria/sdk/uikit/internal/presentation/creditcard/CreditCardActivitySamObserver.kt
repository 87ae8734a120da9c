/*
 * Wraps a plain Kotlin function as a LiveData Observer. Its equality and hash come from the
 * wrapped function, so two wrappers around the same function count as the same observer.
 */
package com.lorsaria.sdk.uikit.internal.presentation.creditcard

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class CreditCardActivitySamObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Matches only an object that is both an Observer and a FunctionAdapter and whose function
     * delegate equals this one; hashCode uses the same delegate to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
