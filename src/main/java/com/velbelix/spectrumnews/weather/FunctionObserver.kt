/*
 * Wraps a Kotlin function as a lifecycle Observer that passes each value to it. Equality and hash
 * code follow the wrapped function, not the wrapper.
 */
package com.velbelix.spectrumnews.weather

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<Any?>
        get() = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Another adapter around the same function instance compares equal.
        return if ((other is Observer<*>) && (other is FunctionAdapter))
            functionDelegate == other.functionDelegate
        else
            false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
