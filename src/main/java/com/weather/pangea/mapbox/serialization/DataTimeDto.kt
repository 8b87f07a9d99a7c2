/*
 * Sealed base for the JSON data-time forms; each subtype converts itself into a DataTime.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.DataTime
import kotlinx.serialization.Serializable

@Serializable
sealed class DataTimeDto {
    internal abstract fun toDataTime(): DataTime
}
