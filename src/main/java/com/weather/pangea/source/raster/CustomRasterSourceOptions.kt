package com.weather.pangea.source.raster

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

/**
 * Builder-style options for the secondary CustomRasterSource constructor. Each with* call returns
 * this same instance for chaining.
 */
class CustomRasterSourceOptions {
    /**
     * The maximum number of tiles to keep in the memory cache
     *
     * Defaults to 100 if not specified
     */
    var tileLimit: Int = 100

    /**
     * The id of the created [CustomRasterSource] instance
     *
     * Defaults to a [nextId] if not specified
     */
    var id: String? = null

    /**
     * Defaults to the main dispatcher. Delegate initialization and tile loading run on this
     * context.
     */
    var coroutineContext: CoroutineContext = Dispatchers.Main

    /**
     * Sets the [tileLimit] option
     */
    fun withTileLimit(tileLimit: Int) = apply { this.tileLimit = tileLimit }

    /**
     * Sets the [id] option
     */
    fun withId(id: String) = apply { this.id = id }

    /**
     * Sets the same field as withCoroutineContext.
     */
    @Deprecated("Function was named incorrectly", replaceWith = ReplaceWith("withCoroutineContext(coroutineContext)"))
    fun withScope(coroutineContext: CoroutineContext) = apply { this.coroutineContext = coroutineContext }

    /**
     * Sets the [coroutineContext] option
     */
    fun withCoroutineContext(coroutineContext: CoroutineContext) = apply { this.coroutineContext = coroutineContext }
}
