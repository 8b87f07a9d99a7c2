/*
 * Builds event sources from other sources or from a per-subscription callback. flatMapWithRemove
 * gives each input its own inner source, which ends when its mapped source completes or when the
 * removal source emits an equal value.
 */
package com.weather.pangea.core

import javax.annotation.CheckReturnValue

@CheckReturnValue
fun <InputT : Any, OutputT : Any> EventSource<InputT>.flatMapWithRemove(
        removeSource: EventSource<InputT>,
        mapper: (InputT) -> EventSource<OutputT>
): EventSource<OutputT> {
    return flatMap { input ->
        object: EventSourceDecorator<OutputT, OutputT>() {
            override fun doSubscribe(onComplete: () -> Unit, onNext: (OutputT) -> Unit): Disposable {
                val disposable = CompositeDisposable()

                // Completes when either the input is removed or the mapped source completes.
                fun complete() {
                    disposable.dispose()
                    onComplete()
                }

                // complete is the completion callback and values are ignored, so the inner source
                // ends when the filtered removal stream completes. Matching uses ==, so an equal
                // but distinct input also ends it.
                disposable += removeSource.filter { it == input }.first().subscribe(::complete, {})
                disposable += mapper(input).subscribe(::complete, onNext)
                return disposable
            }
        }
    }
}


@CheckReturnValue
fun <TypeT : Any> createColdEventSource(onSourceSubscribe: (() -> Unit, (TypeT) -> Unit) -> Disposable): EventSource<TypeT> {
    // Each subscription calls onSourceSubscribe again with that subscriber's own callbacks, and
    // the Disposable it returns ends that subscription.
    return object: EventSourceDecorator<TypeT, TypeT>() {
        override fun doSubscribe(onComplete: () -> Unit, onNext: (TypeT) -> Unit): Disposable {
            return onSourceSubscribe(onComplete, onNext)
        }
    }
}
