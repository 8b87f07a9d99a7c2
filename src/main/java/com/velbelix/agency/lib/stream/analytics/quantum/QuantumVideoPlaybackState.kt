package com.velbelix.agency.lib.stream.analytics.quantum

/**
 * Whether a video is playing, as the VOD reporter records it between its select and stop reports.
 */
enum class QuantumVideoPlaybackState {
    ACTIVE,
    NOT_ACTIVE
}
