package com.weather.pangea.core

import javax.annotation.CheckReturnValue

/**
 * Interface for an object that generates events. Listeners can be added and removed from the
 * source, and will start and stop receiving events.
 */
abstract class EventSource<TypeT : Any> {
    abstract operator fun plusAssign(listener: (TypeT) -> Unit)

    abstract operator fun minusAssign(listener: (TypeT) -> Unit)

    /**
     * Whether this source has any listeners.
     */
    abstract val hasListeners: Boolean

    fun subscribe(onNext: (TypeT) -> Unit): Disposable {
        return subscribe({}, onNext)
    }

    /**
     * Subscribes and calls onNext for every emitted event.
     * Notifies the listeners when the source completes.
     * Removes the subscription from the composite disposable automatically when the source completes.
     */
    fun subscribeAndAutoDispose(compositeDisposable: CompositeDisposable,
                                onNext: (TypeT) -> Unit): Disposable {
        return subscribeAndAutoDispose(compositeDisposable, {}, onNext)
    }

    fun subscribeAndAutoDispose(compositeDisposable: CompositeDisposable,
                                onComplete: () -> Unit,
                                onNext: (TypeT) -> Unit): Disposable {
        // The reference exists before subscribing so the completion callback can remove this same
        // object from the composite.
        val returnListener = DisposableReference()
        val newDisposable = returnListener.apply {
            setReference(subscribe({
                compositeDisposable -= returnListener
                onComplete()
            }, onNext))
        }
        compositeDisposable += newDisposable as Disposable
        return newDisposable
    }

    abstract fun subscribe(onComplete: () -> Unit, onNext: (TypeT) -> Unit): Disposable

    /**
     * Filters event sources to only pass on events that satisfy a predicate.
     */
    @CheckReturnValue
    fun filter(predicate: (TypeT) -> Boolean): EventSource<TypeT> {
        val delegate = this
        return object : EventSourceDecorator<TypeT, TypeT>() {
            override fun doSubscribe(onComplete: () -> Unit, onNext: (TypeT) -> Unit): Disposable {
                return delegate.subscribe(onComplete) {
                    if (predicate(it)) {
                        onNext(it)
                    }
                }
            }
        }
    }

    @CheckReturnValue
    fun <OutputT : Any> map(mapFunction: (TypeT) -> OutputT): EventSource<OutputT> {
        val delegate = this
        return object : EventSourceDecorator<TypeT, OutputT>() {
            override fun doSubscribe(onComplete: () -> Unit, onNext: (OutputT) -> Unit): Disposable {
                return delegate.subscribe(onComplete) {
                    onNext(mapFunction(it))
                }
            }
        }
    }

    /**
     * Creates a source with the same events as other sources from the outer source.
     */
    @CheckReturnValue
    fun <OutputT : Any> flatMap(mapFunction: (TypeT) -> EventSource<out OutputT>): EventSource<OutputT> {
        val delegate = this
        return object : EventSourceDecorator<TypeT, OutputT>() {
            override fun doSubscribe(onComplete: () -> Unit, onNext: (OutputT) -> Unit): Disposable {
                val queue = EventQueue(onNext, onComplete)
                // Starts at 1 for the outer source. Each inner source adds 1 and every completion
                // subtracts 1, so the queue completes only after the outer source and all inner
                // sources finish. Example: two inner sources take it 1 → 2 → 3, then three
                // completions bring it to 0.
                var count = 1
                val completeIfDone: () -> Unit = {
                    count--
                    if (count == 0) {
                        queue.complete()
                    }
                }
                val disposable = CompositeDisposable()
                disposable += delegate.subscribe(completeIfDone) {
                    // Incremented before subscribing to the inner source, so an inner source that
                    // completes during subscribe, such as one from toEventSource, takes the count
                    // from 2 back to 1 rather than 0 while the outer source is still live.
                    count++
                    mapFunction(it).subscribeAndAutoDispose(disposable, completeIfDone, queue::add)
                }
                return disposable
            }
        }
    }

