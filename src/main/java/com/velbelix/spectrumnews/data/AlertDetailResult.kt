/*
 * Wraps an AlertDetail that may be null as one result.
 */
package com.velbelix.spectrumnews.data

data class AlertDetailResult(
    val alertDetail : AlertDetail?
)
