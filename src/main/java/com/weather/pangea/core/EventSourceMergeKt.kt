/*
 * Merges event sources by feeding every source's values into one event queue. The queue is
 * completed only after all sources have completed.
 */
package com.weather.pangea.core

import javax.annotation.CheckReturnValue

@CheckReturnValue
fun <EventT : Any> merge(vararg sources: EventSource<out EventT>): EventSource<EventT> {
    return createColdEventSource { onComplete, onNext ->
        val eventQueue = EventQueue(onNext, onComplete)
        // With three sources, the third completion brings the count to zero. With no sources, the
        // count starts at zero and completion is never triggered.
        var count = sources.size
        val onSourceComplete = {
            count -= 1
            if (count == 0) {
                eventQueue.complete()
            }
        }

        val disposables = ArrayList<Disposable>(sources.size)
        for (source in sources) {
            disposables.add(source.subscribe(onSourceComplete, eventQueue::add))
        }

        DisposableGroup(disposables)
    }
}

@CheckReturnValue
fun <TypeT : Any> EventSource<out TypeT>.mergeWith(otherSource: EventSource<out TypeT>): EventSource<TypeT> {
    return merge(this, otherSource)
}
