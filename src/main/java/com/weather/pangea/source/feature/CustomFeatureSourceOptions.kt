package com.weather.pangea.source.feature

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Mutable builder whose defaults match the primary constructor: a tile limit of 100, a generated
 * id and the Main dispatcher.
 */
public class CustomFeatureSourceOptions {
    /**
     * Null means the source generates its own id.
     */
    public var id: String? = null
    public var tileLimit: Int = 100
    public var coroutineContext: CoroutineContext = Dispatchers.Main

    /**
     * Returns this same instance so calls can be chained.
     */
    public fun withTileLimit(tileLimit: Int): CustomFeatureSourceOptions = this.apply {
        this.tileLimit = tileLimit
    }

    /**
     * Sets a custom ID for the [CustomFeatureSource].
     *
     * @param id A custom ID with which to configure the feature source.
     *
     * @return The [CustomFeatureSourceOptions] with the set ID.
     */
    public fun withId(id: String): CustomFeatureSourceOptions = this.apply {
        this.id = id
    }

    /**
     * Sets a custom [CoroutineContext] for the [CustomFeatureSource].
     *
     * @param coroutineContext A custom [CoroutineContext] to set.
     *
     * @return The [CustomFeatureSourceOptions] with the set [CoroutineContext].
     */
    public fun withCoroutineContext(coroutineContext: CoroutineContext): CustomFeatureSourceOptions = this.apply {
        this.coroutineContext = coroutineContext
    }
}
