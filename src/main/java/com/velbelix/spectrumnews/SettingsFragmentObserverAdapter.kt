/*
 * Wraps a Kotlin lambda as a LiveData Observer and forwards each value to it. Equality and hash go
 * by the wrapped function, so two adapters around the same lambda count as the same observer.
 */
package com.velbelix.spectrumnews

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ISOSettingsFragmentObserverAdapter(private val function: (Any) -> Unit) : Observer<Any>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any) {
        function(value)
    }
}
