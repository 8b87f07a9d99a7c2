package com.weather.pangea.core

/**
 * Records the values and the completion that a subscription receives.
 */
class TestSubscriber<TypeT> {
    val values = mutableListOf<TypeT>()

    var isComplete = false
        private set

    var disposable: Disposable = EmptyDisposable

    fun onNext(value: TypeT) {
        values.add(value)
    }

    fun onComplete() {
        isComplete = true
    }
}
