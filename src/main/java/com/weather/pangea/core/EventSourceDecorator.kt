/*
 * Wraps another source for operators: subclasses implement doSubscribe, subscribe counts each
 * active subscription to back hasListeners, and plusAssign and minusAssign go to a ListenerManager
 * instead.
 */
package com.weather.pangea.core

/**
 * Manages a wrapped event source.
 */
abstract class EventSourceDecorator<WrappedT, OutputT : Any> : EventSource<OutputT>() {
    protected abstract fun doSubscribe(onComplete: () -> Unit, onNext: (OutputT) -> Unit): Disposable

    private val listenerManager = ListenerManager<OutputT>(this)
    /**
     * Counts only subscriptions made through subscribe; listeners added with plusAssign are not
     * counted.
     */
    private var listenerCount = 0
    override val hasListeners: Boolean
        get() = listenerCount > 0

    override fun subscribe(onComplete: () -> Unit, onNext: (OutputT) -> Unit): Disposable {
        // Counted before doSubscribe, so a source that completes synchronously, like an iterable
        // source, goes from 0 to 1 and back to 0 before subscribe returns.
        listenerCount++
        val uncount = SimpleDisposable { listenerCount-- }
        val parentDisposable = doSubscribe({
            uncount.dispose()
            onComplete()
        }, onNext)
        // The returned wrapper lowers the count on dispose unless completion already did.
        return object : Disposable {
            override val isDisposed: Boolean get() {
                // Reflects only the wrapped subscription, not the count.
                return parentDisposable.isDisposed
            }

            override fun dispose() {
                uncount.dispose()
                parentDisposable.dispose()
            }
        }
    }

    override fun plusAssign(listener: (OutputT) -> Unit) {
        listenerManager.plusAssign(listener)
    }

    override fun minusAssign(listener: (OutputT) -> Unit) {
        listenerManager.minusAssign(listener)
    }
}
