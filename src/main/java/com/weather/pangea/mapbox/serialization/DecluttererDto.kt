package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.Declutterer
import kotlinx.serialization.Serializable

/**
 * DTO for the [Declutterer]
 *
 * Specifies the declutter strategy to use while showing data on the map.
 * There are 2 implementations, [GeoDecluttererDto] and [MercatorDecluttererDto].
 */
@Serializable
sealed class DecluttererDto {
    /**
     * Each subclass implements this to build the Declutterer that it describes.
     */
    internal abstract fun toDeclutterer(): Declutterer
}
