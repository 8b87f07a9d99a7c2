/*
 * Millisecond buffer thresholds, each defaulted when a caller leaves it out.
 */
package com.quaradex.camp.common

data class BufferConfiguration(
    val minBufferMs: Int = 15000,
    val maxBufferMs: Int = 50000,
    val bufferForPlaybackMs: Int = 2500,
    val bufferForPlaybackAfterRebufferMs: Int = 5000,
)
