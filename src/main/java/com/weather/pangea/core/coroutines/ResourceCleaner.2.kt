package com.weather.pangea.core.coroutines

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.RefCounted
import com.weather.pangea.core.release
import com.weather.pangea.core.retain
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import kotlin.use

private const val TAG = "ResourceCleaner"

/**
 * Convenience method that executes [DataBuffer.retain] and [DataBuffer.registerForCleanup] in-line.
 */
public suspend fun DataBuffer.retainWithAutoCleanup(): DataBuffer {
    // Retain first so the cleaner's later release balances this retain.
    retain()
    registerForCleanup()
    return this
}

/**
 * Looks up [ResourceCleaner] in the current [CoroutineContext] and registers itself to be cleaned
 * up when necessary.
 */
public suspend fun DataBuffer.registerForCleanup() {
    // With no ResourceCleaner in the context nothing is registered, and the caller must release.
    coroutineContext[ResourceCleaner.Key]?.install(this, DataBuffer::release)
}

/**
 * Convenience method that executes [RefCounted.retain] and [RefCounted.registerForCleanup].
 */
public suspend fun RefCounted.retainWithAutoCleanup(): RefCounted {
    retain()
    registerForCleanup()
    return this
}

/**
 * Looks up [ResourceCleaner] in the current [CoroutineContext] and registers itself to be cleaned
 * up when necessary.
 */
public suspend fun RefCounted.registerForCleanup() {
    coroutineContext[ResourceCleaner.Key]?.install(this, RefCounted::release)
}

/**
 * Executes [block] in a [ResourceCleaner] context and automatically releases all resources
 * in the [ResourceCleaner] upon completion of [block].
 */
public suspend inline fun <T> withResourceCleaner(
    crossinline block: suspend (ResourceCleaner) -> T
): T {
    // use closes the cleaner even when block throws.
    return ResourceCleaner().use {
        // Adding the cleaner to the context lets registerForCleanup inside block find it.
        withContext(it) {
            block(it)
        }
    }
}
