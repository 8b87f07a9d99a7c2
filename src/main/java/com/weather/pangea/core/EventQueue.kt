package com.weather.pangea.core

/**
 * Manages event handling to ensure that events are processed in the order they are received.
 *
 * It queues events and processes them sequentially rather than executing synchronously immediately.
 * Calling certain functions of `EventPublisherT` can cause cascading calls back to the event system,
 * and this can cause chaotic behavior. This class ensures that such cascading calls are processed
 * after the current event, rather than interrupting the processing of the current event.
 *
 * @param TypeT The type of values emitted by this event queue
 */
internal class EventQueue<TypeT : Any>(private val onNext: (TypeT) -> Unit, private val onComplete: () -> Unit) {

    private var isComplete = false
    private var isProcessing = false
    private val queue = mutableListOf<TypeT>()

    /**
     * Add a value to the queue. If the queue is not currently being processed, it will be processed immediately.
     * Otherwise, the value will be added to the queue to be processed once the current sequence of events has finished.
     *
     * @param value The value to add to the queue
     */
    internal fun add(value: TypeT) {
        // Values that arrive after complete() are dropped.
        if(isComplete) { return }
        // This is a re-entrant call made from inside onNext. The value is queued instead of
        // handled by recursion, so the current value finishes first.
        if (isProcessing) {
            // Queue the incoming messages for processing
            queue.add(value)
        } else {
            // Start processing (& queuing) incoming messages
            isProcessing = true
            onNext(value)
            // Start processing the queue
            processQueue()
            // If complete() was called while processing, it only set the flag. onComplete is
            // deferred to here, after every queued value has been delivered.
            if (isComplete) {
                onComplete()
            }
        }
    }

    internal fun complete() {
        isComplete = true
        if (!isProcessing) {
            // Nothing is in flight, so completion fires immediately.
            onComplete()
        }
    }

    /**
     * Processes the message queue until it is empty.
     */
    private fun processQueue() {
        while (queue.isNotEmpty()) {
            // Snapshotting then clearing means values added while this batch runs form the next
            // batch. For example, if handling A adds B and C, they run after A's batch ends.
            val values = drainQueue() // Drain the queue so any new messages won't interrupt processing
            values.forEach(onNext)
        }
        isProcessing = false
    }

    private fun drainQueue(): Collection<TypeT> {
        val values = queue.toList()
        queue.clear()
        return values
    }
}
