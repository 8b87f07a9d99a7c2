/*
 * Adapts a Kotlin lambda to a LiveData Observer and forwards each emitted value, null included,
 * unchanged to the lambda.
 */
package com.velbelix.spectrumnews

import androidx.lifecycle.Observer

internal class ArticleDetailObserver(val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    // Observers wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean {
        return other is ArticleDetailObserver && function == other.function
    }

    override fun hashCode(): Int {
        // Hashing only the wrapped function keeps hashCode consistent with equals, so two wrappers
        // of one function collide as they must.
        return function.hashCode()
    }
}
