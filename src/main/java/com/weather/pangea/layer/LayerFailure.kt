package com.weather.pangea.layer

import kotlin.time.Instant

/**
 * Holds one failed request's token, its retry count and when it was last requested.
 */
internal data class LayerFailure(
    val requestToken: Any,
    val retryCount: Int,
    val lastRequestTime: Instant
)
