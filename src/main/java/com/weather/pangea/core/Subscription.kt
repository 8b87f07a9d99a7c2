/*
 * Wraps a listener pair as two function types: a value goes to onNext, a no-argument call runs
 * onComplete once and then clears both, so later calls do nothing.
 */
package com.weather.pangea.core

internal class Subscription<TypeT>(
    onNext: (TypeT) -> Unit,
    onComplete: () -> Unit
) : () -> Unit, (TypeT) -> Unit {

    private var onNext: ((TypeT) -> Unit)? = onNext
    private var onComplete: (() -> Unit)? = onComplete

    override fun invoke() {
        onComplete?.invoke()

        clear()
    }

    override fun invoke(value: TypeT) {
        onNext?.invoke(value)
    }

    internal fun clear() {
        onNext = null
        onComplete = null
    }
}
