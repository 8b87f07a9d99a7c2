package com.weather.mapsdk.styler

import com.weather.pangea.data.Feature
import com.weather.pangea.layer.feature.DefaultFeatureStyler
import com.weather.pangea.layer.feature.FeatureStyler
import com.weather.pangea.overlay.Overlay

/**
 * The base of the SDK's feature stylers: shows each feature as its geometry, as Pangea's default
 * styler does, until a subclass styles it otherwise.
 */
open class TWCMapSDKDefaultStyler : FeatureStyler {
    override fun style(feature: Feature): List<Overlay> = DefaultFeatureStyler.style(feature)
}
