/*
 * A FeatureExpirer that does nothing: expireTime stays null, iteration stays 0, and the cache is
 * never touched.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.core.Cache
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Feature
import kotlin.time.Instant

/**
 * An implementation of a FeatureExpirer, which does not do any expiration of features.
 */
internal object DisabledFeatureExpirer : FeatureExpirer {
    override val expireTime: Instant? = null
    override val iteration = 0L

    override fun removeExpiredFromCache(cache: Cache<DataTile<Set<Feature>>, DataTile<Set<Feature>>>, removedSource: TriggerableEventSource<Set<Feature>>) = false
    /**
     * Returns the same set it receives, because no feature is ever treated as expired.
     */
    override fun expireFeaturesIfExpireIsState(features: Set<Feature>, previousExpireTime: Instant?): Set<Feature> = features
}
