package com.weather.pangea.layer.feature

import com.weather.pangea.data.CircleFeature
import com.weather.pangea.data.Feature
import com.weather.pangea.data.FeatureGroup
import com.weather.pangea.data.LineFeature
import com.weather.pangea.data.MultiCircleFeature
import com.weather.pangea.data.MultiLineFeature
import com.weather.pangea.data.MultiPointFeature
import com.weather.pangea.data.MultiPolygonFeature
import com.weather.pangea.data.PointFeature
import com.weather.pangea.data.PolygonFeature
import com.weather.pangea.overlay.CircleMarker
import com.weather.pangea.overlay.CirclePath
import com.weather.pangea.overlay.LinePath
import com.weather.pangea.overlay.MultiCircleMarker
import com.weather.pangea.overlay.MultiCirclePath
import com.weather.pangea.overlay.MultiLinePath
import com.weather.pangea.overlay.MultiPolygonPath
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.overlay.PolygonPath
import com.weather.pangea.overlay.TextMarker

/**
 * Turns a [Feature] into the overlays that show it.
 */
public fun interface FeatureStyler {
    public fun style(feature: Feature): List<Overlay>
}

/**
 * Turns a cluster of point features into the overlays that show it.
 */
public fun interface ClusterStyler {
    public fun style(cluster: FeatureGroup<PointFeature>): List<Overlay>
}

/**
 * Chooses the features a layer shows.
 */
public fun interface FeatureFilterer {
    public fun filterFeatures(features: List<Feature>): List<Feature>
}

/** Radius, in pixels, of the default point and cluster markers. */
private const val DEFAULT_MARKER_RADIUS = 6.0

/**
 * Shows each feature as its geometry in the default shape style.
 */
public object DefaultFeatureStyler : FeatureStyler {
    override fun style(feature: Feature): List<Overlay> = listOf(
        when (feature) {
            is PointFeature -> CircleMarker(DEFAULT_MARKER_RADIUS, feature.geometry)
            is MultiPointFeature -> MultiCircleMarker(DEFAULT_MARKER_RADIUS, feature.geometry)
            is LineFeature -> LinePath(feature.geometry)
            is MultiLineFeature -> MultiLinePath(feature.geometry)
            is PolygonFeature -> PolygonPath(feature.geometry)
            is MultiPolygonFeature -> MultiPolygonPath(feature.geometry)
            is CircleFeature -> CirclePath(feature.geometry)
            is MultiCircleFeature -> MultiCirclePath(feature.geometry)
        }
    )
}

/**
 * Shows a cluster as a marker at its origin labelled with the number of features in it.
 */
public object DefaultClusterStyler : ClusterStyler {
    override fun style(cluster: FeatureGroup<PointFeature>): List<Overlay> = listOf(
        CircleMarker(DEFAULT_MARKER_RADIUS * 2, cluster.origin),
        TextMarker(cluster.features.size.toString(), cluster.origin)
    )
}
