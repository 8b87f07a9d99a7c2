package com.weather.pangea.layer

import kotlin.time.Instant

/**
 * Holds one failed request's token, its retry count and when it last failed.
 */
public data class LayerFailure(
    val requestToken: Any,
    val retryCount: Int,
    val lastFailureTime: Instant
)
