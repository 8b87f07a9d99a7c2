package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.Serializable

/**
 * Defaults to a null id, so the source key or a generated id applies.
 */
@Serializable
class GeoJsonFeatureSourceOptionsDto(
    /*
     * A unique id for this source.
     */
    internal val id: NullForUndefined<String> = NullForUndefined(null)
)
