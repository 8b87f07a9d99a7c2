/*
 * Wraps a function as a LiveData Observer that forwards each value to it.
 */
package com.velbelix.spectrumnews.userprofile

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to a LiveData Observer; equality is based on the wrapped function.
internal class RecentActivityObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Two wrappers around the same function compare equal, and hashCode follows the function,
        // so lookups by equality treat them as one observer.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
