/*
 * Wraps a Kotlin function as an Observer that forwards each changed value to it, with equality and
 * hashing taken from the wrapped function.
 */
package com.velbelix.spectrumnews.weather

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to an Observer; equality follows the wrapped function
internal class WeatherFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(arg: Any?) {
        function.invoke(arg)
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter counts as equal when its delegate equals
        // this function.
        return if (other is Observer<*> && other is FunctionAdapter)
            getFunctionDelegate() == other.functionDelegate else false
    }

    /**
     * Hashing the same delegate keeps equal adapters' hash codes consistent.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
