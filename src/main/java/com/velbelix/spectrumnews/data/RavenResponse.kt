/*
 * Generic wrapper that pairs a status string with a typed result.
 */
package com.velbelix.spectrumnews.data

data class RavenResponse<T>(
    val status: String,
    val result: T,
)
