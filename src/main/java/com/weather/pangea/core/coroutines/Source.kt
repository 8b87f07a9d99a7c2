/*
 * Bridges an event-source subscription into a cold flow whose subscription starts on collection
 * and runs on the given context.
 */
package com.weather.pangea.core.coroutines

import com.weather.pangea.core.EventSource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

/**
 * Converts the current [EventSource] into a coroutine-friendly [Flow].
 */
public fun <TypeT : Any> EventSource<TypeT>.toFlow(
    context: CoroutineContext = Dispatchers.Main
): Flow<TypeT> {
    return callbackFlow {
        // The first callback closes the flow; the second forwards each event without suspending.
        val disposable = subscribe({ close() }, { trySend(it) })
        // Suspends until the flow closes or collection is cancelled, then disposes the
        // subscription.
        awaitClose { disposable.dispose() }
    }.flowOn(context)
}
