/*
 * Serializable holder for a Mercator tile's lod value.
 */
package com.weather.pangea.source.grid

import kotlinx.serialization.Serializable

@Serializable
internal class SunGridMercatorTile(
    internal val lod: Int,
)
