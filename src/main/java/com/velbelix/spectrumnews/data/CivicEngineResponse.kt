/*
 * Generic wrapper pairing a status string with a result of type T.
 */
package com.velbelix.spectrumnews.data

data class CivicEngineResponse<out T>(
    val status: String,
    val result: T
)
