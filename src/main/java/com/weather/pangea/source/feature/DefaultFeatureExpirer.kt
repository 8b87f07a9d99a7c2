/*
 * Removes features whose expiry has passed from a tile cache. Each run records its time in
 * expireTime, and iteration counts only the runs that removed something;
 * expireFeaturesIfExpireIsState filters other feature sets against that same time.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.core.Cache
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Feature
import com.weather.pangea.time.currentTime
import kotlin.time.Instant

/**
 * An default implementation of a FeatureExpirer, which handles expiring features out of a cache.
 */
internal class DefaultFeatureExpirer : FeatureExpirer {
    override var expireTime: Instant? = null
        private set
    override var iteration = 0L
        private set

    /**
     * Rewrites only the tiles that lost features and fires removedSource once with every expired
     * feature. When nothing expired it returns false and leaves the cache and iteration untouched.
     */
    override fun removeExpiredFromCache(cache: Cache<DataTile<Set<Feature>>, DataTile<Set<Feature>>>, removedSource: TriggerableEventSource<Set<Feature>>): Boolean {
        val featuresExpired = HashSet<Feature>()
        expireTime = currentTime
        val itemsExpired = cache.entries
            .asSequence()
            .mapNotNull { (k, v) ->
                v.expireFeatures(expireTime, featuresExpired)?.let { k to it}
            }.toMap(HashMap())

        val expired = featuresExpired.isNotEmpty()
        if (expired) {
            cache.add(itemsExpired)
            removedSource.trigger(featuresExpired)
            iteration += 1
        }
        return expired
    }

    /**
     * Filters only when the caller's previousExpireTime differs from the last run. For example,
     * features expiring at t=5 and t=9 keep just the t=9 one when expireTime is t=7.
     */
    override fun expireFeaturesIfExpireIsState(features: Set<Feature>, previousExpireTime: Instant?): Set<Feature> =
        if (previousExpireTime == expireTime) features
        else features.filterNot { it.expires.isExpiredBy(expireTime) }.toHashSet()

}
