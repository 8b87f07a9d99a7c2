/*
 * Wraps a list of Video items as one object.
 */
package com.velbelix.spectrumnews.data

data class Videos(
    val videos: List<Video>
)
