package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.Serializable

/**
 * A callback written as the name it is known by; an import finds it through its lookup.
 */
@Serializable
internal class CallbackReferenceDto(private val reference: String) : CallbackDto() {
    override fun <CallbackT> findCallback(
        layerType: String,
        name: String,
        lookup: (String) -> CallbackT
    ): CallbackT? = lookup(reference)
}

/** A callback given as code, which no import can bring back. */
internal object CodeCallbackDto : CallbackDto() {
    override fun <CallbackT> findCallback(
        layerType: String,
        name: String,
        lookup: (String) -> CallbackT
    ): CallbackT? = null
}
