package com.weather.pangea.source.grid

import kotlinx.serialization.Serializable

/**
 * Dimensions document: [layers] maps a group name to its products, each keyed by product name
 * and deserialized to [SunGridProduct].
 */
@Serializable
internal class SunGridDimensions(
    internal val layers: Map<String, Map<String, SunGridProduct>>,
)
