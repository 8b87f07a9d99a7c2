package com.velbelix.agency.lib.stream

/**
 * The kind of stream being played.
 */
enum class StreamType {
    LINEAR,
    VOD,
    PODCAST
}
