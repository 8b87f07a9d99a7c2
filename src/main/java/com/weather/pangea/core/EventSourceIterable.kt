package com.weather.pangea.core

import javax.annotation.CheckReturnValue

/**
 * Creates a new event source from an event source of iterable objects.
 *
 * Each item in each iterable from the source event source will be emitted in order.
 */
@CheckReturnValue
fun <TypeT : Any> EventSource<out Iterable<TypeT>>.flatten(): EventSource<TypeT> {
    return flatMap { it.toEventSource() }
}

/**
 * Factory function for creating an event source from an array.
 */
@CheckReturnValue
fun <TypeT : Any> eventSourceOf(vararg items: TypeT): EventSource<TypeT> {
    return items.toList().toEventSource()
}

/**
 * Creates a new event source that emits each value from the iterable, then completes, whenever a new
 * listener subscribes.
 */
@CheckReturnValue
fun <TypeT : Any> Iterable<TypeT>.toEventSource(): EventSource<TypeT> {
    // All items are emitted and the source completes inside each subscribe call, so the returned
    // disposable has nothing left to stop.
    return createColdEventSource { onComplete, onNext ->
        forEach(onNext)
        onComplete()
        SimpleDisposable()
    }
}

/**
 * Creates a new event source that emits the given event at the beginning of the new source
 * before emitting the events of the original.
 *
 * @return An event source starting with the given value. Never null.
 */
@CheckReturnValue
fun <TypeT : Any> EventSource<out TypeT>.startWith(event: TypeT): EventSource<TypeT> {
    val delegate = this
    return object : EventSourceDecorator<TypeT, TypeT>() {
        override fun doSubscribe(onComplete: () -> Unit, onNext: (TypeT) -> Unit): Disposable {
            // Sent before subscribing to the delegate, so it precedes even events the delegate
            // emits during subscription.
            onNext(event)
            return delegate.subscribe(onComplete, onNext)
        }
    }
}
