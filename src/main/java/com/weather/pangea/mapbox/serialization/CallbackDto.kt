/*
 * Abstract callback descriptor whose JSON form CallbackDtoSerializer chooses; subclasses resolve
 * it through the supplied lookup, or return null.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.Serializable

@Serializable(CallbackDtoSerializer::class)
@Suppress("SerialVersionUIDInSerializableClass")
abstract class CallbackDto {
    internal abstract fun <CallbackT> findCallback(
        layerType: String,
        name: String,
        lookup: (String) -> CallbackT
    ): CallbackT?
}
