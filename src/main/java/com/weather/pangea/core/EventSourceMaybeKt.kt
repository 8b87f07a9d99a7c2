/*
 * Subscribes to streams of Maybe wrappers and passes listeners the unwrapped value, which may be
 * null.
 */
package com.weather.pangea.core

fun <TypeT> EventSource<Maybe<TypeT>>.nullableSubscribe(onNext: (TypeT) -> Unit): Disposable {
    return nullableSubscribe(onComplete = {}, onNext = onNext)
}

fun <TypeT> EventSource<Maybe<TypeT>>.nullableSubscribe(onComplete: () -> Unit, onNext: (TypeT) -> Unit): Disposable {
    return subscribe(onComplete) { value -> onNext(value.value) }
}

fun <TypeT> EventSource<Maybe<TypeT>>.nullableTest(): TestSubscriber<TypeT> {
    val testSubscriber = TestSubscriber<TypeT>()
    // Keeps the subscription's disposable on the test subscriber.
    testSubscriber.disposable = nullableSubscribe(
            onComplete = { testSubscriber.onComplete() },
            onNext = { testSubscriber.onNext(it) }
    )
    return testSubscriber
}
