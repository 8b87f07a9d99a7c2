/*
 * Defines how expired features are removed from cached tiles. It has an enabled implementation
 * that keeps a run time and count, and a disabled one that does nothing.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.core.Cache
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Feature
import kotlin.time.Instant

interface FeatureExpirer {
    /**
     * Time that expiration was last run
     */
    val expireTime: Instant?

    /**
     * Increments when features are expired
     */
    val iteration: Long

    fun removeExpiredFromCache(cache: Cache<DataTile<Set<Feature>>, DataTile<Set<Feature>>>, removedSource: TriggerableEventSource<Set<Feature>>): Boolean
    fun expireFeaturesIfExpireIsState(features: Set<Feature>, previousExpireTime: Instant?): Set<Feature>

    companion object {
        // disabled() returns one shared stateless object, while enabled() builds a new instance on
        // each call because that instance keeps its own state.
        internal fun disabled(): FeatureExpirer = DisabledFeatureExpirer
        internal fun enabled(): FeatureExpirer = DefaultFeatureExpirer()
    }

}
