/*
 * Basemap entries, decoded through BasemapSerializer, each convertible to a basemap object.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.Serializable

@Serializable(with = BasemapSerializer::class)
interface MapboxBasemapDto {
    fun toBasemap(): Any

    companion object
}
