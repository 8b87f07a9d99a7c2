/*
 * Pushes events to subscriptions through an EventQueue and runs onActivate when the first
 * subscription arrives. It keeps the returned Disposable to dispose when the last subscription is
 * removed or the source completes. Completion calls and clears every subscription, and later
 * subscribers get onComplete at once.
 */
package com.weather.pangea.core

class TriggerableEventSource<TypeT : Any>(
    private val onActivate: (TriggerableEventSource<TypeT>) -> Disposable
) : EventSource<TypeT>() {

    private var isComplete = false

    private val listenerManager = ListenerManager(this)

    private val subscriptions = ArrayList<Subscription<TypeT>>()

    private var deactivate: Disposable = EmptyDisposable

    override val hasListeners: Boolean
        get() = subscriptions.isNotEmpty()

    private val eventQueue: EventQueue<TypeT> = EventQueue(
        { event -> subscriptions.toList().forEach { subscription -> subscription(event) } },
        {
            subscriptions.toList().forEach { subscription -> subscription() }
            subscriptions.clear()
            deactivate.dispose()
            deactivate = EmptyDisposable
        }
    )

    override fun subscribe(onComplete: () -> Unit, onNext: (TypeT) -> Unit): Disposable {
        if (isComplete) {
            onComplete()
            return EmptyDisposable
        }

        val subscription = Subscription(onNext, onComplete)

        subscriptions.add(subscription)

        // Activation happens only on the transition from zero to one subscriber; a later first
        // subscriber reactivates and replaces the disposable that was disposed at 325.
        if (subscriptions.size == 1) this.deactivate = onActivate(this)

        return SimpleDisposable {
            subscriptions.remove(subscription)
            subscription.clear()

            if (subscriptions.isEmpty()) this.deactivate.dispose()
        }
    }

    fun trigger(event: TypeT) = eventQueue.add(event)

    fun complete() {
        // The flag is set before the queue completes, so from then on subscribe calls complete at
        // once instead of registering.
        isComplete = true

        eventQueue.complete()
    }

    override operator fun plusAssign(listener: (TypeT) -> Unit): Unit = listenerManager.plusAssign(listener)

    override operator fun minusAssign(listener: (TypeT) -> Unit): Unit = listenerManager.minusAssign(listener)
}
