package com.weather.pangea.core

/**
 * Manages a list of pangea event source listeners and disposes them when
 * they are removed.
 * @param TypeT The type of data that is provided by the event listeners.
 */
class ListenerManager<TypeT : Any>(eventSource: EventSource<TypeT>) {
    private val eventSource = eventSource
    private val listenerMap = mutableMapOf<(TypeT) -> Unit, Disposable>()

    /**
     * Attach a listener to the manager.  This will be subscribed to the event source, and will
     * unsubscribe when unplussed.
     * @param listener The listener to add.
     */
    internal operator fun plusAssign(listener: (TypeT) -> Unit) {
        // Each listener may be attached only once. A second add throws IllegalArgumentException.
        require(!listenerMap.containsKey(listener)) { "listener is already listening to this " }
        val evSubscription = DisposableReference()
        // The entry is stored before subscribing, so the completion handler can find and remove
        // it.
        listenerMap[listener] = evSubscription
        evSubscription.setReference(eventSource.subscribe({
            // Once the source completes, the listener leaves the map and may be attached again.
            listenerMap.remove(listener)
            evSubscription.dispose()
        }, listener))
    }

    /**
     * Remove a listener from the manager and dispose its subscription.
     * @param listener The listener to remove.
     */
    internal operator fun minusAssign(listener: (TypeT) -> Unit) {
        listenerMap.remove(listener)?.dispose()
    }
}
