package com.weather.pangea.mapbox.snapshot

import com.weather.pangea.core.Size

/**
 * The image a snapshot viewport makes: its [imageSize] in pixels and the [mapDensity] the map is
 * drawn at.
 */
public data class SnapshotDisplayMetrics(
    public val imageSize: Size,
    public val mapDensity: Double,
)
