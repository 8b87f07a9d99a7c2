/*
 * A Pangea feature filter that narrows a feature list down to a circular area.
 */
package com.weather.mapsdk.filter

import com.weather.pangea.data.Feature
import com.weather.pangea.geography.GeoCircle
import com.weather.pangea.layer.feature.FeatureFilterer

/** Keeps the features whose centre lies within [area]. */
class TWCMapSDKFeatureFilter(private val area: GeoCircle) : FeatureFilterer {
    /**
     * Only the centre of each feature's bounds is tested, so a feature that overlaps the circle
     * but is centred outside it is dropped. Kept features stay in their order.
     */
    override fun filterFeatures(features: List<Feature>): List<Feature> =
        features.filter { area.contains(it.bounds.center) }
}
