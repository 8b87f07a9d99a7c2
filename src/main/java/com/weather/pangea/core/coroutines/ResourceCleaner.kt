package com.weather.pangea.core.coroutines

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.RefCounted
import com.weather.pangea.core.Severity
import com.weather.pangea.core.release
import com.weather.pangea.core.retain
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.use
import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.getAndUpdate
import kotlinx.coroutines.withContext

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

/**
 * A coroutine context element that tracks resources and cleans them up when they are removed
 * or when the cleaner is closed.
 */
public class ResourceCleaner : AbstractCoroutineContextElement(Key), AutoCloseable {
    public companion object Key : CoroutineContext.Key<ResourceCleaner>

    private class Resource<TypeT>(internal val resource: TypeT, private val onClose: (resource: TypeT) -> Unit) {
        internal fun close() {
            try {
                onClose(resource)
            } catch (e: Exception) {
                // The error is logged and not rethrown, so one failing onClose does not stop close
                // from cleaning up the remaining resources.
                val severity = Severity.Warn
                if (PangeaLogConfig.minSeverity <= severity) {
                    val tag = "${PangeaLogConfig.tag}: ResourceCleaner"
                    for (writer in PangeaLogConfig.logWriterList) {
                        writer.log(severity, "Unable to cleanup resource", tag, e)
                    }
                }
            }
        }
    }

    private data class State(
        internal val closed: Boolean,
        internal val resources: List<Resource<*>>,
    )

    /**
     * The closed flag and the list are swapped together in one compare-and-set, so an install
     * racing with close is never left open.
     */
    private val resources = atomic(State(false, listOf()))

    /**
     * Removes the specific resource from the internal list and cleans it up.
     */
    public fun remove(resource: Any?) {
        lateinit var removed: Resource<*>
        do {
            val openResources = resources.value
            // Once closed, close has already cleaned everything up.
            if (openResources.closed) return

            // Matched by identity. If the same object was installed twice, only the first entry is
            // removed.
            val toClose = openResources.resources.firstOrNull { it.resource === resource }
                ?: return

            removed = toClose
        } while (!resources.compareAndSet(openResources, openResources.copy(resources = openResources.resources - toClose)))

        /**
         * Runs outside the retry loop, so onClose is called once however many compare-and-set
         * attempts fail.
         */
        removed.close()
    }

    /**
     * Installs the resource onto the internal list of closable resources. If this cleaner is
     * already closed, the resource is cleaned up immediately.
     *
     * @param resource the resource to be closed, can be null
     * @param onClose called when the resource needs to be cleaned up, passed in the specified [resource]
     */
    public fun <TypeT> install(resource: TypeT, onClose: (resource: TypeT) -> Unit) {
        val newResource = Resource(resource, onClose)

        do {
            val openResources = resources.value
            if (openResources.closed) {
                newResource.close()
                return
            }
        } while (!resources.compareAndSet(
                openResources,
                openResources.copy(resources = openResources.resources + newResource)
            ))
    }

    override fun close() {
        val closeResources = resources.getAndUpdate { State(true, listOf()) }
        if (closeResources.closed) return
        // Closes the list snapshot taken when the closed flag was set. Installs after that are
        // cleaned up at once by install.
        closeResources.resources.forEach(Resource<*>::close)
    }
}