    /**
     * Creates a source with the same events as the most recent emitted event source.
     */
    @CheckReturnValue
    fun <OutputT : Any> switchMap(mapFunction: (TypeT) -> EventSource<out OutputT>): EventSource<OutputT> {
        val delegate = this
        return object : EventSourceDecorator<TypeT, OutputT>() {
            override fun doSubscribe(onComplete: () -> Unit, onNext: (OutputT) -> Unit): Disposable {
                val queue = EventQueue(onNext, onComplete)

                // innerDone starts true so completing the outer source before any inner source was emitted
                // completes immediately. onComplete is only emitted when both outer and inner sources are done.
                var outerDone = false
                var innerDone = true

                val disposable = CompositeDisposable()
                val reference = DisposableReference()
                disposable += delegate.subscribe({
                    outerDone = true
                    if (innerDone) {
                        queue.complete()
                    }
                }) {
                    val source = mapFunction(it)
                    // Reset before subscribing so that an inner source completing during subscribe
                    // sets it back to true.
                    innerDone = false
                    reference.setReference(source.subscribe({
                        innerDone = true
                        if (outerDone) {
                            queue.complete()
                        }
                    }, queue::add))
                }
                // Disposing the returned composite also disposes the current inner subscription.
                disposable += reference
                return disposable
            }
        }
    }

    /**
     * Creates a new event source that emits only the first event of the original event source.
     */
    @CheckReturnValue
    fun first(): EventSource<TypeT> {
        return take(1)
    }

    /**
     * Creates a new event source that emits the first [count] events of the original event source.
     */
    @CheckReturnValue
    fun take(count: Int): EventSource<TypeT> {
        // Zero or a negative count throws IllegalArgumentException.
        require(count > 0) { "count, $count, is not positive" }
        val delegate = this
        return object : EventSourceDecorator<TypeT, TypeT>() {
            override fun doSubscribe(onComplete: () -> Unit, onNext: (TypeT) -> Unit): Disposable {
                var numberTaken = 0
                val reference = DisposableReference()
                reference.setReference(delegate.subscribe(onComplete) {
                    numberTaken++
                    if (numberTaken == count) {
                        // Upstream is disposed before the last event is passed on. onComplete runs
                        // only after that onNext returns. Example: take(2) on a, b, c delivers a,
                        // then b, then completes.
                        reference.dispose()
                    }
                    onNext(it)
                    if (numberTaken == count) {
                        onComplete()
                    }
                })
                return reference
            }
        }
    }

    /**
     * Creates a new event source that drops the first [count] events of the original event source.
     */
    @CheckReturnValue
    fun drop(count: Int): EventSource<TypeT> {
        require(count > 0) { "count, $count, is not positive" }
        val delegate = this
        return object : EventSourceDecorator<TypeT, TypeT>() {
            override fun doSubscribe(onComplete: () -> Unit, onNext: (TypeT) -> Unit): Disposable {
                var numberTaken = 0
                return delegate.subscribe(onComplete) {
                    // Once count events are dropped, numberTaken stays equal to count and every
                    // later event passes. Example: drop(2) on a, b, c, d emits c and d.
                    if (numberTaken == count) {
                        onNext(it)
                    } else {
                        numberTaken++
                    }
                }
            }
        }
    }

    /**
     * Creates a new event source that only emits an event if it is different from the last emitted event.
     */
    @CheckReturnValue
    fun uniqueUntilChanged(): EventSource<TypeT> {
        val delegate = this
        return object : EventSourceDecorator<TypeT, TypeT>() {
            override fun doSubscribe(onComplete: () -> Unit, onNext: (TypeT) -> Unit): Disposable {
                // Kept per subscription. TypeT is non-null, so the first event never equals the
                // initial null and is always emitted.
                var last: TypeT? = null
                return delegate.subscribe(onComplete) {
                    if (it != last) {
                        last = it
                        onNext(it)
                    }
                }
            }
        }
    }

    /**
     * Creates a new event source that only emits an event if the return value from the given function is different
     * from that of the last emitted event.
     */
    @CheckReturnValue
    fun <SelectionT> uniqueUntilChangedBy(selector: (TypeT) -> SelectionT): EventSource<TypeT> {
        val delegate = this
        return object : EventSourceDecorator<TypeT, TypeT>() {
            override fun doSubscribe(onComplete: () -> Unit, onNext: (TypeT) -> Unit): Disposable {
                // UNINITIALIZED rather than null because SelectionT may be nullable, and a null
                // first selector result must still be emitted.
                var last: Any? = UNINITIALIZED
                return delegate.subscribe(onComplete) {
                    val transformed = selector(it)
                    if (transformed != last) {
                        last = transformed
                        onNext(it)
                    }
                }
            }
        }
    }

    /**
     * Convert a cold event source into a "hot" one, which governs how long the source continues to emit events.
     *
     * This helps guarantee that every listener for the returned event source will receive the same events
     * (since it won't reactivate for a listener until *every* listener has been removed).
     */
    @CheckReturnValue
    fun refCount(): EventSource<TypeT> {
        return createEventSource<TypeT> { emitter ->
            subscribe(emitter::complete, emitter::trigger)
        }
    }
}

/**
 * Marks that no value has been seen yet.
 */
private object UNINITIALIZED
