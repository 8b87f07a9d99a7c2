package com.weather.pangea.core.coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * Acts as a replacement for the standard [kotlinx.coroutines.runBlocking].
 */
public fun <ReturnT> runBlocking(block: suspend CoroutineScope.() -> ReturnT): ReturnT {
    // Blocks the calling thread until block finishes, then returns its result.
    return kotlinx.coroutines.runBlocking { block() }
}
